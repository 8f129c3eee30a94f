/*
 * Runs the contact work off the UI thread with three AsyncTasks and chains them. Loading queries
 * the contacts, then passes its result to populate, which builds the list in batches of 100 and
 * fills the table. Update writes the table's phones back in batches and then reloads. onStart and
 * the load button start a reload, and the update button starts an update. The fields lct, pct and
 * uct point at the running tasks so that a reload can cancel an unfinished load and populate. Each
 * task clears its field when it ends. The batch work goes through static HandlerContactList calls
 * that take no list argument, so the init call must come before doBatch and the final getter.
 */
package angel.activity;

import android.content.ContentResolver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import angel.entity.ArrayPhones;
import angel.handler.HandlerContactList;

public class Activity2Async extends Activity1Widgets
{
private static final String	TAG="Angel:Activity2Async";

	//-----------------------------------Async related------------
	PopulateContactsTask	pct;
	LoadContactsTask		lct;
	UpdateContactsTask		uct;

	protected void onCreate(Bundle savedInstanceState)
	{
		Log.i(TAG,"onCreate(Async)");
		super.onCreate(savedInstanceState);
	    // No task is running yet; the null fields let reloadList skip the cancel step the first
	    // time.
	    lct = null;
	    pct = null;
	    uct = null;

		Log.i(TAG,"initializeListener()");
		initializeListener();

	}
//-----------------------------------------------------------
	protected void onStart()
	{
		Log.i(TAG,"onStart - LoadContactsTask().execute()");
		super.onStart();

		// Every return to the foreground re-queries the contacts and drops any load or populate
		// still in progress.
		reloadList();

	}

//-----------------------------------------------------------
//-----------------------------------------------------------
	private void initializeListener()
	{
		//-----------------------------------------------
	    load.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{	reloadList();
			}
	    });
		//-----------------------------------------------
		update.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Takes the phones as they currently stand in the table view and writes them back
				// through an update task.
				ArrayPhones	phones = handlerContactTable.getArrayPhonesListView();
				updateList(phones);
			}

		});

		//-----------------------------------------------
	    checkbox.setOnClickListener(new View.OnClickListener()
	    {
			public void onClick(View v)
			{
				// The header checkbox acts as a select-all: checked checks every row, unchecked
				// clears every row.
				if  (((CheckBox)v).isChecked())		handlerContactTable.checkAllListView();
				else								handlerContactTable.uncheckAllListView();
			}

		});
		//-----------------------------------------------
	}
//-----------------------------------------------------------
//-----------------------------------------------------------
	 //------Help functions to synch
	protected void sort()
	{
		// Reorders the table rows by the sort option held in the current settings.
		handlerContactTable.sortBy(twitchParams.getSortBy());
	}
	 //------Help functions to ASYNC
    protected void reloadList()
    {
	    // A pending load and populate are cancelled first, so only results from the newest query
	    // can reach the table.
	    if (lct != null)
	    {
	    	Log.w(TAG,"AsyncTask Cancel (Query ContactsContract)");
            lct.cancel(true);
            lct = null;        }
	    if (pct != null)
	    {
	    	Log.w(TAG,"AsyncTask Cancel (Populate 1)");
            pct.cancel(true);
            pct = null;           
        }

        lct = new LoadContactsTask();
        lct.execute(getContentResolver());

    }
//--------------------------------------------------------------
	private void populateList(ArrayPhones phones)
	{
	    // The old task is cancelled but its reference is simply overwritten. Its onCancelled only
	    // clears pct when pct still points to it, so it cannot wipe out the new task.
	    if (pct != null)
	    {
	    	Log.w(TAG,"AsyncTask Cancel (Populate 2)");
            pct.cancel(true);
        }

        pct = new PopulateContactsTask();
        pct.execute(getParamPopulateContactList(phones));
		
	}
//-----------------------------------------------------------
//-----------------------------------------------------------
private void updateList(ArrayPhones phones)
{
	 // No running update is checked or cancelled; a second click replaces the reference in uct.
	 uct = new UpdateContactsTask();
	 uct.execute(getParamUpdateContactList(phones));

}
//--------------------------------------------------------------
private class PopulateContactsTask extends AsyncTask<HandlerContactList.ParamPopulateContactList, Integer, ArrayPhones>
{
		//----------------------------
		protected void onPreExecute()
		{
			super.onPreExecute();
			showProgressBar(true);
			// showProgressBar(true) only shows the spinner, so the horizontal bar is reset to zero
			// and shown here for the batch progress.
			progressBar_horizontal.setProgress(0);
			progressBar_horizontal.setVisibility(View.VISIBLE);

		}
		//----------------------------
		protected void onCancelled()
		{
			// When a task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so
			// the cancelled result is never shown. A newer task may already be in pct.
			super.onCancelled();
			if (pct == this) pct = null;
		}
		//----------------------------
		protected void onPostExecute(ArrayPhones	phones)
		{
			progressBar.setVisibility(View.INVISIBLE);
			handlerContactTable.populateListView(phones);
	        // After each fresh population the header checkbox is set to checked.
	        checkbox .setChecked(true);
			showProgressBar(false);
			pct = null;
		}

		//----------------------------
        @Override
        protected void onProgressUpdate(Integer... progress)
		{
			super.onProgressUpdate(progress);
			progressBar_horizontal.setProgress(progress[0]);
        }
        //--------------------------
		protected ArrayPhones doInBackground(HandlerContactList.ParamPopulateContactList	... params)
		{
			int	batchsize	= 100;
			int	batch0		= 0;
			
			// The init call prepares the handler's batch state and returns the number of batches
			// of the given size.
			int batchn	= HandlerContactList.initBatchPopulateContactList(params[0], batchsize);

			int	batchClimb = 0;
			float	percent;
			do
			{
				HandlerContactList.doBatchPopulateContactList(batch0);
				batch0++;
				batchClimb++;
				// The float casts avoid integer division. For example, with batchn 5, after the
				// second batch 2/5*100 gives 40; in int arithmetic it would stay 0 until the last
				// batch.
				percent = ((float)batch0 / (float)batchn) * 100;
                publishProgress((int) percent);
                // Logs only every tenth batch to keep the log short on large contact lists.
                if (batchClimb % 10 == 0)
                {
	                Log.i(TAG,"batch #:"+batch0+", total:"+batchn+ "POPULATE percent Complete:" + percent);
                }
				// Cancellation is checked only after a batch completes, so the current batch
				// always finishes. The partial list is still returned, but AsyncTask then calls
				// onCancelled instead of onPostExecute.
				if (isCancelled() == true)
				{
				    Log.w(TAG,"POPULATE cancelled");
				    break;
				}
			}
			while(batch0 < batchn);
			
			// Collects whatever the batches have built so far from the handler's state.
			return(HandlerContactList.getPopulatedContactList());
		}
		//-------------------------
}
//--------------------------------------------------------------
private class UpdateContactsTask extends AsyncTask<HandlerContactList.ParamUpdateContactList, Integer, Integer>
{
		//----------------------------
		protected void onPreExecute()
		{
			super.onPreExecute();
			showProgressBar(true);
			progressBar_horizontal.setProgress(0);
			progressBar_horizontal.setVisibility(View.VISIBLE);

		}
		//----------------------------
		protected void onCancelled()
		{
			super.onCancelled();
			uct = null;
		}
		//----------------------------
		protected void onPostExecute(Integer	n)
		{
			super.onPostExecute(n);
			doComment("Contacts updated:" +n);
			// Because update is chained into a reload, the table always reflects the contacts as
			// stored after the write.
			reloadList();	//re-populate the window and re-query the phone:ccp
			uct = null;
		}

		//----------------------------
        @Override
        protected void onProgressUpdate(Integer... progress)
		{
			super.onProgressUpdate(progress);
			progressBar_horizontal.setProgress(progress[0]);
        }
        //--------------------------
		protected Integer doInBackground(HandlerContactList.ParamUpdateContactList	... params)
		{
			int	batchsize	= 100;
			int	batch0		= 0;
			
			// Same batch scheme as populate: init returns the batch count for batches of 100, and
			// each doBatch call handles the batch with the given index.
			int batchn	= HandlerContactList.initBatchUpdateContactList(params[0], batchsize);

			int	result = 0;
			int	batchClimb = 0;
			float	percent;
			do
			{
				// Each batch returns how many contacts it changed; the running sum becomes the
				// count shown in the toast.
				result += HandlerContactList.doBatchUpdateContactList(batch0);
				batch0++;
				batchClimb++;
				percent = ((float)batch0 / (float)batchn) * 100;
                publishProgress((int) percent);
                if (batchClimb % 10 == 0)
                {
	                Log.i(TAG,"batch #:"+batch0+", total:"+batchn+ "UPDATE percent Complete:" + percent);
                }
				if (isCancelled() == true)
				{
				    Log.w(TAG,"UPDATE cancelled");
				    break;
				}
			}
			while(batch0 < batchn);
			
			return(result);
		}
		//-------------------------
}
//--------------------------------------------------------------
private class LoadContactsTask extends AsyncTask<ContentResolver, Void, ArrayPhones>
{
		//----------------------------
		protected void onPreExecute()
		{
			super.onPreExecute();
			showProgressBar(true);
		}
		//----------------------------
		protected void onCancelled()
		{
			super.onCancelled();
			// The identity check keeps a cancelled old load from clearing the reference to a newer
			// load started by reloadList.
			if (lct == this) lct = null;
		}
		//----------------------------
		protected void onPostExecute(ArrayPhones result)
		{
			// Chains the query result straight into a populate task; the busy state set in
			// onPreExecute stays on until populate finishes.
			populateList(result);
			lct = null;
		}

		//--------------------------
		protected ArrayPhones doInBackground(ContentResolver ... cr)
		{
			// The query runs on the background thread with the resolver passed to execute, so the
			// UI thread never blocks on the contacts provider.
			ArrayPhones	result = HandlerContactList.queryContactsList(cr[0]);

            publishProgress();
			return(result);
		}
		//-------------------------
}
}
