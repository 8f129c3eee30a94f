package angel.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Sends the user to the app's page in the store to give a rating.
 */
public class DialogRater {

	public static void goToMarket(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
