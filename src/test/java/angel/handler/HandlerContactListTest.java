/*
 * Runs one number at a time through HandlerContactList's populate batch. It checks what the batch
 * writes back into the EntityPhone: the new number, the notes, validity, the update mark and the
 * type. setUp resets the parameters before each test to region US, international format, notes
 * off, type check off, toll-free always national and default extensions. Tests change single
 * settings between calls, and each call of format uses the settings in force at that moment. The
 * last test checks the sort orders of ArrayPhones.sortBy.
 */
package angel.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.ContactsContract.CommonDataKinds.Phone;

import angel.entity.ArrayPhones;
import angel.entity.EntityPhone;
import angel.entity.PhoneTypes;
import angel.entity.TwitchParameters;
import angel.enumtypes.E_ExtFormat;
import angel.enumtypes.E_SortBy;
import angel.enumtypes.E_TollPremiumFormat;

import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The formatting rules of the populate batches, and the sort orders of the list. */
@RunWith(RobolectricTestRunner.class)
public class HandlerContactListTest {
	/**
	 * Shared by every format call in a test; a setting changed mid-test applies from the next call
	 * on.
	 */
	private TwitchParameters params;

	@Before
	public void setUp() {
		params = new TwitchParameters();
		params.setCountryIso("US");
		params.setPhoneFormat(PhoneNumberFormat.INTERNATIONAL);
		params.setShowLocalNotes(false);
		params.setSortBy(E_SortBy.Name);
		params.setCheckContactType(false);
		params.setTollPremiumFormat(E_TollPremiumFormat.AlwaysNational);
		params.setExtFormat(E_ExtFormat.Default);
	}

	/**
	 * Wraps the number in a one-element list and initialises the batch with the list, the
	 * parameters and the type labels. It then runs the batch from index 0, which updates the phone
	 * in place, and returns that same phone.
	 */
	private EntityPhone format(String number, int type) {
		EntityPhone phone = new EntityPhone("1", "Name", number, type, null);
		ArrayPhones phones = new ArrayPhones();
		phones.add(phone);
		HandlerContactList.initBatchPopulateContactList(new HandlerContactList.ParamPopulateContactList(
				phones, params, new PhoneTypes(RuntimeEnvironment.getApplication().getResources())), 100);
		HandlerContactList.doBatchPopulateContactList(0);
		return phone;
	}

	private String formatted(String number) {
		return format(number, Phone.TYPE_HOME).getPhoneNumberNew();
	}

	@Test
	public void nationalFormatOnlyForTheChosenRegion() {
		// In international format a US number gets the +1 prefix. With national format, only
		// numbers of the chosen region are shortened, so the UK number stays international.
		assertEquals("+1 650-253-0000", formatted("6502530000"));
		params.setPhoneFormat(PhoneNumberFormat.NATIONAL);
		assertEquals("(650) 253-0000", formatted("6502530000"));
		assertEquals("+44 20 7946 0000", formatted("+44 20 7946 0000"));
	}

	@Test
	public void extensionMarksBecomeWaitOrPause() {
		// Both "ext." and "x" are read as extension marks: Wait writes the extension after ";",
		// Pause writes it after ",", and Default keeps the " ext. " form.
		params.setExtFormat(E_ExtFormat.Wait);
		assertEquals("+1 650-253-0000 ;12", formatted("650 253 0000 ext. 12"));
		params.setExtFormat(E_ExtFormat.Pause);
		assertEquals("+1 650-253-0000 ,12", formatted("650 253 0000 x12"));
		params.setExtFormat(E_ExtFormat.Default);
		assertEquals("+1 650-253-0000 ext. 12", formatted("650 253 0000 ext. 12"));
	}

	@Test
	public void tollFreeIsNationalOnlyWhenAlwaysNational() {
		// AlwaysNational, the setUp value, renders toll-free numbers nationally even under
		// international format; UseDefault lets them follow that format.
		assertEquals("(800) 555-0199", formatted("1-800-555-0199"));
		params.setTollPremiumFormat(E_TollPremiumFormat.UseDefault);
		assertEquals("+1 800-555-0199", formatted("1-800-555-0199"));
	}

	@Test
	public void germanNumbersAreGroupedOnce() {
		// With region DE and national format, the grouped digits come out as 030-1234-56789. A
		// ";56" already in the input is carried over once, after a space, and is not grouped with
		// the digits.
		params.setCountryIso("DE");
		params.setPhoneFormat(PhoneNumberFormat.NATIONAL);
		assertEquals("030-1234-56789", formatted("030 123456789"));
		assertEquals("030-123-4567 ;56", formatted("030 1234567;56"));
	}

	@Test
	public void localNotesOnlyWhenShownOrForeign() {
		// With notes off, a number of the chosen region gets an empty note, but a foreign number
		// still gets its place. Turning notes on gives the local number its place too.
		assertEquals("", format("6502530000", Phone.TYPE_HOME).getDescription());
		assertEquals("Berlin", format("+49 30 1234567", Phone.TYPE_HOME).getDescription());
		params.setShowLocalNotes(true);
		assertEquals("Mountain View, CA", format("6502530000", Phone.TYPE_HOME).getDescription());
	}

	@Test
	public void unparsableImpossibleAndInvalidNumbersAreMarked() {
		// Unparsable text, a too-short number and a number that parses but is invalid all behave
		// alike. Each keeps its original text, gets the "!" note, and is neither valid nor marked
		// for update.
		for (String number : new String[] { "abc", "12", "0123456789" }) {
			EntityPhone phone = format(number, Phone.TYPE_HOME);
			assertEquals(number, phone.getPhoneNumberNew());
			assertEquals("!", phone.getDescription());
			assertFalse(phone.isValidNumber());
			assertFalse(phone.isUpdateNumber());
		}
	}

	@Test
	public void starCodesAreLeftAlone() {
		// A star service code stays unchanged and counts as valid, yet it is not marked for
		// update.
		EntityPhone phone = format("*611", Phone.TYPE_MOBILE);
		assertEquals("*611", phone.getPhoneNumberNew());
		assertTrue(phone.isValidNumber());
		assertFalse(phone.isUpdateNumber());
	}

	@Test
	public void contactTypeFollowsMobileOrFixedLineWhenChecked() {
		// With the check off, the stored type is kept. With it on, a fixed-line number stored as
		// mobile becomes home and gets a "Mobile > Home" note ending in a newline. A mobile number
		// stored as home becomes mobile, while a mobile number stored as work stays work.
		params.setCountryIso("DE");
		assertEquals(Phone.TYPE_MOBILE, format("030 1234567", Phone.TYPE_MOBILE).getPhoneTypeNew());
		params.setCheckContactType(true);
		EntityPhone fixed = format("030 1234567", Phone.TYPE_MOBILE);
		assertEquals(Phone.TYPE_HOME, fixed.getPhoneTypeNew());
		assertEquals("Mobile > Home\n", fixed.getDescription());
		assertEquals(Phone.TYPE_MOBILE, format("0151 12345678", Phone.TYPE_HOME).getPhoneTypeNew());
		assertEquals(Phone.TYPE_WORK, format("0151 12345678", Phone.TYPE_WORK).getPhoneTypeNew());
	}

	@Test
	public void listSortsByNameInvalidFirstOrSelectedFirst() {
		// Carl is invalid and unmarked, Bert is valid but unmarked, and anna is valid and marked
		// for update.
		ArrayPhones phones = new ArrayPhones();
		EntityPhone carl = new EntityPhone("1", "Carl", "1", Phone.TYPE_HOME, null);
		EntityPhone bert = new EntityPhone("2", "Bert", "2", Phone.TYPE_HOME, null);
		EntityPhone anna = new EntityPhone("3", "anna", "3", Phone.TYPE_HOME, null);
		phones.add(carl);
		phones.add(bert);
		phones.add(anna);
		carl.setIsValidNumber(false);
		carl.setUpdateNumber(false);
		bert.setUpdateNumber(false);

		// Name order ignores case, so "anna" comes before "Bert". InvalidFirst puts Carl first and
		// keeps the rest in the earlier order. SelectedFirst puts the marked anna first, and Carl
		// stays ahead of Bert as in the order before it.
		phones.sortBy(E_SortBy.Name);
		assertEquals("anna Bert Carl", names(phones));
		phones.sortBy(E_SortBy.InvalidFirst);
		assertEquals("Carl anna Bert", names(phones));
		phones.sortBy(E_SortBy.SelectedFirst);
		assertEquals("anna Carl Bert", names(phones));
	}

	/**
	 * Joins the names in list order with one space between them and no leading space.
	 */
	private static String names(ArrayPhones phones) {
		StringBuilder names = new StringBuilder();
		for (EntityPhone phone : phones.getContainer()) {
			names.append(names.length() > 0 ? " " : "").append(phone.getName());
		}
		return names.toString();
	}
}
