/*
 * Exercises MainActivity end to end over ContactsStandIn, the contacts provider that Start
 * registers. It covers the first load, reloading with the load button, the row and header
 * checkboxes, writing marked rows back with the update button, and keeping settings across
 * recreation and restart. setUp registers the provider with a US SIM. Each test adds contacts
 * through the resolver, launches, and reads rows with Start.row, idling the main looper after any
 * action that reloads or rewrites.
 */
package angel.phoneformat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;

import host.ContactsStandIn;
import host.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The jobs that MainActivity runs on its list, over the contacts stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The application context from Start.prepare; its resolver reaches the registered contacts
	 * provider.
	 */
	private Context context;

	@Before
	public void setUp() {
		context = Start.prepare("us");
	}

	private void add(String name, String number, int type) {
		ContactsStandIn.add(context.getContentResolver(), name, number, type);
	}

	@Test
	public void startShowsTheContactsFormatted() {
		add("Bob", "2125550134", Phone.TYPE_MOBILE);
		add("Alice", "6502530000", Phone.TYPE_HOME);
		add("Carl", "12", Phone.TYPE_HOME);

		ListView list = Start.launch().get().findViewById(R.id.list);

		// Rows come out in name order, not insertion order. The invalid "12" is shown unchanged,
		// with the "!" note and an empty checkbox.
		assertEquals(3, list.getCount());
		assertEquals("Alice | 6502530000 | +1 650-253-0000 |  | [x]", Start.row(list, 0));
		assertEquals("Bob | 2125550134 | +1 212-555-0134 |  | [x]", Start.row(list, 1));
		assertEquals("Carl | 12 | 12 | ! | [ ]", Start.row(list, 2));
	}

	@Test
	public void loadButtonShowsContactsAddedSinceTheStart() {
		add("Alice", "6502530000", Phone.TYPE_HOME);
		MainActivity activity = Start.launch().get();
		// Added after launch, so it only shows up once the load button re-reads the contacts.
		add("Bob", "2125550134", Phone.TYPE_MOBILE);

		activity.findViewById(R.id.load).performClick();
		Start.idle();

		ListView list = activity.findViewById(R.id.list);
		assertEquals(2, list.getCount());
		assertEquals("Bob | 2125550134 | +1 212-555-0134 |  | [x]", Start.row(list, 1));
	}

	@Test
	public void contactsOfDifferentKindsAreShownFormatted() {
		add("Dan", "1-800-555-0199", Phone.TYPE_WORK);
		add("Carol", "+49 30 1234567", Phone.TYPE_WORK);
		add("Frank", "*611", Phone.TYPE_MOBILE);

		ListView list = Start.launch().get().findViewById(R.id.list);

		assertEquals("Carol | +49 30 1234567 | +49-30-123-4567 | Berlin | [x]", Start.row(list, 0));
		assertEquals("Dan | 1-800-555-0199 | (800) 555-0199 |  | [x]", Start.row(list, 1));
		assertEquals("Frank | *611 | *611 |  | [ ]", Start.row(list, 2));
	}

	@Test
	public void rowAndHeaderCheckboxesMarkRowsForUpdate() {
		add("Alice", "6502530000", Phone.TYPE_HOME);
		add("Bob", "2125550134", Phone.TYPE_MOBILE);
		MainActivity activity = Start.launch().get();
		ListView list = activity.findViewById(R.id.list);
		View header = activity.findViewById(R.id.checkbox_header);

		// getView builds a fresh view for row 0; clicking its checkbox unmarks that phone in the
		// list data, which the next row read shows.
		list.getAdapter().getView(0, null, list).findViewById(R.id.checkbox).performClick();
		assertTrue(Start.row(list, 0).endsWith("[ ]"));
		assertTrue(Start.row(list, 1).endsWith("[x]"));

		// With row 0 already unmarked, the first header click unmarks row 1 as well, and the
		// second click marks both rows.
		header.performClick();
		assertTrue(Start.row(list, 1).endsWith("[ ]"));
		header.performClick();
		assertTrue(Start.row(list, 0).endsWith("[x]"));
		assertTrue(Start.row(list, 1).endsWith("[x]"));
	}

	@Test
	public void updateWritesMarkedRowsToTheContactsAndReloads() {
		// Switches the SIM country to de for this test before any contact is added.
		Start.prepare("de");
		add("Anna", "030 1234567", Phone.TYPE_MOBILE);
		add("Ben", "0151 12345678", Phone.TYPE_HOME);
		add("Cleo", "030 7654321", Phone.TYPE_HOME);
		MainActivity activity = Start.launch().get();
		// Turns the type check on, so stored types are compared with each number's kind. The third
		// row, at index 2, is then unmarked by hand so that it is not written.
		activity.updateCheckContactType(R.id.menu_check_contact_type_yes);
		Start.idle();
		ListView list = activity.findViewById(R.id.list);
		list.getAdapter().getView(2, null, list).findViewById(R.id.checkbox).performClick();

		activity.findViewById(R.id.update).performClick();
		Start.idle();

		// Only the two marked rows are written. Anna's type goes from mobile (Phone.TYPE_MOBILE,
		// 2) to home (TYPE_HOME, 1) and Ben's goes the other way, and both numbers are stored
		// reformatted. Cleo's row was unmarked, so it keeps the number as typed.
		assertEquals("Contacts updated:2", ShadowToast.getTextOfLatestToast());
		assertEquals("Anna +49-30-123-4567 1 | Ben +49-1511-234-5678 2 | Cleo 030 7654321 1 | ", table());
		// After the automatic reload, Anna's stored number already equals its new form, so the row
		// is no longer marked.
		assertEquals("Anna | +49-30-123-4567 | +49-30-123-4567 |  | [ ]", Start.row(list, 1));
	}

	/**
	 * Reads the provider directly in display-name order, writing "name number type | " for each
	 * row, with a separator after the last one as well.
	 */
	private String table() {
		StringBuilder rows = new StringBuilder();
		try (Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE }, null, null, Phone.DISPLAY_NAME)) {
			while (cursor.moveToNext()) {
				rows.append(cursor.getString(0)).append(' ').append(cursor.getString(1)).append(' ')
						.append(cursor.getInt(2)).append(" | ");
			}
		}
		return rows.toString();
	}

	@Test
	public void settingsSurviveRecreationAndRestart() {
		add("Alice", "6502530000", Phone.TYPE_HOME);
		ActivityController<MainActivity> controller = Start.launch();
		// The national format is chosen by menu id on the first instance; the rest of the test
		// checks that it outlives that instance.
		controller.get().updateDisplayFormat(R.id.menu_format_national);

		// Recreation must bring back the national form. Destroying the activity and launching a
		// fresh one then shows that the setting is kept beyond a single activity instance as well.
		controller.recreate();
		Start.idle();
		ListView list = controller.get().findViewById(R.id.list);
		assertEquals("Alice | 6502530000 | (650) 253-0000 |  | [x]", Start.row(list, 0));

		controller.pause().stop().destroy();
		list = Start.launch().get().findViewById(R.id.list);
		assertEquals("Alice | 6502530000 | (650) 253-0000 |  | [x]", Start.row(list, 0));
	}
}
