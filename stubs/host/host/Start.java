/*
 * The start. Robolectric is the Android host here: this registers the contacts stand-in, seeds it
 * from a contacts file, sets the SIM country, starts MainActivity as Android would and prints each
 * row that its list shows. Run: mvn -q test -Dtest=Start [-Dcontacts=FILE] [-Dsim=CC]
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import angel.phoneformat.MainActivity;
import angel.phoneformat.R;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Registers an empty contacts stand-in, sets the SIM country and runs AsyncTasks in line. */
	public static Context prepare(String simCountry) {
		Context context = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(simCountry);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return context;
	}

	/** Starts MainActivity as Android does and lets its load and populate tasks finish. */
	public static ActivityController<MainActivity> launch() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One list row as shown: name | old number | new number | notes | checked. */
	public static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return text(row, R.id.name) + " | " + text(row, R.id.old_phone) + " | " + text(row, R.id.new_phone)
				+ " | " + text(row, R.id.notes).replace("\n", " ") + " | "
				+ (((CheckBox) row.findViewById(R.id.checkbox)).isChecked() ? "[x]" : "[ ]");
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void start() throws Exception {
		Context context = prepare(System.getProperty("sim", "us"));
		ContactsStandIn.seed(context.getContentResolver(), Paths.get(System.getProperty("contacts", "stubs/contacts.tsv")));
		ListView list = launch().get().findViewById(R.id.list);
		System.out.println("name | old number | new number | notes | checked");
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(row(list, i));
		}
	}
}
