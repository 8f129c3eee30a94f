/*
 * Builds a lookup from Android contact phone type codes to the platform's localized labels once,
 * when an instance is constructed, and answers label queries from it. The map is static, so each
 * new instance rebuilds the table that every instance reads. getTypeLabel needs at least one
 * constructed instance first, because the map starts out null.
 */
package angel.entity;

import android.content.res.Resources;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.HashMap;

// mapping of phone type integer to label
public class PhoneTypes {
    private static HashMap<Integer, String> mapTypeLabel = null;
    public PhoneTypes(Resources res) {
        mapTypeLabel = new HashMap<>();
        insertMap(res, Phone.TYPE_CUSTOM);
        insertMap(res, Phone.TYPE_HOME);
        insertMap(res, Phone.TYPE_MOBILE);
        insertMap(res, Phone.TYPE_WORK);
        insertMap(res, Phone.TYPE_FAX_WORK);
        insertMap(res, Phone.TYPE_FAX_HOME);
        insertMap(res, Phone.TYPE_PAGER);
        insertMap(res, Phone.TYPE_OTHER);
        insertMap(res, Phone.TYPE_CALLBACK);
        insertMap(res, Phone.TYPE_CAR);
        insertMap(res, Phone.TYPE_COMPANY_MAIN);
        insertMap(res, Phone.TYPE_ISDN);
        insertMap(res, Phone.TYPE_MAIN);
        insertMap(res, Phone.TYPE_OTHER_FAX);
        insertMap(res, Phone.TYPE_RADIO);
        insertMap(res, Phone.TYPE_TELEX);
        insertMap(res, Phone.TYPE_TTY_TDD);
        insertMap(res, Phone.TYPE_WORK_MOBILE);
        insertMap(res, Phone.TYPE_WORK_PAGER);
        insertMap(res, Phone.TYPE_ASSISTANT);
        insertMap(res, Phone.TYPE_MMS);
    }
    /**
     * Stores the platform label for the code, converted to a String and keyed by that code;
     * inserting the same code twice keeps only the later label.
     */
    private void insertMap(Resources res, int phoneType) {
        mapTypeLabel.put(
                phoneType,
                Phone.getTypeLabel(res, phoneType, "").toString());
    }
    // unknown types fall back to the "other" label
    public String getTypeLabel(int phoneType) {
        // TYPE_OTHER is always inserted by the constructor, so the fallback lookup below finds a
        // label rather than returning null.
        if(!mapTypeLabel.containsKey(phoneType)) {
            phoneType = Phone.TYPE_OTHER;
        }
        return mapTypeLabel.get(phoneType);
    }
}
