package angel.phoneformat;

import android.os.Bundle;

import angel.activity.Activity3Menu;
import angel.handler.AdapterContactList;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class MainActivity extends Activity3Menu {

	private final static String TAG = "Angel:MainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		            
        handlerContactTable.setAdapter(new AdapterContactList(this));
        
        initializeAds();
        
	}//end public void onCreate(Bundle savedInstanceState)
    
    
	/** Initializes the Google Ads. */
	private void initializeAds() {
		AdRequest adRequest = new AdRequest();
		// The current layout must hold an AdView with id ad; a missing view makes loadAd throw
		// NullPointerException, another view type ClassCastException.
		AdView adview = (AdView) findViewById(R.id.ad);
		adview.loadAd(adRequest);

	}// end initializeAds()
	
	
	
}//end public class MainActivity extends Activity3Menu
