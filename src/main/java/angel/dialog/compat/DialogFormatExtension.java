/*
 * Shows the extension formats as a dialog list and passes the tapped row's index straight to
 * compatFormatExt.
 */
package angel.dialog.compat;

import angel.activity.Activity3Menu;

import lib.angel.twitch.R;

public class DialogFormatExtension extends DialogList {

	public DialogFormatExtension() {
		super(R.string.dialog_display_ext_format_description, R.array.string_ext_format);
	}

	@Override
	void onRow(Activity3Menu activity, int row) {
		activity.compatFormatExt(row);
	}
}
