/*
 * Keeps a list of country labels and a lookup from country codes to flag drawable resource ids.
 * getCC cuts a code out of a label, and getId turns such a code into a drawable id. Both the list
 * and the map live in static fields, so constructing any instance replaces the list and rebuilds
 * the map for every other instance as well. The map must be built by a constructor or by init
 * before getId is called, because flags starts out null.
 */
package angel.entity;

import java.util.HashMap;

import lib.angel.twitch.R;

public final class CountryCodes {

	/**
	 * This constant is not a key in flags, so getId(UNKNOWN) returns null.
	 */
	public static final String UNKNOWN = "UNKNOWN";

	/**
	 * Static and shared by all instances; the constructor stores the caller's array reference
	 * itself, not a copy.
	 */
	static String[] container;
	/**
	 * Null until the first constructor or init call runs; after that it maps each upper-case code
	 * to an R.drawable id.
	 */
	static HashMap<String, Integer> flags;

	/**
	 * Each construction overwrites both static fields, so the last array passed in wins for all
	 * instances.
	 */
	public CountryCodes(String[] list_countryCodes) {
		container = list_countryCodes;
		init();
	}

	/**
	 * Returns the shared static array itself, so any edit to it is seen through every instance.
	 */
	public String[] getContainer() {
		return CountryCodes.container;
	}


	/**
	 * Takes the text after the last semicolon and trims it. For example, "Spain; ES" gives "ES"
	 * and "a;b; FR " gives "FR". A label with no semicolon comes back unchanged and untrimmed, and
	 * a null label gives the empty string.
	 */
	public String getCC(String countryLabel) {
		String result = "";
		if (countryLabel != null) {
			int posn = countryLabel.lastIndexOf(";");
			if (posn != -1) {
				result = countryLabel.substring(posn + 1).trim();
			} else {
				result = countryLabel;
			}
		}
		return result;
	}

	/**
	 * Plain map lookup with case-sensitive keys: "es" returns null while "ES" finds a drawable.
	 * Any code not listed also returns null, and calling this before flags is built throws
	 * NullPointerException.
	 */
	public Integer getId(String countryCode) {
		return flags.get(countryCode);
	}

	/**
	 * Builds a fresh map on each call and drops the earlier one; because it is public, callers can
	 * rebuild the map without passing a new list.
	 */
	public void init() {
		flags = new HashMap<String, Integer>();
		// The empty key maps to a help icon, so the empty result that getCC gives for a null label
		// still resolves to a drawable.
		flags.put("", R.drawable.action_help);
		// Keys are upper-case and kept in alphabetical order, which makes a new entry easy to
		// place; putting a key that already exists would replace its earlier id.
		flags.put("AD", R.drawable.flag_ad);
		flags.put("AE", R.drawable.flag_ae);
		flags.put("AF", R.drawable.flag_af);
		flags.put("AG", R.drawable.flag_ag);
		flags.put("AI", R.drawable.flag_ai);
		flags.put("AL", R.drawable.flag_al);
		flags.put("AM", R.drawable.flag_am);
		flags.put("AN", R.drawable.flag_an);
		flags.put("AO", R.drawable.flag_ao);
		flags.put("AR", R.drawable.flag_ar);
		flags.put("AS", R.drawable.flag_as);
		flags.put("AT", R.drawable.flag_at);
		flags.put("AU", R.drawable.flag_au);
		flags.put("AW", R.drawable.flag_aw);
		flags.put("AX", R.drawable.flag_ax);
		flags.put("AZ", R.drawable.flag_az);
		flags.put("BA", R.drawable.flag_ba);
		flags.put("BB", R.drawable.flag_bb);
		flags.put("BD", R.drawable.flag_bd);
		flags.put("BE", R.drawable.flag_be);
		flags.put("BF", R.drawable.flag_bf);
		flags.put("BG", R.drawable.flag_bg);
		flags.put("BH", R.drawable.flag_bh);
		flags.put("BI", R.drawable.flag_bi);
		flags.put("BJ", R.drawable.flag_bj);
		flags.put("BM", R.drawable.flag_bm);
		flags.put("BN", R.drawable.flag_bn);
		flags.put("BO", R.drawable.flag_bo);
		flags.put("BR", R.drawable.flag_br);
		flags.put("BS", R.drawable.flag_bs);
		flags.put("BT", R.drawable.flag_bt);
		flags.put("BV", R.drawable.flag_bv);
		flags.put("BW", R.drawable.flag_bw);
		flags.put("BY", R.drawable.flag_by);
		flags.put("BZ", R.drawable.flag_bz);
		flags.put("CA", R.drawable.flag_ca);
		// Not every key has two letters. Longer keys like this one only match when getCC yields
		// exactly the same upper-case word.
		flags.put("CATALONIA", R.drawable.flag_catalonia);
		flags.put("CC", R.drawable.flag_cc);
		flags.put("CD", R.drawable.flag_cd);
		flags.put("CF", R.drawable.flag_cf);
		flags.put("CG", R.drawable.flag_cg);
		flags.put("CH", R.drawable.flag_ch);
		flags.put("CI", R.drawable.flag_ci);
		flags.put("CK", R.drawable.flag_ck);
		flags.put("CL", R.drawable.flag_cl);
		flags.put("CM", R.drawable.flag_cm);
		flags.put("CN", R.drawable.flag_cn);
		flags.put("CO", R.drawable.flag_co);
		flags.put("CR", R.drawable.flag_cr);
		flags.put("CS", R.drawable.flag_cs);
		flags.put("CU", R.drawable.flag_cu);
		flags.put("CV", R.drawable.flag_cv);
		flags.put("CX", R.drawable.flag_cx);
		flags.put("CY", R.drawable.flag_cy);
		flags.put("CZ", R.drawable.flag_cz);
		flags.put("DE", R.drawable.flag_de);
		flags.put("DJ", R.drawable.flag_dj);
		flags.put("DK", R.drawable.flag_dk);
		flags.put("DM", R.drawable.flag_dm);
		flags.put("DO", R.drawable.flag_do);
		flags.put("DZ", R.drawable.flag_dz);
		flags.put("EC", R.drawable.flag_ec);
		flags.put("EE", R.drawable.flag_ee);
		flags.put("EG", R.drawable.flag_eg);
		flags.put("EH", R.drawable.flag_eh);
		// ENGLAND, SCOTLAND and WALES each have their own key alongside GB, so a label ending in
		// one of them gets its own flag rather than the GB one.
		flags.put("ENGLAND", R.drawable.flag_england);
		flags.put("ER", R.drawable.flag_er);
		flags.put("ES", R.drawable.flag_es);
		flags.put("ET", R.drawable.flag_et);
		// Another multi-letter key. A label has to end in exactly "EUROPEANUNION" with no inner
		// spaces, because getCC trims only the ends.
		flags.put("EUROPEANUNION", R.drawable.flag_europeanunion);
		flags.put("FAM", R.drawable.flag_fam);
		flags.put("FI", R.drawable.flag_fi);
		flags.put("FJ", R.drawable.flag_fj);
		flags.put("FK", R.drawable.flag_fk);
		flags.put("FM", R.drawable.flag_fm);
		flags.put("FO", R.drawable.flag_fo);
		flags.put("FR", R.drawable.flag_fr);
		flags.put("GA", R.drawable.flag_ga);
		flags.put("GB", R.drawable.flag_gb);
		flags.put("GD", R.drawable.flag_gd);
		flags.put("GE", R.drawable.flag_ge);
		flags.put("GF", R.drawable.flag_gf);
		flags.put("GH", R.drawable.flag_gh);
		flags.put("GI", R.drawable.flag_gi);
		flags.put("GL", R.drawable.flag_gl);
		flags.put("GM", R.drawable.flag_gm);
		flags.put("GN", R.drawable.flag_gn);
		flags.put("GP", R.drawable.flag_gp);
		flags.put("GQ", R.drawable.flag_gq);
		flags.put("GR", R.drawable.flag_gr);
		flags.put("GS", R.drawable.flag_gs);
		flags.put("GT", R.drawable.flag_gt);
		flags.put("GU", R.drawable.flag_gu);
		flags.put("GW", R.drawable.flag_gw);
		flags.put("GY", R.drawable.flag_gy);
		flags.put("HK", R.drawable.flag_hk);
		flags.put("HM", R.drawable.flag_hm);
		flags.put("HN", R.drawable.flag_hn);
		flags.put("HR", R.drawable.flag_hr);
		flags.put("HT", R.drawable.flag_ht);
		flags.put("HU", R.drawable.flag_hu);
		flags.put("ID", R.drawable.flag_id);
		flags.put("IE", R.drawable.flag_ie);
		flags.put("IL", R.drawable.flag_il);
		flags.put("IN", R.drawable.flag_in);
		flags.put("IO", R.drawable.flag_io);
		flags.put("IQ", R.drawable.flag_iq);
		flags.put("IR", R.drawable.flag_ir);
		flags.put("IS", R.drawable.flag_is);
		flags.put("IT", R.drawable.flag_it);
		flags.put("JM", R.drawable.flag_jm);
		flags.put("JO", R.drawable.flag_jo);
		flags.put("JP", R.drawable.flag_jp);
		flags.put("KE", R.drawable.flag_ke);
		flags.put("KG", R.drawable.flag_kg);
		flags.put("KH", R.drawable.flag_kh);
		flags.put("KI", R.drawable.flag_ki);
		flags.put("KM", R.drawable.flag_km);
		flags.put("KN", R.drawable.flag_kn);
		flags.put("KP", R.drawable.flag_kp);
		flags.put("KR", R.drawable.flag_kr);
		flags.put("KW", R.drawable.flag_kw);
		flags.put("KY", R.drawable.flag_ky);
		flags.put("KZ", R.drawable.flag_kz);
		flags.put("LA", R.drawable.flag_la);
		flags.put("LB", R.drawable.flag_lb);
		flags.put("LC", R.drawable.flag_lc);
		flags.put("LI", R.drawable.flag_li);
		flags.put("LK", R.drawable.flag_lk);
		flags.put("LR", R.drawable.flag_lr);
		flags.put("LS", R.drawable.flag_ls);
		flags.put("LT", R.drawable.flag_lt);
		flags.put("LU", R.drawable.flag_lu);
		flags.put("LV", R.drawable.flag_lv);
		flags.put("LY", R.drawable.flag_ly);
		flags.put("MA", R.drawable.flag_ma);
		flags.put("MC", R.drawable.flag_mc);
		flags.put("MD", R.drawable.flag_md);
		flags.put("ME", R.drawable.flag_me);
		flags.put("MG", R.drawable.flag_mg);
		flags.put("MH", R.drawable.flag_mh);
		flags.put("MK", R.drawable.flag_mk);
		flags.put("ML", R.drawable.flag_ml);
		flags.put("MM", R.drawable.flag_mm);
		flags.put("MN", R.drawable.flag_mn);
		flags.put("MO", R.drawable.flag_mo);
		flags.put("MP", R.drawable.flag_mp);
		flags.put("MQ", R.drawable.flag_mq);
		flags.put("MR", R.drawable.flag_mr);
		flags.put("MS", R.drawable.flag_ms);
		flags.put("MT", R.drawable.flag_mt);
		flags.put("MU", R.drawable.flag_mu);
		flags.put("MV", R.drawable.flag_mv);
		flags.put("MW", R.drawable.flag_mw);
		flags.put("MX", R.drawable.flag_mx);
		flags.put("MY", R.drawable.flag_my);
		flags.put("MZ", R.drawable.flag_mz);
		flags.put("NA", R.drawable.flag_na);
		flags.put("NC", R.drawable.flag_nc);
		flags.put("NE", R.drawable.flag_ne);
		flags.put("NF", R.drawable.flag_nf);
		flags.put("NG", R.drawable.flag_ng);
		flags.put("NI", R.drawable.flag_ni);
		flags.put("NL", R.drawable.flag_nl);
		flags.put("NO", R.drawable.flag_no);
		flags.put("NP", R.drawable.flag_np);
		flags.put("NR", R.drawable.flag_nr);
		flags.put("NU", R.drawable.flag_nu);
		flags.put("NZ", R.drawable.flag_nz);
		flags.put("OM", R.drawable.flag_om);
		flags.put("PA", R.drawable.flag_pa);
		flags.put("PE", R.drawable.flag_pe);
		flags.put("PF", R.drawable.flag_pf);
		flags.put("PG", R.drawable.flag_pg);
		flags.put("PH", R.drawable.flag_ph);
		flags.put("PK", R.drawable.flag_pk);
		flags.put("PL", R.drawable.flag_pl);
		flags.put("PM", R.drawable.flag_pm);
		flags.put("PN", R.drawable.flag_pn);
		flags.put("PR", R.drawable.flag_pr);
		flags.put("PS", R.drawable.flag_ps);
		flags.put("PT", R.drawable.flag_pt);
		flags.put("PW", R.drawable.flag_pw);
		flags.put("PY", R.drawable.flag_py);
		flags.put("QA", R.drawable.flag_qa);
		flags.put("RE", R.drawable.flag_re);
		flags.put("RO", R.drawable.flag_ro);
		flags.put("RS", R.drawable.flag_rs);
		flags.put("RU", R.drawable.flag_ru);
		flags.put("RW", R.drawable.flag_rw);
		flags.put("SA", R.drawable.flag_sa);
		flags.put("SB", R.drawable.flag_sb);
		flags.put("SC", R.drawable.flag_sc);
		// Like ENGLAND, this key sits in plain alphabetical order among the two-letter codes
		// rather than in a separate group.
		flags.put("SCOTLAND", R.drawable.flag_scotland);
		flags.put("SD", R.drawable.flag_sd);
		flags.put("SE", R.drawable.flag_se);
		flags.put("SG", R.drawable.flag_sg);
		flags.put("SH", R.drawable.flag_sh);
		flags.put("SI", R.drawable.flag_si);
		flags.put("SJ", R.drawable.flag_sj);
		flags.put("SK", R.drawable.flag_sk);
		flags.put("SL", R.drawable.flag_sl);
		flags.put("SM", R.drawable.flag_sm);
		flags.put("SN", R.drawable.flag_sn);
		flags.put("SO", R.drawable.flag_so);
		flags.put("SR", R.drawable.flag_sr);
		flags.put("ST", R.drawable.flag_st);
		flags.put("SV", R.drawable.flag_sv);
		flags.put("SY", R.drawable.flag_sy);
		flags.put("SZ", R.drawable.flag_sz);
		flags.put("TC", R.drawable.flag_tc);
		flags.put("TD", R.drawable.flag_td);
		flags.put("TF", R.drawable.flag_tf);
		flags.put("TG", R.drawable.flag_tg);
		flags.put("TH", R.drawable.flag_th);
		flags.put("TJ", R.drawable.flag_tj);
		flags.put("TK", R.drawable.flag_tk);
		flags.put("TL", R.drawable.flag_tl);
		flags.put("TM", R.drawable.flag_tm);
		flags.put("TN", R.drawable.flag_tn);
		flags.put("TO", R.drawable.flag_to);
		flags.put("TR", R.drawable.flag_tr);
		flags.put("TT", R.drawable.flag_tt);
		flags.put("TV", R.drawable.flag_tv);
		flags.put("TW", R.drawable.flag_tw);
		flags.put("TZ", R.drawable.flag_tz);
		flags.put("UA", R.drawable.flag_ua);
		flags.put("UG", R.drawable.flag_ug);
		flags.put("UM", R.drawable.flag_um);
		flags.put("US", R.drawable.flag_us);
		flags.put("UY", R.drawable.flag_uy);
		flags.put("UZ", R.drawable.flag_uz);
		flags.put("VA", R.drawable.flag_va);
		flags.put("VC", R.drawable.flag_vc);
		flags.put("VE", R.drawable.flag_ve);
		flags.put("VG", R.drawable.flag_vg);
		flags.put("VI", R.drawable.flag_vi);
		flags.put("VN", R.drawable.flag_vn);
		flags.put("VU", R.drawable.flag_vu);
		flags.put("WALES", R.drawable.flag_wales);
		flags.put("WF", R.drawable.flag_wf);
		flags.put("WS", R.drawable.flag_ws);
		flags.put("YE", R.drawable.flag_ye);
		flags.put("YT", R.drawable.flag_yt);
		flags.put("ZA", R.drawable.flag_za);
		flags.put("ZM", R.drawable.flag_zm);
		// Each entry names an R.drawable field, so any code added here needs a matching flag
		// drawable or the reference will not compile.
		flags.put("ZW", R.drawable.flag_zw);
    }
}
