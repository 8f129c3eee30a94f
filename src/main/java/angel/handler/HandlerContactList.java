/*
 * Reads phone rows from the Android contacts provider into an ArrayPhones list, reformats each
 * number with libphonenumber, and writes changed numbers and phone types back to the provider in
 * batches. Population and update each run in two steps. An init method stores the input and batch
 * size in static fields and returns the batch count. The caller then invokes the matching do
 * method once for each batch index, from 0 up to that count minus one. The populate pass marks
 * each EntityPhone with a new number, new type, description and update flag, and the update pass
 * reads those marks to build provider operations. Because the state is static, a later init call
 * replaces the state used by any run still in progress.
 */
package angel.handler;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Log;

import angel.entity.ArrayPhones;
import angel.entity.EntityPhone;
import angel.entity.PhoneTypes;
import angel.entity.TwitchParameters;
import angel.enumtypes.E_ExtFormat;
import angel.enumtypes.E_TollPremiumFormat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType;
import com.google.i18n.phonenumbers.PhoneNumberUtil.ValidationResult;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HandlerContactList
{
	/**
	 * A number whose trimmed form starts with this character is skipped by the populate pass: it
	 * is not parsed, not reformatted and not counted as invalid.
	 */
	private static final char ASTERISK_SIGN = '*';

	////////////////////////////////////////////////////////////////////////
	// query for contact list
	////////////////////////////////////////////////////////////////////////

	private final static String[] projection = new String[]
	{ ContactsContract.Data._ID,
			ContactsContract.Data.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone.NUMBER,
			ContactsContract.CommonDataKinds.Phone.TYPE,
			ContactsContract.CommonDataKinds.Phone.LABEL };
	/**
	 * Keeps only phone-number data rows; the MIME type constant is embedded as a quoted SQL string
	 * literal.
	 */
	private final static String selection =
			ContactsContract.Data.MIMETYPE + "='" +
					ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE +
					"'";
	/**
	 * Rows are ordered by display name, then by number, so entries of one contact come out grouped
	 * together.
	 */
	private final static String sort_order =
			ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "," +
					ContactsContract.CommonDataKinds.Phone.NUMBER + " ASC";

	public final static String TAG = "Angel:HandlerContactList";
	/**
	 * Returns one EntityPhone for each phone row that has a non-empty id and a non-empty number.
	 * If a NullPointerException occurs (for example, when the provider returns a null cursor) or a
	 * NumberFormatException occurs, the error is logged and the phones gathered so far are
	 * returned, which may be an empty list.
	 */
	public static ArrayPhones queryContactsList(ContentResolver contentResolver)
	{
		final Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		ArrayPhones ePhones = new ArrayPhones();

		try
		{
			final Cursor cursor = contentResolver.query(uri, projection,
					selection, null, sort_order);
			while (cursor.moveToNext())
			{
				final String phoneId = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Data._ID));
				final String phoneNum = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				// Rows lacking an id or a number are dropped silently rather than turned into
				// entities.
				if (phoneId != null && phoneId.length() > 0)
				{
					if (phoneNum != null && phoneNum.length() > 0)
					{
						final String name = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
						final int phoneType = cursor
								.getInt(cursor
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
						final String phoneLabel = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));

						EntityPhone ep = new EntityPhone(phoneId, name, phoneNum,
								phoneType, phoneLabel);

						ePhones.add(ep);
					}
				}
			}
			cursor.close();

		}
		catch (NullPointerException e)
		{
			Log.e(TAG, "NPE on query contact list");
		}
		catch (NumberFormatException nfe)
		{
			Log.e(TAG, "NFE on query contact list");
		}
		return ePhones;
	}

	////////////////////////////////////////////////////////////////////////
	// update of contact list
	////////////////////////////////////////////////////////////////////////

	private static ContentResolver update_contentResolver;
	/**
	 * This is the list that doBatchUpdateContactList slices into batches. It is set only by
	 * initBatchUpdateContactList, which must run first.
	 */
	private static ArrayList<EntityPhone> update_eps;
	private static int update_batchSize;
	/**
	 * The first argument selects a single data row by its id. The second restricts the match to
	 * phone rows, so an update can only change a phone entry.
	 */
	private final static String update_selection =
			ContactsContract.Data._ID +
					" = ? AND " +
					ContactsContract.Data.MIMETYPE +
					" = ? ";
	private final static Uri update_uri =
			ContactsContract.Data.CONTENT_URI;

	/**
	 * Stores the resolver, the phone list and the batch size, then returns how many batches the
	 * update needs. A batch size outside 100..500 falls back to 100, so 50 and 600 both become
	 * 100. For example, 250 phones with a size of 100 give 2.5, which rounds up to 3 batches
	 * (indexes 0 to 2). An empty list gives 0 batches.
	 */
	public static int initBatchUpdateContactList(ParamUpdateContactList param_duc, int inBatchsize)
	{
		update_contentResolver = param_duc.contentResolver;

		int batchsize;
		if (inBatchsize < 100 || inBatchsize > 500)
		{
			batchsize = 100;
		}
		else
		{
			batchsize = inBatchsize;
		}
		update_batchSize = batchsize;

		update_eps = param_duc.arrayPhones.getContainer();
		double batches = (double) update_eps.size() / (double) batchsize;

		Log.d(TAG, "init completed: batches expected=" + Math.ceil(batches));
		return (int) Math.ceil(batches);
	}

	/**
	 * Turns each flagged phone in batch number batchcount into one update operation and sends all
	 * of them in a single applyBatch call. Returns the number of results, which is one for each
	 * operation applied; a failure or an empty batch returns 0. For example, with a size of 100
	 * and 250 phones, batch 2 covers indexes 200 to 250. batchcount must stay below the count
	 * returned by init, because subList rejects a start index past the end.
	 */
	public static int doBatchUpdateContactList(int batchcount)
	{
		int numRowsUpdated = 0;
		int idxStart = batchcount * update_batchSize;
		int idxEnd = idxStart + update_batchSize;
		if (idxEnd > update_eps.size())
		{
			idxEnd = update_eps.size();
		}

		List<EntityPhone> epsSubList = update_eps.subList(idxStart, idxEnd);

		// Build the array of operations
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>(update_batchSize);

		try
		{
			for (EntityPhone eachPhone : epsSubList)
			{
				// Phones whose update flag was not set by the populate pass produce no operation.
				if (eachPhone.isUpdateNumber())
				{
					// When both values changed, one operation sets both columns instead of two
					// operations on the same row.
					if (eachPhone.isPhoneTypeChanged() && eachPhone.isNumberChanged())
					{
						Log.d(TAG, "DO NUMBER + PHONE_TYPE UPDATE FOR " + eachPhone.toString());

						// create content values with new phone type and number
						int phoneTypeNew = eachPhone.getPhoneTypeNew();
						String phoneNumberNew = eachPhone.getPhoneNumberNew();
						ops.add(ContentProviderOperation.newUpdate(update_uri)
								.withSelection(update_selection,
										new String[]
										{ eachPhone.getPhoneId ()
										, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
										})
								.withValue(
										ContactsContract.CommonDataKinds.Phone.TYPE,
										phoneTypeNew)
								.withValue(
										ContactsContract.CommonDataKinds.Phone.NUMBER,
										phoneNumberNew)
								.build()
								);
					}
					else
					{	if (eachPhone.isPhoneTypeChanged())
						{
							Log.d(TAG, "DO PHONE_TYPE UPDATE FOR " + eachPhone.toString());

							// create content values with new phone type
							int phoneTypeNew = eachPhone.getPhoneTypeNew();
							ops.add(ContentProviderOperation.newUpdate(update_uri)
									.withSelection(update_selection,
											new String[]
											{ eachPhone.getPhoneId ()
											, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
											})
									.withValue(
											ContactsContract.CommonDataKinds.Phone.TYPE,
											phoneTypeNew)
									.build()
									);
						}
						else
						{
							if (eachPhone.isNumberChanged())
							{
								Log.d(TAG, "DO NUMBER UPDATE FOR " + eachPhone.toString());

								// create content values with new phone number
								String phoneNumberNew = eachPhone.getPhoneNumberNew();
								ops.add(ContentProviderOperation.newUpdate(update_uri)
										.withSelection(update_selection,
												new String[]
												{ eachPhone.getPhoneId ()
												, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
												})
										.withValue(
												ContactsContract.CommonDataKinds.Phone.NUMBER,
												phoneNumberNew)
										.build()
										);
							}
						}
					}
				}
			}

			try
			{
				// A RemoteException or OperationApplicationException skips the count and leaves
				// the result at 0. The exceptions are caught by the outer handlers, so the
				// notification below still runs.
				ContentProviderResult[] results = update_contentResolver.applyBatch(
						ContactsContract.AUTHORITY, ops);
				if (results != null)
				{
					numRowsUpdated += results.length;
				}
				else
				{
					Log.w(TAG, "batch update failed");
				}
			}
			catch (NullPointerException e)
			{
				Log.e(TAG, "NPE on applybatch for #" + idxStart + " to #"
						+ (idxEnd));
			}

		}
		catch (RemoteException e)
		{
			Log.e(TAG, "RemoteException");
		}
		catch (OperationApplicationException e)
		{
			Log.e(TAG, "OperationApplicationException");
		}

		// Runs after every batch, including failed ones, so observers of the data URI refresh.
		update_contentResolver.notifyChange(update_uri, null);

		return numRowsUpdated;
	}


	/**
	 * Only regions matching "DE", in any letter case, get extra grouping. A null number, a null
	 * region or any other region is returned unchanged.
	 */
	private static String customizePhoneNumber(String inPhoneNumber, String countryIso)
	{
		String outPhoneNumber = inPhoneNumber;

		if (inPhoneNumber != null && countryIso != null)
		{
			if (countryIso.equalsIgnoreCase("DE"))
			{
				outPhoneNumber = customizeDE (inPhoneNumber);
			}
		}
		return (outPhoneNumber);
	}

	/**
	 * Turns spaces into hyphens, then splits the last group of characters with another hyphen when
	 * that group is 5 to 10 characters long. For example, "030 12345678" becomes "030-12345678";
	 * the last hyphen is at 3, so startPos is 4, and the group length is 12 - 4 = 8. A hyphen is
	 * inserted at 8, giving "030-1234-5678". Groups shorter than 5 or longer than 10 characters
	 * stay as they are.
	 */
	private static String customizeDE(String phoneNumber)
	{

		// separators should first convert " " to "-"
		String tempPhoneNumber = phoneNumber.replace(" ", "-");

		StringBuilder sb = new StringBuilder(tempPhoneNumber);

		int startPos = tempPhoneNumber.lastIndexOf("-");

		// Without any hyphen, the whole string counts as the last group.
		startPos = (startPos == -1) ? 0 : (startPos + 1);
		int endPos = tempPhoneNumber.length();

		int numDigits = endPos - startPos;

		// split the last group of digits
		switch (numDigits)
		{
			case 5: // 2 / 3
				sb.insert(startPos + 2, '-');
				break;
			case 6: // 3 / 3
				sb.insert(startPos + 3, '-');
				break;
			case 7: // 3 / 4
				sb.insert(startPos + 3, '-');
				break;
			case 8: // 4 / 4
				sb.insert(startPos + 4, '-');
				break;
			case 9: // 4 / 5
				sb.insert(startPos + 4, '-');
				break;
			case 10: // 5 / 5
				sb.insert(startPos + 5, '-');
				break;
			default:
				break;
		}
		return sb.toString();
	}





	////////////////////////////////////////////////////////////////////////
	// population of contact list
	////////////////////////////////////////////////////////////////////////

	private static final String waitPause = "[,;pwPW]";
	/**
	 * Set by initBatchPopulateContactList and read by doBatchPopulateContactList and
	 * getPopulatedContactList, so init must run before either of them.
	 */
	private static ParamPopulateContactList populate_params;
	private static int populate_batchSize;


	/**
	 * Applies the same batch-size fallback and rounding as initBatchUpdateContactList. It keeps a
	 * reference to the parameter object, whose phone list is then changed in place by each batch.
	 */
	public static int initBatchPopulateContactList
			( ParamPopulateContactList param_pl
					, int inBatchsize
			)
	{
		int batchsize;
		if (inBatchsize < 100 || inBatchsize > 500)
		{
			batchsize = 100;
		}
		else
		{
			batchsize = inBatchsize;
		}
		populate_batchSize = batchsize;
		populate_params = param_pl;

		int numphones = populate_params.arrayPhones.getContainer().size();
		double batches = (double) numphones / (double) batchsize;

		Log.d(TAG, "init completed: batches expected=" + Math.ceil(batches));
		return (int) Math.ceil(batches);
	}


	/**
	 * Sorts the populated list in place by the configured key and returns that same list. Sorting
	 * reorders the indexes the batches refer to, so calling this between populate batches would
	 * change which phones later batches cover.
	 */
	public static ArrayPhones getPopulatedContactList ()
	{
		populate_params.arrayPhones.sortBy(populate_params.twitchParams.getSortBy());
		return populate_params.arrayPhones;
	}



	/**
	 * For each phone in batch number batchcount, the number is first rewritten by the extension
	 * setting and any wait/pause suffix is split off. The rest is parsed with the configured
	 * country as the default region. If that part is a possible number and valid for its region,
	 * it is formatted and stored as the new number, along with any phone-type change and a
	 * location note. Otherwise the phone is marked invalid with "!". Returns how many phones in
	 * this batch were marked invalid.
	 */
	public static int doBatchPopulateContactList(int batchcount)
	{
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		PhoneNumberOfflineGeocoder geoCoder = PhoneNumberOfflineGeocoder
				.getInstance();

		int invalidNumbers = 0;

		String param_countryIso = populate_params.twitchParams.getCountryIso();
		PhoneNumberFormat param_pformat = populate_params.twitchParams.getPhoneFormat();
		boolean param_showDescription = populate_params.twitchParams.isShowLocalNotes();
		boolean param_checkContactType = populate_params.twitchParams.isCheckContactType();
		PhoneTypes param_phoneTypes = populate_params.phoneTypes;
		E_TollPremiumFormat param_TollPremiumFormat = populate_params.twitchParams.getTollPremiumFormat();
		E_ExtFormat param_extFormat = populate_params.twitchParams.getExtFormat();


		int epsSize = populate_params.arrayPhones.getContainer().size();

		int idxStart = batchcount * populate_batchSize;
		int idxEnd = idxStart + populate_batchSize;
		if (idxEnd > epsSize)
		{
			idxEnd = epsSize;
		}

		List<EntityPhone> epsSubList = populate_params.arrayPhones.getContainer().subList (idxStart, idxEnd);

		for (EntityPhone eachPhone : epsSubList)
		{
			String rawPhoneNumber = eachPhone.getPhoneNumber();

			// The longer "ext." is replaced before the single "x", so it becomes one separator
			// character rather than "e;t.". Wait uses ';' and Pause uses ','. Both characters are
			// then treated as wait/pause separators below.
			switch (param_extFormat)
			{
				case Wait:
					rawPhoneNumber = rawPhoneNumber.replace("ext.", ";");
					rawPhoneNumber = rawPhoneNumber.replace("x", ";");
					break;
				case Pause:
					rawPhoneNumber = rawPhoneNumber.replace("ext.", ",");
					rawPhoneNumber = rawPhoneNumber.replace("x", ",");
					break;
				case Default:
					// nothing to do
					break;
				default:
					throw new AssertionError(param_extFormat.name());
			}

			// Splits at the first of , ; p w P W into at most two parts. For example, "0301234;56"
			// gives "0301234" and "56"; index is 7, and the suffix kept is " ;56", with its spaces
			// removed.
			String tokens[] = rawPhoneNumber.split(waitPause, 2);

			int index;
			if (tokens.length > 1)
			{
				index = tokens[0].length();
			}
			else
			{
				index = -1;
			}


			String phoneNum = tokens[0].trim();
			String waitPauseComponent = null;

			if (index != -1)
			{
				waitPauseComponent = " "
						+ rawPhoneNumber.substring(index).replace(" ", "");
			}


			// if number is not empty, and does not start with *
			if (phoneNum.length() > 0
					&& (phoneNum.charAt(0) != ASTERISK_SIGN)
					)
			{
				// Parsing uses param_countryIso as the region for numbers written without a
				// leading +. Unparsable input throws NumberParseException, and the phone is
				// counted invalid.
				try
				{
					// parse the number and retrieve the region
					PhoneNumber protoPhoneNumber = new PhoneNumber();
					phoneUtil.parse(phoneNum, param_countryIso,
							protoPhoneNumber);

					String regionCodeOfNumber = phoneUtil.getRegionCodeForNumber (protoPhoneNumber);
					// When the parsed number maps to no single region, the main region of its
					// country calling code is used instead.
					if (regionCodeOfNumber == null)
					{
						// the most important country of the dialing code
						regionCodeOfNumber = phoneUtil
								.getRegionCodeForCountryCode(protoPhoneNumber
										.getCountryCode());
						Log.w(TAG, "phone:" + protoPhoneNumber.getRawInput() + ", region unknown, use "
								+ protoPhoneNumber.getCountryCode());
					}

                    // check validity of number (reason can be ignored)
                    ValidationResult reason = phoneUtil
                            .isPossibleNumberWithReason(protoPhoneNumber);
                    // A number whose length is not possible for its region skips formatting and is
                    // counted invalid.
                    if (reason == ValidationResult.IS_POSSIBLE)
                    {

                        boolean showDescription = true;

                        // defaults
                        PhoneNumberFormat pformat = PhoneNumberFormat.INTERNATIONAL;

                        // Numbers from the configured country use the chosen format and note
                        // setting. Foreign numbers are always formatted INTERNATIONAL and always
                        // get a location note. For example, with country "DE", a number in region
                        // "FR" is formatted INTERNATIONAL.
                        if (param_countryIso.equalsIgnoreCase(regionCodeOfNumber))
                        {
                            // national values
                            pformat = param_pformat;
                            showDescription = param_showDescription;
                        }

                        PhoneNumberType tel = phoneUtil
                                .getNumberType(protoPhoneNumber);
                        // When type checking is on, a fixed-line number stored as mobile is
                        // switched to home, and a mobile number stored as home is switched to
                        // mobile. The description records the change as old label, " > ", then new
                        // label. Toll-free, premium and shared-cost numbers are forced to NATIONAL
                        // under AlwaysNational, even when they are foreign.
                        switch (tel)
                        {
                            case FIXED_LINE:
                                // if changing PhoneType is requested
                                if (param_checkContactType)
                                {
                                    // and matches certain criteria
                                    if (eachPhone.getPhoneType() == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                                    {
                                        int wantedPhoneType = ContactsContract.CommonDataKinds.Phone.TYPE_HOME;

                                        String description = param_phoneTypes.getTypeLabel(eachPhone.getPhoneType()) +
                                                " > " +
                                                param_phoneTypes.getTypeLabel(wantedPhoneType) + "\n";
                                        eachPhone.setPhoneTypeNew(wantedPhoneType);
                                        eachPhone.setDescription (description);
                                    }
                                }

                                break;
                            case MOBILE:
                                // if changing PhoneType is requested
                                if (param_checkContactType)
                                {
                                    // and matches certain criteria
                                    if (eachPhone.getPhoneType() == ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
                                    {
                                        int wantedPhoneType = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;

                                        String description = param_phoneTypes.getTypeLabel(eachPhone.getPhoneType()) +
                                                " > " +
                                                param_phoneTypes.getTypeLabel(wantedPhoneType) + "\n";
                                        eachPhone.setPhoneTypeNew(wantedPhoneType);
                                        eachPhone.setDescription (description);
                                    }
                                }

                                break;
                            case TOLL_FREE:
                            case PREMIUM_RATE:
                            case SHARED_COST:
                                switch (param_TollPremiumFormat)
                                {
                                    case AlwaysNational:
                                        pformat = PhoneNumberFormat.NATIONAL;
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                // nothing to do
                                break;
                        }

                        // A possible number can still fail validation for its region. It is then
                        // marked "!" and counted invalid, and its number is not rewritten.
                        if (phoneUtil.isValidNumberForRegion(
                                protoPhoneNumber, regionCodeOfNumber))
                        {
                            // format the number according to the chosen scheme
                            String newPhoneNumber = phoneUtil.format(
                                    protoPhoneNumber, pformat);

                            // custom formatting according to country can be
                            // added
                            newPhoneNumber = customizePhoneNumber (newPhoneNumber, regionCodeOfNumber);

                            if (waitPauseComponent != null)
                            {
                                // The wait/pause suffix is added back only after formatting, so
                                // libphonenumber never sees it.
                                newPhoneNumber += waitPauseComponent;
                            }
                            
                            eachPhone.setPhoneNumberNew(newPhoneNumber);

                            // The location note is appended after any type-change text, so both
                            // show. It uses the device locale, and an IncompatibleClassChangeError
                            // from the geocoder only drops the note.
                            if (showDescription)
                            {
                                try
                                {
                                    eachPhone.appendDescription
                                            (geoCoder.getDescriptionForValidNumber
                                                    (protoPhoneNumber,
                                                            Locale.getDefault()));
                                }
                                catch (IncompatibleClassChangeError e)
                                {
                                    // ignore;
                                }
                            }
                        }
                        else
                        {
                            // number is potentially valid for another country
                            eachPhone.setDescription("!");
                            eachPhone.setIsValidNumber(false);
                            invalidNumbers += 1;
                        }
                    }
                    else
                    {
                        eachPhone.setDescription("!");
                        eachPhone.setIsValidNumber(false);
                        invalidNumbers += 1;
                    }
				}
				catch (NumberParseException e)
				{
					eachPhone.setDescription("!");
					eachPhone.setIsValidNumber(false);
					invalidNumbers += 1;
				}
			}

			// The flag is recomputed for every phone in the batch, including skipped and invalid
			// ones. It is cleared again when neither the number nor the type differs, and
			// doBatchUpdateContactList reads it.
			eachPhone.setUpdateNumber ( (eachPhone.isNumberChanged() || eachPhone.isPhoneTypeChanged()));
		}
		if (invalidNumbers > 0)
		{
			Log.w(TAG, "total invalid numbers:" + invalidNumbers);
		}
		return invalidNumbers;
	}

	////////////////////////////////////////////////////////////////////////
	// param data classes
	////////////////////////////////////////////////////////////////////////

	public static class ParamPopulateContactList
	{
		/**
		 * Fields are package-private and read directly by the outer class. The phone list is held
		 * by reference and changed in place by the populate pass.
		 */
		ArrayPhones arrayPhones;
		TwitchParameters twitchParams;
		PhoneTypes phoneTypes;

		public ParamPopulateContactList
				( ArrayPhones inArray
						, TwitchParameters inTwitchParams
						, PhoneTypes inPhoneTypes
				)
		{
			arrayPhones = inArray;
			twitchParams = new TwitchParameters(inTwitchParams);
			phoneTypes = inPhoneTypes;
		}
	}

	/**
	 * Carries the resolver and the phone list that initBatchUpdateContactList stores in its static
	 * fields.
	 */
	public static class ParamUpdateContactList
	{
		ContentResolver contentResolver;
		ArrayPhones arrayPhones;

		public ParamUpdateContactList
				(ContentResolver inCR
						, ArrayPhones inArrayPhones
				)
		{
			contentResolver = inCR;
			arrayPhones = inArrayPhones;
		}
	}
}
