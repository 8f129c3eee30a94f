/*
 * Holds the user's options for formatting and listing phone numbers and moves them between memory,
 * the app's private SharedPreferences file and an Android Bundle. Each setter stores the new value
 * and reports whether it differed from the old one, so callers can tell whether anything changed.
 * Enum options are written as their ordinal and read back by indexing values(), so saved data
 * depends on the order of the enum constants. Loading from preferences falls back to
 * caller-supplied defaults for missing keys, while loading from a Bundle expects the keys written
 * by saveIntoBundle.
 */
package angel.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import angel.enumtypes.E_ExtFormat;
import angel.enumtypes.E_SortBy;
import angel.enumtypes.E_TollPremiumFormat;

import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;

public class TwitchParameters {
	private static final String TAG = "Angel:TwitchParameters";
    /**
     * Both saveIntoSharedPreference and getFromSharedPreference open this same file, so changing
     * the name orphans previously saved options.
     */
    static final private String SHARED_PREF_NAME = "pref";
	String countryIso;
	PhoneNumberFormat phoneFormat;
	boolean showLocalNotes;
    E_SortBy sortBy;
    boolean checkContactType;
    E_TollPremiumFormat tollPremiumFormat;
    E_ExtFormat extFormat;

    public TwitchParameters(){
    }
    /**
     * Copies each field, giving an independent copy: the fields hold Strings, enum constants and
     * booleans, none of which can be modified in place.
     */
    public TwitchParameters(TwitchParameters param){
        countryIso = param.countryIso;
        phoneFormat = param.phoneFormat;
        showLocalNotes = param.showLocalNotes;
        sortBy = param.sortBy;
        checkContactType = param.checkContactType;
        tollPremiumFormat = param.tollPremiumFormat;
        extFormat = param.extFormat;
    }

    @Override
    public String toString() {
        return "TwitchParameters{" +
                "countryIso=" + countryIso +
                ", phoneFormat=" + phoneFormat +
                ", showLocalNotes=" + showLocalNotes +
                ", sortBy=" + sortBy +
                ", checkContactType=" + checkContactType +
                ", tollPremiumFormat=" + tollPremiumFormat +
                ", extFormat=" + extFormat +
                '}';
    }

    public String getCountryIso() {
        return countryIso;
    }
    public boolean setCountryIso(String countryIso) {
        // Compares ignoring case, so changing "us" to "US" reports no change but still stores the
        // new casing. The argument must not be null; a null current value always reports a change.
        boolean changed = !countryIso.equalsIgnoreCase(this.countryIso);
        this.countryIso = countryIso;
        return changed;
    }

    public PhoneNumberFormat getPhoneFormat() {
        return phoneFormat;
    }

    public boolean setPhoneFormat(PhoneNumberFormat phoneFormat) {
        // Identity comparison is enough for enums because each constant is a single instance; the
        // same holds for the other enum setters below.
        boolean changed = this.phoneFormat != phoneFormat;
        this.phoneFormat = phoneFormat;
        return changed;
    }

    public boolean isShowLocalNotes() {
        return showLocalNotes;
    }

    public boolean setShowLocalNotes(boolean showLocalNotes) {
        boolean changed = this.showLocalNotes != showLocalNotes;
        this.showLocalNotes = showLocalNotes;
        return changed;
    }

    public E_SortBy getSortBy() {
        return sortBy;
    }

    public boolean setSortBy(E_SortBy sortBy) {
        boolean changed = this.sortBy != sortBy;
        this.sortBy = sortBy;
        return changed;
    }

    public boolean isCheckContactType() {
        return checkContactType;
    }

    public boolean setCheckContactType(boolean checkContactType) {
        boolean changed = this.checkContactType != checkContactType;
        this.checkContactType = checkContactType;
        return changed;
    }

    public E_TollPremiumFormat getTollPremiumFormat() {
        return tollPremiumFormat;
    }

    public boolean setTollPremiumFormat(E_TollPremiumFormat tollPremiumFormat) {
        boolean changed = this.tollPremiumFormat != tollPremiumFormat;
        this.tollPremiumFormat = tollPremiumFormat;
        return changed;
    }

    public E_ExtFormat getExtFormat() {
        return extFormat;
    }

    public boolean setExtFormat(E_ExtFormat extFormat) {
        boolean changed = this.extFormat != extFormat;
        this.extFormat = extFormat;
        return changed;
    }

    /**
     * Every enum field must be non-null here, since ordinal() is called on each. commit() writes
     * synchronously before returning.
     */
    public void saveIntoSharedPreference(Context context){
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor outState = settings.edit();

        outState.putString("countryIso", countryIso);
        // Stored as an ordinal: inserting or reordering constants in the enum makes previously
        // saved numbers map to different options.
        outState.putInt("phoneFormat", phoneFormat.ordinal());
        outState.putBoolean("showLocalNotes", showLocalNotes);
        outState.putInt("sortBy", sortBy.ordinal());
        outState.putBoolean("checkContactType", checkContactType);
        outState.putInt("tollPremiumFormat", tollPremiumFormat.ordinal());
        outState.putInt("extFormat", extFormat.ordinal());
        outState.commit();
    }

    public void getFromSharedPreference(Context context, String defCountryIso,
                                        PhoneNumberFormat defPhoneFormat,
                                        boolean defShowLocalNotes,
                                        E_SortBy defSortBy,
                                        boolean defCheckContactType,
                                        E_TollPremiumFormat defTollPremiumFormat,
                                        E_ExtFormat defExtFormat){
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        countryIso =  settings.getString("countryIso", defCountryIso);
        // A missing key yields the default's ordinal, which indexes back to the default itself.
        // For example, with no "sortBy" saved and defSortBy InvalidFirst, getInt returns 1 and
        // values()[1] is InvalidFirst. A saved number must still be within range of the enum.
        phoneFormat = PhoneNumberFormat.values()[settings.getInt("phoneFormat", defPhoneFormat.ordinal())];
        showLocalNotes = settings.getBoolean("showLocalNotes", defShowLocalNotes);
        sortBy = E_SortBy.values()[settings.getInt("sortBy", defSortBy.ordinal())];
        checkContactType = settings.getBoolean("checkContactType", defCheckContactType);
        tollPremiumFormat = E_TollPremiumFormat.values()[settings.getInt("tollPremiumFormat", defTollPremiumFormat.ordinal())];
        extFormat = E_ExtFormat.values()[settings.getInt("extFormat", defExtFormat.ordinal())];
    }

    /**
     * Uses the same keys and ordinal encoding as the preferences, after logging the current
     * values.
     */
    public void saveIntoBundle(Bundle outState){
        Log.i(TAG, toString());
        outState.putString("countryIso", countryIso);
        outState.putInt("phoneFormat", phoneFormat.ordinal());
        outState.putBoolean("showLocalNotes", showLocalNotes);
        outState.putInt("sortBy", sortBy.ordinal());
        outState.putBoolean("checkContactType", checkContactType);
        outState.putInt("tollPremiumFormat", tollPremiumFormat.ordinal());
        outState.putInt("extFormat", extFormat.ordinal());
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so an absent enum entry silently becomes the
     * first constant (for sortBy, Name), and a missing countryIso becomes null.
     */
    public void getFromBundle(Bundle savedInstanceState){
        countryIso =  savedInstanceState.getString("countryIso");
        phoneFormat = PhoneNumberFormat.values()[savedInstanceState.getInt("phoneFormat")];
        showLocalNotes = savedInstanceState.getBoolean("showLocalNotes");
        sortBy = E_SortBy.values()[savedInstanceState.getInt("sortBy")];
        checkContactType = savedInstanceState.getBoolean("checkContactType");
        tollPremiumFormat = E_TollPremiumFormat.values()[savedInstanceState.getInt("tollPremiumFormat")];
        extFormat = E_ExtFormat.values()[savedInstanceState.getInt("extFormat")];
        Log.i(TAG, toString());
    }

}
