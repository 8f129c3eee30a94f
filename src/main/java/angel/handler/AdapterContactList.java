/*
 * Supplies rows for an Android list from an ArrayPhones collection, one row per entry showing
 * name, notes, current number and new number, with a checkbox. Until populateTable is called it
 * reports zero rows. Each bulk change (check all, uncheck all, sort, toggle) edits the shared
 * collection and then invalidates the list so visible rows rebind. A checkbox click writes its
 * state straight back to the collection, using the row position stored in the view's tag.
 * Subclasses can change how the new number is shown and can add a delete button.
 */
package angel.handler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import angel.entity.ArrayPhones;
import angel.entity.EntityPhone;
import angel.enumtypes.E_SortBy;

import lib.angel.twitch.R;

public class AdapterContactList extends BaseAdapter {
	private static final String TAG = "Angel:AdapterContactList";
	/**
	 * Static, so constructing another adapter replaces the inflater used by every instance.
	 */
	private static LayoutInflater inflater=null;
	protected ArrayPhones phones = null;
    Context context;
    public AdapterContactList(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }
    public void populateTable(ArrayPhones phones) {
		// Keeps the caller's collection rather than a copy, so later changes to it appear after
		// the next invalidation.
		this.phones = phones;
		notifyDataSetInvalidated();
	}
    public void uncheckAll() {
    	if(phones != null) {
    		phones.uncheckAll();
        	notifyDataSetInvalidated();
		}
	}
	void checkAll() {
		if(phones != null) {
			phones.checkAll();
			notifyDataSetInvalidated();
		}
	}
	void sortBy(E_SortBy sortCriteria) {
        if(phones != null){
            phones.sortBy(sortCriteria);
            notifyDataSetInvalidated();
        }
    }
    @Override
    public int getCount() {
        return phones == null ? 0 : phones.size();
    }
    @Override
    public EntityPhone getItem(int position) {
        return phones == null ? null : phones.getItem(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the collection is re-sorted.
        return position;
    }
    @Override
    public View getView(int position, View vi, ViewGroup vg) {
        if(vi==null)
            vi = inflater.inflate(R.layout.row, null);

        EntityPhone ep = getItem(position);
        if(ep != null){
        	CheckBox checkbox = (CheckBox) vi.findViewById(R.id.checkbox);
            TextView name = (TextView) vi.findViewById(R.id.name);
            TextView notes = (TextView) vi.findViewById(R.id.notes);
            TextView oldPhone = (TextView) vi.findViewById(R.id.old_phone);
            TextView newPhone = (TextView) vi.findViewById(R.id.new_phone);
            // Tags record the position currently bound to this possibly recycled view, so handlers
            // act on the right entry.
            newPhone.setTag(position);

            checkbox.setTag(position);
            checkbox.setChecked(ep.isUpdateNumber());
            // A fresh listener is attached on every bind; it reads the tag at click time, so
            // recycling the view never points it at a stale row.
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleCheckboxClick((CheckBox) v);
                }
            });
            name.setText(ep.getName());
            notes.setText(ep.getDescription());
            oldPhone.setText(ep.getPhoneNumber());
            setTextOfNewPhone(newPhone, ep.getPhoneNumberNew());
            setupDeleteBtn(vi, ep.isValidNumber(), position);
        }
        return vi;
    }
    // invert checked state of cell at row @position
    void toggleCheckBox(int position) {
        EntityPhone ep = getItem(position);
        if(ep != null) {
            // The item comes from the shared collection, so flipping its flag changes the stored
            // entry itself.
            ep.setUpdateNumber(!ep.isUpdateNumber());
            notifyDataSetInvalidated();
        }
    }

    ArrayPhones getArrayPhones() {
        return phones;
    }
    private void handleCheckboxClick(CheckBox cb){
        // The tag holds the position set in getView. No invalidation follows because the checkbox
        // already shows its new state.
        int posn = (Integer) cb.getTag();
        phones.setUpdateNumber(posn, cb.isChecked());
    }
    /**
     * By default shows the number unchanged; subclasses may override to style or reformat it.
     */
    protected void setTextOfNewPhone(TextView newPhone, String phoneNumber){
        newPhone.setText(phoneNumber);
    }
    // subclasses may set up a delete button for the row
    protected void setupDeleteBtn(View vi, boolean isValidNumber, int position) {

    }
}
