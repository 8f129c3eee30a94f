/*
 * Shows the phone display formats as a dialog list and passes the tapped row's index to
 * compatUpdateDisplayFormat.
 */
package angel.dialog.compat;

import angel.activity.Activity3Menu;

import lib.angel.twitch.R;

public class DialogPhoneFormat extends DialogList {

	public DialogPhoneFormat() {
		super(R.string.dialog_display_phone_format, R.array.string_format);
	}

	@Override
	void onRow(Activity3Menu activity, int row) {
		activity.compatUpdateDisplayFormat(row);
	}
}
