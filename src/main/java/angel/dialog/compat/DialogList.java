package angel.dialog.compat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import angel.activity.Activity3Menu;

/**
 * Lists the rows of a string array under a title, for when no popup anchor can be had. A tap on a
 * row hands its index to the activity.
 */
abstract class DialogList extends DialogFragment {
	private final int title;
	private final int rows;

	DialogList(int title, int rows) {
		this.title = title;
		this.rows = rows;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(title)
				.setItems(rows, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						onRow((Activity3Menu) getActivity(), which);
					}
				})
				.create();
	}

	abstract void onRow(Activity3Menu activity, int row);
}
