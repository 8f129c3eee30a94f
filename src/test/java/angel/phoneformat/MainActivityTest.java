package angel.phoneformat;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;

import host.ContactsStandIn;
import host.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs that MainActivity runs on its list, over the contacts stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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

		assertEquals(3, list.getCount());
		assertEquals("Alice | 6502530000 | +1 650-253-0000 |  | [x]", Start.row(list, 0));
		assertEquals("Bob | 2125550134 | +1 212-555-0134 |  | [x]", Start.row(list, 1));
		assertEquals("Carl | 12 | 12 | ! | [ ]", Start.row(list, 2));
	}
}
