/*
 * Shows the contact-type check choices as a dialog list and passes the tapped row's index
 * unchanged to compatCheckContactType.
 */
package angel.dialog.compat;

import angel.activity.Activity3Menu;

import lib.angel.twitch.R;

public class DialogCheckContactType extends DialogList {

	public DialogCheckContactType() {
		super(R.string.dialog_display_check_contact_type_description, R.array.string_check_contact_type);
	}

	@Override
	void onRow(Activity3Menu activity, int row) {
		activity.compatCheckContactType(row);
	}
}
