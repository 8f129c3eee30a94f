/*
 * Shows the local-notes choices as a dialog list and passes the tapped row's index to
 * compatUpdateDisplayLocalDescription.
 */
package angel.dialog.compat;

import angel.activity.Activity3Menu;

import lib.angel.twitch.R;

public class DialogLocalNotes extends DialogList {

	public DialogLocalNotes() {
		super(R.string.dialog_display_local_description, R.array.string_local_description);
	}

	@Override
	void onRow(Activity3Menu activity, int row) {
		activity.compatUpdateDisplayLocalDescription(row);
	}
}
