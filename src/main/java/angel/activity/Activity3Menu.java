/*
 * Builds and handles the action-bar menu that changes the list's settings: country code, phone
 * number format, local notes, sort order, contact type check, extension format and toll/premium
 * format, plus a rating link. A selected item shows an anchored PopupMenu when the item can be
 * placed in the action bar; otherwise, or if showing the popup throws IllegalStateException, it
 * shows a DialogFragment. Popup clicks pass a menu resource id to the update* methods, and dialogs
 * pass a list position to the compat* methods. Both write to the shared twitchParams, call
 * reloadList() or sort() when needed, and then refresh the menu item titles and icons.
 */
package angel.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import angel.dialog.DialogRater;
import angel.dialog.compat.DialogCheckContactType;
import angel.dialog.compat.DialogCountryCode;
import angel.dialog.compat.DialogFormatExtension;
import angel.dialog.compat.DialogFormatTollPremium;
import angel.dialog.compat.DialogLocalNotes;
import angel.dialog.compat.DialogPhoneFormat;
import angel.dialog.compat.DialogSort;
import angel.entity.CountryCodes;
import angel.enumtypes.E_ExtFormat;
import angel.enumtypes.E_SortBy;
import angel.enumtypes.E_TollPremiumFormat;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import lib.angel.twitch.R;

/**
 * The country-code table must exist before onCreateOptionsMenu runs, because that method calls
 * setMenuTitle_countryCode, which reads countryCodes.
 */
public class Activity3Menu extends Activity2Async {
	private static final String TAG = "Angel:Activity3Menu";
	
	/**
	 * Each popup is created the first time it is needed and then reused. Its anchor is the view
	 * found when it was created.
	 */
	private PopupMenu popup_countryCodes;
	private PopupMenu popup_displayFormat;
	private PopupMenu popup_localDescription;
	private PopupMenu popup_sortBy;
	private PopupMenu popup_checkContactType;
	private PopupMenu popup_formatExt;
	private PopupMenu popup_formatTollPremium;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate(Menu)");
		// Parses the string_cc array once. updateCountryCode uses it to map a popup title to a
		// code, and setMenuTitle_countryCode uses it to map a code to an icon id.
		countryCodes = new CountryCodes(getResources().getStringArray(R.array.string_cc));
	}
	
	protected void onStop() {
		super.onStop();
		// Closes any popup that is still open when the activity stops. Popups that were never
		// created are still null, so they are skipped.
		if (popup_countryCodes!=null) popup_countryCodes.dismiss();
		if (popup_displayFormat!=null) popup_displayFormat.dismiss();
		if (popup_localDescription!=null) popup_localDescription.dismiss();
		if (popup_sortBy!=null) popup_sortBy.dismiss();
		if (popup_checkContactType!=null) popup_checkContactType.dismiss();
		if (popup_formatExt!=null) popup_formatExt.dismiss();
		if (popup_formatTollPremium!=null) popup_formatTollPremium.dismiss();
	}

	// Menu for actionbar ------------------------------------------------------------------------------------------------------------------------------
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menuactionbar, menu);
	    
	    // Keeps the menu and its items so later updates can change titles and icons. Before this
	    // method runs, these fields are not set here, which is why setTitle, setIcon and
	    // removeIcon check for null.
	    optionsMenu = menu;
	    mi_countryCode = menu.findItem(R.id.menu_display_country_codes);
	    mi_displayFormat = menu.findItem(R.id.menu_display_phone_format);
	    mi_localDescription = menu.findItem(R.id.menu_display_local_description);
	    mi_sortBy = menu.findItem(R.id.menu_sort_by);
	    mi_checkContactType = menu.findItem(R.id.menu_check_contact_type);
	    mi_formatExt = menu.findItem(R.id.menu_ext);
	    mi_formatTollPremium = menu.findItem(R.id.menu_toll_premium);
	    mi_giveRating = menu.findItem(R.id.menu_give_rating);
	    
	    // Only these three items get a title that shows the current setting. The other items keep
	    // the titles from the inflated menu.
	    setMenuTitle_countryCode();
	    setMenuTitle_displayFormat();
	    setMenuTitle_displayLocalNotes();
	    
	    return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		
		// Popups need the item as an anchor in the action bar; otherwise fall back to dialogs
		if (MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM)) {
			// If show() throws IllegalStateException, the code logs the error and falls back to
			// the dialog for the same item id. The user still gets a choice either way.
			try {
				result = showPopup(item.getItemId());
			} catch (IllegalStateException e) {
				Log.w("angel", "Anchor lost!", e);
				result = compatShowPopup(item.getItemId());
			}
		} else {
			result = compatShowPopup(item.getItemId());
		}
		return result;
	}
	
	/**
	 * Maps an item id to its popup. It returns false for ids it does not know, so the framework
	 * can handle them. For sort, contact type, extension, toll/premium and rating, the item is
	 * also set to never show as an action after its popup opens.
	 */
	private boolean showPopup(int id) {
		boolean result = true;
		
		if (id == R.id.menu_display_country_codes) {
			showPopupCountryCodes();
		} else if (id == R.id.menu_display_phone_format) {
			showPopupDisplayformat();
		} else if (id == R.id.menu_display_local_description) {
			showPopupDisplayLocalDescription();
		} else if (id == R.id.menu_sort_by) {
			showPopupSortBy();
			sendToOverflow(mi_sortBy);
		} else if (id == R.id.menu_check_contact_type) {
			showPopupCheckContactType();
			sendToOverflow(mi_checkContactType);
		} else if (id == R.id.menu_ext) {
			showPopupFormatExt();
			sendToOverflow(mi_formatExt);
		} else if (id == R.id.menu_toll_premium) {
			showPopupFormatTollPremium();
			sendToOverflow(mi_formatTollPremium);
		} else if (id == R.id.menu_give_rating) {
			showDialogRater();
			sendToOverflow(mi_giveRating);
		} else {
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Dialog version of showPopup, with the same id-to-choice mapping. It does not move any item
	 * to the overflow. The chosen dialog later reports a list position to the matching compat*
	 * method.
	 */
	private boolean compatShowPopup(int id) {
		boolean result = true;
		
		if (id == R.id.menu_display_country_codes) {
			compatShowPopupCountryCodes();
		} else if (id == R.id.menu_display_phone_format) {
			compatShowPopupDisplayformat();
		} else if (id == R.id.menu_display_local_description) {
			compatShowPopupDisplayLocalDescription();
		} else if (id == R.id.menu_sort_by) {
			compatShowPopupSortBy();
		} else if (id == R.id.menu_check_contact_type) {
			compatShowPopupCheckContactType();
		} else if (id == R.id.menu_ext) {
			compatShowPopupExt();
		} else if (id == R.id.menu_toll_premium) {
			compatShowPopupTollPremium();
		} else if (id == R.id.menu_give_rating) {
			showDialogRater();
		} else {
			result = false;
		}
		
		return result;
	}

	private void showPopupCountryCodes() {
		View anchor = this.findViewById(R.id.menu_display_country_codes);
		if (popup_countryCodes==null) {
			// findViewById can return null here if the item has no view in the action bar. In that
			// case show() throws IllegalStateException, and onOptionsItemSelected catches it.
			PopupMenu popup = new PopupMenu(this, anchor);
			popup.getMenuInflater().inflate(R.menu.menucountrycode, popup.getMenu());
			popup.setOnMenuItemClickListener( new PopupMenu.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem mi) {
					// The clicked item's title is used as the lookup key in countryCodes. The
					// popup's titles must therefore match the names that getCC expects.
					return updateCountryCode(mi.getTitle().toString());
				}
			});

			popup_countryCodes = popup;
		}
		popup_countryCodes.show();
	}
	
	private void showPopupDisplayformat() {
		View anchor = this.findViewById(R.id.menu_display_phone_format);
		if (popup_displayFormat==null) {
			PopupMenu popup = new PopupMenu(this, anchor);
			popup.getMenuInflater().inflate(R.menu.menudisplayformat, popup.getMenu());
			popup.setOnMenuItemClickListener( new PopupMenu.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					return updateDisplayFormat(item.getItemId());
				}
			});

			popup_displayFormat = popup;
		}
		popup_displayFormat.show();
	}
	
	private void showPopupDisplayLocalDescription() {
		View anchor = this.findViewById(R.id.menu_display_local_description);
		if (popup_localDescription==null) {
			PopupMenu popup = new PopupMenu(this, anchor);
			popup.getMenuInflater().inflate(R.menu.menushowlocal, popup.getMenu());
			popup.setOnMenuItemClickListener( new PopupMenu.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					return updateDisplayLocalDescription(item.getItemId());
				}
			});

			popup_localDescription = popup;
		}
		popup_localDescription.show();
	}
	
	private void showPopupSortBy() {
		// These popups use the country-code item's view as their anchor, not their own item's
		// view.
		View anchor = this.findViewById(R.id.menu_display_country_codes);
		if (popup_sortBy==null) {
			PopupMenu popup = new PopupMenu(this, anchor);
			popup.getMenuInflater().inflate(R.menu.menusortby, popup.getMenu());
			popup.setOnMenuItemClickListener( new PopupMenu.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					return updateSortBy(item.getItemId());
				}
			});

			popup_sortBy = popup;
		}
		popup_sortBy.show();
	}
	
	private void showPopupCheckContactType() {
		View anchor = this.findViewById(R.id.menu_display_country_codes);
		if (popup_checkContactType==null) {
			PopupMenu popup = new PopupMenu(this, anchor);
			popup.getMenuInflater().inflate(R.menu.menucheckcontacttype, popup.getMenu());
			popup.setOnMenuItemClickListener( new PopupMenu.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					return updateCheckContactType(item.getItemId());
				}
			});

			popup_checkContactType = popup;
		}
		popup_checkContactType.show();
	}

	private void showPopupFormatExt() {
		View anchor = this.findViewById(R.id.menu_display_country_codes);
		if (popup_formatExt==null) {
			PopupMenu popup = new PopupMenu(this, anchor);
			popup.getMenuInflater().inflate(R.menu.menuformatextension, popup.getMenu());
			popup.setOnMenuItemClickListener( new PopupMenu.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					return updateExtFormat(item.getItemId());
				}
			});

			popup_formatExt = popup;
		}
		popup_formatExt.show();
	}
	
	private void showPopupFormatTollPremium() {
		View anchor = this.findViewById(R.id.menu_display_country_codes);
		if (popup_formatTollPremium==null) {
			PopupMenu popup = new PopupMenu(this, anchor);
			popup.getMenuInflater().inflate(R.menu.menuformattollpremium, popup.getMenu());
			popup.setOnMenuItemClickListener( new PopupMenu.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					return updateTollPremiumFormat(item.getItemId());
				}
			});

			popup_formatTollPremium = popup;
		}
		popup_formatTollPremium.show();
	}
	
	public boolean updateCountryCode(String country) {
		// The setter's result decides whether the list is reloaded. The title and icon are
		// refreshed in every case, even when nothing changed.
		boolean resultsChanged = twitchParams.setCountryIso(countryCodes.getCC(country));
		if (resultsChanged) reloadList();
		
		setMenuTitle_countryCode();
		
		return resultsChanged;
	}
	
	/**
	 * Any id other than menu_format_international gives NATIONAL. The popup handles only these two
	 * formats.
	 */
	public boolean updateDisplayFormat(int id) {
		PhoneNumberUtil.PhoneNumberFormat displayFormat;
		
		if (id == R.id.menu_format_international) {
			displayFormat = PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL;
		} else {
			displayFormat = PhoneNumberUtil.PhoneNumberFormat.NATIONAL;
		}
		
		boolean resultsChanged = twitchParams.setPhoneFormat(displayFormat);
		if (resultsChanged) reloadList();
		
		setMenuTitle_displayFormat();
		
		return resultsChanged;
	}
	
	public boolean updateDisplayLocalDescription(int id) {
		boolean showLocal;
		if (id == R.id.menu_show_local_description) {
			showLocal = true;
		} else {
			showLocal = false;
		}
		
		// The list reloads only when the setter reports a change. The title is updated afterwards
		// in every case.
		boolean resultsChanged = twitchParams.setShowLocalNotes(showLocal);
		if (resultsChanged) reloadList();
		
		setMenuTitle_displayLocalNotes();
		
		return resultsChanged;
	}
	
	public boolean updateSortBy(int id) {
		// Any id other than name or error-first falls to SelectedFirst. Sorting always runs and
		// the method always returns true, because the setter's result is not checked.
		E_SortBy newSortBy = E_SortBy.Name;
		if (id == R.id.menu_sort_by_name) {
			newSortBy = E_SortBy.Name;
		} else if (id == R.id.menu_sort_by_error_first) {
			newSortBy = E_SortBy.InvalidFirst;
		} else {
			newSortBy = E_SortBy.SelectedFirst;
		}

		twitchParams.setSortBy(newSortBy);
		sort();

		return true;
	}
	
	/***
	 * Sets whether the contact type is checked; the list is reloaded if the setting changed
	 */
	public boolean updateCheckContactType(int id) {
		boolean checkContactType;
		if (id == R.id.menu_check_contact_type_yes) {
			checkContactType = true;
		} else {
			checkContactType = false;
		}
		
		// No menu title tracks this setting, so only the list is reloaded.
		boolean resultsChanged = twitchParams.setCheckContactType(checkContactType);
		if (resultsChanged) reloadList();
		
		return resultsChanged;
	}
	
	public boolean updateExtFormat(int id) {
		// An unknown id falls to Default, not to the initial Wait.
		E_ExtFormat format = E_ExtFormat.Wait;
		if (id == R.id.menu_ext_use_wait) {
			format = E_ExtFormat.Wait;
		} else if (id == R.id.menu_ext_use_pause) {
			format = E_ExtFormat.Pause;
		} else {
			format = E_ExtFormat.Default;
		}
		
		boolean resultsChanged = twitchParams.setExtFormat(format);
		if (resultsChanged) reloadList();
		
		return resultsChanged;
	}
	
	public boolean updateTollPremiumFormat(int id) {
		E_TollPremiumFormat format;
		// Only menu_toll_premium_national selects AlwaysNational. Every other id, including
		// unknown ones, gives UseDefault.
		if (id == R.id.menu_toll_premium_national) {
			format = E_TollPremiumFormat.AlwaysNational;
		} else {
			format = E_TollPremiumFormat.UseDefault;
		}
		
		boolean resultsChanged = twitchParams.setTollPremiumFormat(format);
		if (resultsChanged) reloadList();
		
		return resultsChanged;
	}

	private void compatShowPopupCountryCodes() {
		// Create the fragment and show it as a dialog.
		DialogFragment newFragment = new DialogCountryCode();
		// The tag passed to show() names the fragment in the support fragment manager.
		newFragment.show(getSupportFragmentManager(), "CC");
	}
	
	private void compatShowPopupDisplayLocalDescription() {
		// Create the fragment and show it as a dialog.
		DialogFragment newFragment = new DialogLocalNotes();
		newFragment.show(getSupportFragmentManager(), "LOCAL_NOTES");
	}
	
	private void compatShowPopupDisplayformat() {
		// Create the fragment and show it as a dialog.
		DialogFragment newFragment = new DialogPhoneFormat();
		newFragment.show(getSupportFragmentManager(), "PHONE_FORMAT");
	}
	
	private void compatShowPopupSortBy() {
		// Create the fragment and show it as a dialog.
		DialogFragment newFragment = new DialogSort();
		newFragment.show(getSupportFragmentManager(), "SORT_BY");
	}

	private void compatShowPopupCheckContactType() {
		// Create the fragment and show it as a dialog.
		DialogFragment newFragment = new DialogCheckContactType();
		newFragment.show(getSupportFragmentManager(), "CHECK_CONTACT_TYPE");
	}
	
	private void compatShowPopupExt() {
		// Create the fragment and show it as a dialog.
		DialogFormatExtension newFragment = new DialogFormatExtension();
		newFragment.show(getSupportFragmentManager(), "FORMAT_EXT");
	}
	
	private void compatShowPopupTollPremium() {
		// Create the fragment and show it as a dialog.
		DialogFormatTollPremium newFragment = new DialogFormatTollPremium();
		newFragment.show(getSupportFragmentManager(), "FORMAT_TOLL_PREMIUM");
	}

	/**
	 * The argument is a position in the dialog's list: 0 gives INTERNATIONAL and 1 gives NATIONAL.
	 * Any other value keeps the initial E164. For example, position 2 sets E164, and the title
	 * then shows "E164" with the location_map icon.
	 */
	public boolean compatUpdateDisplayFormat(int id) {
		boolean resultsChanged = false;
		
		PhoneNumberUtil.PhoneNumberFormat displayFormat = PhoneNumberUtil.PhoneNumberFormat.E164;
		switch(id) {
		case 0:
			displayFormat = PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL;
			break;
		case 1:
			displayFormat = PhoneNumberUtil.PhoneNumberFormat.NATIONAL;
			break;
		}
		
		if (twitchParams.setPhoneFormat(displayFormat)) {
			reloadList();
			resultsChanged = true;
		}
		
		setMenuTitle_displayFormat();
		
		return resultsChanged;
	}

	/**
	 * Positions 0, 1 and 2 map to Name, InvalidFirst and SelectedFirst. Any other position keeps
	 * Name. Like updateSortBy, it always sorts and returns true.
	 */
	public boolean compatSort(int id) {
		E_SortBy newSortBy = E_SortBy.Name;
		switch(id) {
		case 0:
			newSortBy = E_SortBy.Name;
			break;
		case 1:
			newSortBy = E_SortBy.InvalidFirst;
			break;
		case 2:
			newSortBy = E_SortBy.SelectedFirst;
			break;
		}

		twitchParams.setSortBy(newSortBy);
		sort();
		
		return true;
	}

	/**
	 * Positions 0, 1 and 2 map to Wait, Pause and Default. An out-of-range position keeps Wait,
	 * while the popup version falls back to Default instead.
	 */
	public boolean compatFormatExt(int id) {
		boolean resultsChanged = false;
		
		E_ExtFormat extFormat = E_ExtFormat.Wait;
		switch(id) {
		case 0:
			extFormat = E_ExtFormat.Wait;
			break;
		case 1:
			extFormat = E_ExtFormat.Pause;
			break;
		case 2:
			extFormat = E_ExtFormat.Default;
			break;
		}
		
		if (twitchParams.setExtFormat(extFormat)) {
			reloadList();
			resultsChanged = true;
		}
		
		return resultsChanged;
	}

	/**
	 * Position 0 gives AlwaysNational and position 1 gives UseDefault. Any other position keeps
	 * AlwaysNational, which is the opposite of the popup version's fallback.
	 */
	public boolean compatFormatTollPremium(int id) {
		boolean resultsChanged = false;
		E_TollPremiumFormat tollPremiumFormat = E_TollPremiumFormat.AlwaysNational;
		
		switch(id) {
		case 0:
			tollPremiumFormat = E_TollPremiumFormat.AlwaysNational;
			break;
		case 1:
			tollPremiumFormat = E_TollPremiumFormat.UseDefault;
			break;
		}
		
		if (twitchParams.setTollPremiumFormat(tollPremiumFormat)) {
			reloadList();
			resultsChanged = true;
		}
		
		return resultsChanged;
	}
	
	/**
	 * Position 0 shows local notes. Position 1, or any other value, hides them.
	 */
	public boolean compatUpdateDisplayLocalDescription(int id) {
		boolean resultsChanged = false;
		
		boolean showLocal = false;
		switch(id) {
		case 0:
			showLocal = true;
			break;
		case 1:
			showLocal = false;
			break;
		}
		
		if (twitchParams.setShowLocalNotes(showLocal)) {
			reloadList();
			resultsChanged = true;
		}
		
		setMenuTitle_displayLocalNotes();
		
		return resultsChanged;
	}
	
	/**
	 * Position 0 turns the contact-type check on. Any other position turns it off. The list
	 * reloads only when the setter reports a change.
	 */
	public boolean compatCheckContactType(int id) {
		boolean checkContactType = false;
		switch(id) {
		case 0:
			checkContactType = true;
			break;
		case 1:
			checkContactType = false;
			break;
		}
		
		boolean resultsChanged = twitchParams.setCheckContactType(checkContactType);
		if (resultsChanged) {
			reloadList();
		}
		
		return resultsChanged;
	}

	private void setTitle(MenuItem mi, CharSequence s) {
		if (mi != null) mi.setTitle(s);
	}

	/**
	 * The title is the current ISO code. The icon comes from countryCodes.getId. If no icon id
	 * exists for that code, the old icon is removed so it does not stay behind.
	 */
	private void setMenuTitle_countryCode() {
		setTitle(mi_countryCode, twitchParams.getCountryIso());

		Integer id = countryCodes.getId(twitchParams.getCountryIso());
		if (id != null) {
			setIcon(mi_countryCode, id);
		} else {
			removeIcon(mi_countryCode);
		}
	}
	
	/**
	 * The title is the enum constant's name. The NATIONAL format gets the place icon, and every
	 * other format, including E164, gets the map icon.
	 */
	private void setMenuTitle_displayFormat() {
		PhoneNumberUtil.PhoneNumberFormat phoneFormat = twitchParams.getPhoneFormat();
		
		setTitle(mi_displayFormat, phoneFormat.toString());
		
		setIcon(mi_displayFormat, 
				(phoneFormat==PhoneNumberUtil.PhoneNumberFormat.NATIONAL) ? 
						R.drawable.location_place : R.drawable.location_map);
	}

	/**
	 * Both label strings come from resources, chosen by the current setting.
	 */
	private void setMenuTitle_displayLocalNotes() {
		setTitle(mi_localDescription, twitchParams.isShowLocalNotes() ? 
				getResources().getString(R.string.menu_show_local_description):
				getResources().getString(R.string.menu_hide_local_description));
	}

	private void setIcon(MenuItem mi, Integer id) {
		// Loads the drawable through Resources.getDrawable(int). A null id would fail when it is
		// unboxed to int.
		if (mi != null) mi.setIcon(getResources().getDrawable(id));
	}
	
	private void removeIcon(MenuItem mi) {
		if (mi != null) mi.setIcon(null);
	}
	
	private void showDialogRater() {
		// Rating has no popup or dialog of its own; both paths call DialogRater.goToMarket with
		// this activity.
		DialogRater.goToMarket(this);
	}
	
	/**
	 * Sets the item to never show as an action, so it appears only in the overflow menu. Items
	 * that have not been found yet (null) are ignored.
	 */
	private void sendToOverflow(MenuItem item) {
		if (item != null)
			MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_NEVER);
	}
}
