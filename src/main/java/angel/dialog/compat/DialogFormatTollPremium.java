/*
 * Shows the toll-free and premium format choices as a dialog list and passes the tapped row's
 * index to compatFormatTollPremium.
 */
package angel.dialog.compat;

import angel.activity.Activity3Menu;

import lib.angel.twitch.R;

public class DialogFormatTollPremium extends DialogList {

	public DialogFormatTollPremium() {
		super(R.string.dialog_display_toll_premium_format_description, R.array.string_toll_premium_format);
	}

	@Override
	void onRow(Activity3Menu activity, int row) {
		activity.compatFormatTollPremium(row);
	}
}
