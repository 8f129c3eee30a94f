/*
 * Drives MainActivity's settings through its options menu items, then checks the first list row,
 * the item's title and its icon. Each test first calls start to seed one contact and set a SIM
 * country. It then makes a choice in either a popup (pickInPopup) or a dialog (pickInDialog). Both
 * helpers idle the main looper after the click, so the reformatting finishes before any row is
 * read. Start.row renders each row as "name | old | new | notes | checked".
 */
package angel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupMenu;

import angel.phoneformat.MainActivity;

import host.ContactsStandIn;
import host.Start;

import lib.angel.twitch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The action-bar menu's settings, chosen through the real menu items: a popup where the action bar
 * holds the anchor view (the country item's), a dialog where it doesn't.
 */
@RunWith(RobolectricTestRunner.class)
public class Activity3MenuTest {
	/**
	 * Set by start and read by every helper, so each test must call start before anything else.
	 */
	private MainActivity activity;

	/**
	 * The contact is added before launch, so the very first load already contains it.
	 */
	private MainActivity start(String simCountry, String number, int type) {
		ContactsStandIn.add(Start.prepare(simCountry).getContentResolver(), "Alice", number, type);
		activity = Start.launch().get();
		return activity;
	}

	private String row(int position) {
		return Start.row((ListView) activity.findViewById(R.id.list), position);
	}

	/**
	 * Clicks every popup entry whose title matches exactly. If no title matches, nothing is
	 * clicked and the assertions that follow fail.
	 */
	private void pickInPopup(MenuItem item, String title) {
		assertTrue(activity.onOptionsItemSelected(item));
		Start.idle();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(shadowOf(popup).isShowing());
		Menu menu = popup.getMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(title)) {
				shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
			}
		}
		// A second idle lets the re-population started by the click complete before rows are read.
		Start.idle();
	}

	/**
	 * The title check tells which dialog appeared; row is the zero-based index handed to
	 * clickOnItem.
	 */
	private void pickInDialog(MenuItem item, int title, int row) {
		assertTrue(activity.onOptionsItemSelected(item));
		Start.idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(title), shadowOf(dialog).getTitle().toString());
		shadowOf(dialog).clickOnItem(row);
		Start.idle();
	}

	/**
	 * Returns the drawable resource the icon was created from, so it can be compared with
	 * R.drawable constants.
	 */
	private int icon(MenuItem item) {
		return shadowOf(item.getIcon()).getCreatedFromResId();
	}

	@Test
	public void countrySetsTheRegionTitleAndFlag() {
		start("us", "030 1234567", Phone.TYPE_HOME);
		// With a "us" SIM, the German national number can't be made valid: it stays as typed, gets
		// the "!" note and starts unchecked.
		assertEquals("Alice | 030 1234567 | 030 1234567 | ! | [ ]", row(0));

		// Switching the region to Germany makes the same number valid, so it is rewritten in
		// international form and its row becomes checked.
		pickInPopup(activity.mi_countryCode, "Germany ; DE");

		assertEquals("Alice | 030 1234567 | +49-30-123-4567 |  | [x]", row(0));
		assertEquals("DE", activity.mi_countryCode.getTitle());
		assertEquals(R.drawable.flag_de, icon(activity.mi_countryCode));
	}

	@Test
	public void displayFormatSetsNationalTitleAndIcon() {
		start("us", "6502530000", Phone.TYPE_HOME);

		// This goes through the dialog, so it also covers DialogPhoneFormat handing row 1 to
		// compatUpdateDisplayFormat.
		pickInDialog(activity.mi_displayFormat, R.string.dialog_display_phone_format, 1);

		assertEquals("Alice | 6502530000 | (650) 253-0000 |  | [x]", row(0));
		assertEquals("NATIONAL", activity.mi_displayFormat.getTitle());
		assertEquals(R.drawable.location_place, icon(activity.mi_displayFormat));
	}

	@Test
	public void localNotesAreShownWithTheirTitle() {
		start("us", "6502530000", Phone.TYPE_HOME);

		// Row 0 turns local notes on, so a number of the SIM's own region also gets its place
		// description.
		pickInDialog(activity.mi_localDescription, R.string.dialog_display_local_description, 0);

		assertEquals("Alice | 6502530000 | +1 650-253-0000 | Mountain View, CA | [x]", row(0));
		assertEquals(activity.getString(R.string.menu_show_local_description), activity.mi_localDescription.getTitle());
	}

	@Test
	public void sortPutsInvalidNumbersFirst() {
		start("us", "6502530000", Phone.TYPE_HOME);
		// The second contact is added after launch, so it only appears once the load button
		// re-reads the contacts; before sorting, name order puts the first contact on top.
		ContactsStandIn.add(activity.getContentResolver(), "Bob", "12", Phone.TYPE_HOME);
		activity.findViewById(R.id.load).performClick();
		Start.idle();
		assertTrue(row(0).startsWith("Alice"));

		// After error-first is chosen, the contact with the invalid "12" moves ahead of the valid
		// one.
		pickInPopup(activity.mi_sortBy, activity.getString(R.string.menu_sort_by_error_first));

		assertTrue(row(0).startsWith("Bob"));
	}

	@Test
	public void contactTypeCheckMovesFixedLineMobileToHome() {
		// A German fixed-line number is stored as mobile; with the check on, its note records the
		// type change, and Start.row shows the note's newline as a trailing space.
		start("de", "030 1234567", Phone.TYPE_MOBILE);

		pickInPopup(activity.mi_checkContactType, activity.getString(R.string.menu_check_contact_type_yes));

		assertEquals("Alice | 030 1234567 | +49-30-123-4567 | Mobile > Home  | [x]", row(0));
	}

	@Test
	public void extensionBecomesWait() {
		// By default " ext. 12" is kept in that form; choosing wait rewrites it as ";12".
		start("us", "650 253 0000 ext. 12", Phone.TYPE_HOME);
		assertEquals("Alice | 650 253 0000 ext. 12 | +1 650-253-0000 ext. 12 |  | [x]", row(0));

		pickInPopup(activity.mi_formatExt, activity.getString(R.string.menu_ext_use_wait));

		assertEquals("Alice | 650 253 0000 ext. 12 | +1 650-253-0000 ;12 |  | [x]", row(0));
	}

	@Test
	public void tollFreeFollowsTheDisplayFormat() {
		// The initial setting renders toll-free numbers nationally even though the display format
		// is international; choosing the default makes them follow that format.
		start("us", "1-800-555-0199", Phone.TYPE_WORK);
		assertEquals("Alice | 1-800-555-0199 | (800) 555-0199 |  | [x]", row(0));

		pickInPopup(activity.mi_formatTollPremium, activity.getString(R.string.menu_toll_premium_default));

		assertEquals("Alice | 1-800-555-0199 | +1 800-555-0199 |  | [x]", row(0));
	}

	@Test
	public void ratingOpensTheStorePage() {
		start("us", "6502530000", Phone.TYPE_HOME);

		// The rating item starts a view intent instead of opening a dialog, so the next started
		// activity is inspected; its URI has the form DialogRater.goToMarket builds from the
		// package name.
		assertTrue(activity.onOptionsItemSelected(activity.mi_giveRating));

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=angel.phoneformat", intent.getDataString());
	}

	@Test
	public void countryWithoutFlagLosesTheIcon() {
		start("us", "6502530000", Phone.TYPE_HOME);

		// A region with no flag drawable leaves the item with no icon at all.
		pickInPopup(activity.mi_countryCode, "Kosovo ; XK");

		assertEquals("XK", activity.mi_countryCode.getTitle());
		assertNull(activity.mi_countryCode.getIcon());
	}
}
