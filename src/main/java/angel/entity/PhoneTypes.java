package angel.entity;

import android.content.res.Resources;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.HashMap;

// mapping of phone type integer to label
public class PhoneTypes {
    /**
     * Shared by every instance and only created in the constructor, so a PhoneTypes must be built
     * before getTypeLabel is called; each new instance replaces the map for all callers.
     */
    private static HashMap<Integer, String> mapTypeLabel = null;
    public PhoneTypes(Resources res) {
        mapTypeLabel = new HashMap<>();
        // Fills labels for type codes 0 to 20; any other code is served by the fallback in
        // getTypeLabel.
        insertMap(res, 0);
        insertMap(res, 1);
        insertMap(res, 2);
        insertMap(res, 3);
        insertMap(res, 4);
        insertMap(res, 5);
        insertMap(res, 6);
        insertMap(res, 7);
        insertMap(res, 8);
        insertMap(res, 9);
        insertMap(res, 10);
        insertMap(res, 11);
        insertMap(res, 12);
        insertMap(res, 13);
        insertMap(res, 14);
        insertMap(res, 15);
        insertMap(res, 16);
        insertMap(res, 17);
        insertMap(res, 18);
        insertMap(res, 19);
        insertMap(res, 20);
    }
    private void insertMap(Resources res, int phoneType) {
        mapTypeLabel.put(
                phoneType,
                Phone.getTypeLabel(res, phoneType, "").toString());
    }
    // unknown types fall back to the "other" label
    public String getTypeLabel(int phoneType) {
        // Unmapped codes, such as 21 or -1, get the label stored for Phone.TYPE_OTHER.
        if(!mapTypeLabel.containsKey(phoneType)) {
            phoneType = Phone.TYPE_OTHER;
        }
        return mapTypeLabel.get(phoneType);
    }
}
