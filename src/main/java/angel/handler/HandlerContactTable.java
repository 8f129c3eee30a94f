/*
 * Wraps a ListView and its AdapterContactList, passing table population, check and uncheck of all
 * rows, sorting and visibility changes on to them. setAdapter must be called before the methods
 * that use the adapter, because the adapter field starts out null.
 */
package angel.handler;

import android.content.Context;
import android.widget.ListView;

import angel.entity.ArrayPhones;
import angel.enumtypes.E_SortBy;

public class HandlerContactTable {

	public final static String TAG = "Angel:HandlerContactTable";
	Context context;
	AdapterContactList adapter;
	ListView list;
	
	public HandlerContactTable(Context inContext, ListView inListView) {
		context = inContext;
		list = inListView;
	}
	
	/**
	 * Also attaches the adapter to the ListView, so rows display.
	 */
	public void setAdapter(AdapterContactList inAdapter) {
		adapter = inAdapter;
		list.setAdapter(adapter);
	}

	public void setVisibility (int inVisibility)
	{
		list.setVisibility(inVisibility);
	}

	public void populateListView(ArrayPhones ePhones) {
		adapter.populateTable(ePhones);

	}
	
	public ArrayPhones getArrayPhonesListView() {
		return adapter.getArrayPhones();
	}
	
	public void uncheckAllListView () {
		adapter.uncheckAll();
	}

	public void checkAllListView ()
	{
		adapter.checkAll();
	}

	public void sortBy(E_SortBy criteria)
	{
		adapter.sortBy (criteria);
	}

}
