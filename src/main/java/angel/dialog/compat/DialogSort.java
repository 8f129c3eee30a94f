/*
 * Shows the sort orders as a dialog list and passes the tapped row's index to compatSort.
 */
package angel.dialog.compat;

import angel.activity.Activity3Menu;

import lib.angel.twitch.R;

public class DialogSort extends DialogList {

	public DialogSort() {
		super(R.string.dialog_display_sort_description, R.array.string_sort);
	}

	@Override
	void onRow(Activity3Menu activity, int row) {
		activity.compatSort(row);
	}
}
