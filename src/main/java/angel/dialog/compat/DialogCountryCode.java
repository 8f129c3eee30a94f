/*
 * Shows the country list as a dialog, looks up the tapped row's string in the same array, and
 * passes that string to updateCountryCode.
 */
package angel.dialog.compat;

import angel.activity.Activity3Menu;

import lib.angel.twitch.R;

public class DialogCountryCode extends DialogList {

	public DialogCountryCode() {
		super(R.string.dialog_display_country_codes, R.array.string_cc);
	}

	@Override
	void onRow(Activity3Menu activity, int row) {
		activity.updateCountryCode(getResources().getStringArray(R.array.string_cc)[row]);
	}
}
