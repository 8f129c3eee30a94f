/*
 * Base screen for the contact list: it loads the settings object, wires up the widgets from the
 * main layout, and switches the screen between busy and idle. In onCreate, a fresh start reads
 * twitchParams from shared preferences, passing the SIM country ISO in upper case and fixed
 * format, sort and extension options. A recreation reads them back from the saved bundle. The
 * settings are written to the bundle in onSaveInstanceState and to preferences in onStop.
 * Subclasses use getParam* to wrap twitchParams or the content resolver for the list handler, and
 * call showProgressBar around background work.
 */
package angel.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import angel.entity.ArrayPhones;
import angel.entity.CountryCodes;
import angel.entity.PhoneTypes;
import angel.entity.TwitchParameters;
import angel.enumtypes.E_ExtFormat;
import angel.enumtypes.E_SortBy;
import angel.enumtypes.E_TollPremiumFormat;
import angel.handler.HandlerContactList;
import angel.handler.HandlerContactTable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import lib.angel.twitch.R;

public class Activity1Widgets extends FragmentActivity
{
private static final String TAG="Angel:MainActivity";
    /**
     * Settings shared by the whole screen; filled in onCreate before any subclass code reads it,
     * then persisted on save and stop.
     */
    TwitchParameters twitchParams;
    protected CountryCodes countryCodes;
	
    protected Button update, load;
    protected CheckBox checkbox;

	protected ProgressBar progressBar;
	protected ProgressBar progressBar_horizontal;
	
	protected HandlerContactTable handlerContactTable;
//----------------------------
	protected MenuItem mi_countryCode, mi_sortBy, mi_localDescription ;
	protected MenuItem mi_displayFormat;
	protected MenuItem mi_formatExt, mi_checkContactType, mi_formatTollPremium;
	protected MenuItem mi_giveRating;
	protected Menu optionsMenu;
//------------------------------------------------------------------
protected void onCreate(Bundle savedInstanceState)
{
	Log.i(TAG,"onCreate(Button)");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);

    //TWITCH parms management
      twitchParams = new TwitchParameters();
    // A null bundle means the activity is starting fresh rather than being recreated, so stored
    // preferences are the only source of settings.
    if (savedInstanceState == null )
    {   // new instance:     init
    	
    	Log.i(TAG,"new instance: call init()");
		twitchParams.getFromSharedPreference(      this,
											        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase(),
									        		PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL,
									        		false,
									        		E_SortBy.SelectedFirst,
									        		false,
									        		E_TollPremiumFormat.AlwaysNational,
									        		E_ExtFormat.Default
													);

    }
    else
    {   // old instance:         reuse previous activity parameters

    	Log.i(TAG,"old instance: ");
		twitchParams.getFromBundle(savedInstanceState);

    }

    // The display stays on for as long as this window is showing.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    Log.i(TAG,"initializePanels()");
    // Must run after setContentView, because findViewById only finds views in the inflated main
    // layout; called earlier, every widget field would be null.
    initializePanels();

}
//-------------------------------------------------------
protected void onSaveInstanceState(Bundle savedInstanceState)
{
    super.onSaveInstanceState(savedInstanceState);
	// Writing here lets the else branch of onCreate restore the same settings when the activity is
	// recreated.
	twitchParams.saveIntoBundle(savedInstanceState);

}
//-------------------------------------------------------

protected void onStop()
{
    super.onStop();
    // Persisting on every stop means the next fresh start reads the latest settings from
    // preferences.
    twitchParams.saveIntoSharedPreference(this);

}
//-------------------------------------------------------------
protected HandlerContactList.ParamPopulateContactList getParamPopulateContactList(ArrayPhones phones)
{
	// A new PhoneTypes is built from the current resources on each call, so each populate run gets
	// its own instance.
	return(new HandlerContactList.ParamPopulateContactList(phones, twitchParams, new PhoneTypes(getResources())));
	
}
//-------------------------------------------------------------
protected HandlerContactList.ParamUpdateContactList getParamUpdateContactList(ArrayPhones phones)
{
	return(new HandlerContactList.ParamUpdateContactList(getContentResolver(), phones));
	
}
//----------------------------
    private void initializePanels()
    {
        update				= (Button) findViewById(R.id.update);
        load				= (Button) findViewById(R.id.load);
		handlerContactTable	= new HandlerContactTable(this, (ListView) findViewById(R.id.list));

		progressBar				= (ProgressBar) findViewById(R.id.progress_bar);
		progressBar_horizontal = (ProgressBar) findViewById(R.id.progress_bar_horizontal);
        
        checkbox            = (CheckBox) findViewById(R.id.checkbox_header);

    }

	/**
	 * Busy state shows the spinner, hides the table and disables update and load so no second job
	 * can be started from them; idle state reverses this. Only the idle branch touches the
	 * horizontal bar, so callers that want it must show it themselves.
	 */
	protected void showProgressBar(boolean computing)
	{
		if (computing == true)
		{	progressBar.setVisibility(View.VISIBLE);
			handlerContactTable.setVisibility(View.INVISIBLE);
			enableButtons(false);
		}
		else
		{
			progressBar.setVisibility(View.INVISIBLE);
			progressBar_horizontal.setVisibility(View.INVISIBLE);

			handlerContactTable.setVisibility(View.VISIBLE);
			enableButtons(    true);

		}

	}
//-----------------------------------------------------------
//-----------------------------------------------------------
	private void enableButtons(boolean	trueFalse)
	{
		update.setEnabled(trueFalse);
		load.setEnabled(trueFalse);
	}


	/**
	 * Logs under the activity tag and shows a short toast, unlike doToast, which shows a long
	 * toast and does not log.
	 */
	protected void doComment(String msg)
	{
		Log.i(TAG,msg);
        Toast.makeText(Activity1Widgets.this, msg, Toast.LENGTH_SHORT).show();

	}
//=======================================
	public void doToast(String	message)
	{
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

}
