/*
 * Holds an ordered list of EntityPhone entries and lets callers sort it, tick or untick entries
 * for update, enter a replacement number at a position, and pass the whole list through an Android
 * Parcel. Three static comparators define the sort orders that sortBy picks from an E_SortBy
 * value, and each falls back to a case-insensitive name comparison on ties. The position-based
 * methods index into the same list, so a position refers to the order left by the latest sort.
 */
package angel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import angel.enumtypes.E_SortBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ArrayPhones implements Parcelable {
	
	// Comparators
	public static final Comparator<EntityPhone> 	ComparatorByName = new Comparator<EntityPhone>(){
															@Override
															public int compare(EntityPhone ep1, EntityPhone ep2){
																// Names are upper-cased before comparing so "bob"
																// and "Bob" sort as equal; a null name throws
																// NullPointerException.
																String name1 = ep1.name.toUpperCase();
																String name2 = ep2.name.toUpperCase();	
																return name1.compareTo(name2);
															}
														};
	
	/**
	 * Boolean.compareTo orders false before true, so entries whose isValidNumber() is false come
	 * first and ties fall to the upper-cased name. Example: an invalid "Zoe" sorts ahead of a
	 * valid "Adam".
	 */
	public static final Comparator<EntityPhone> 	ComparatorByInvalid1st
																= new Comparator<EntityPhone>(){
																	@Override
																	public int compare(
																		EntityPhone ep1,
																		EntityPhone ep2) {
																		Boolean isValidNumber1
																				= ep1.isValidNumber();
																		Boolean isValidNumber2
																				= ep2.isValidNumber();
																		int res
																			= isValidNumber1
																				.compareTo(
																					isValidNumber2);
																		if(res == 0) {
																			String name1
																				= ep1.name.toUpperCase();
																			String name2
																				= ep2.name
																					.toUpperCase();
																			res = name1.compareTo(
																					name2);
																			}
																			return res;
																		}
															};
	
	/**
	 * Three keys in turn: ticked for update first, then invalid before valid, then name.
	 */
	public static final Comparator<EntityPhone>     ComparatorByIsSelected1stInvalid2nd
															= new Comparator<EntityPhone>(){
																@Override
																public int compare(
																		EntityPhone ep1,
																		EntityPhone ep2) {
																	Boolean isSelected1
																		= ep1.isUpdateNumber();
																	Boolean isSelected2
																		= ep2.isUpdateNumber();
																	// The arguments are swapped here, unlike in the
																	// validity step below, so true (ticked) sorts ahead
																	// of false.
																	int res
																		= isSelected2
																			.compareTo(isSelected1);
																	if(res == 0) {
																		Boolean isValidNumber1
																			= ep1.isValidNumber();
																		Boolean isValidNumber2
																			= ep2.isValidNumber();
																		res = isValidNumber1
																			.compareTo(
																				isValidNumber2);
																		if(res == 0) {
																			String name1
																				= ep1.name
																					.toUpperCase();
																			String name2
																				= ep2.name
																					.toUpperCase();
																			res = name1.compareTo(
																					name2);
																		}
																	}
																	return res;
																}
															};
	
	// Instance Variables
	final ArrayList<EntityPhone> container = new ArrayList<EntityPhone>();
	
	EntityStatistics es;
	
	// Instance Methods																															
	public ArrayPhones(){
		
	}
	
	public void sortBy(E_SortBy sortby){
		// Holds the list's monitor during the sort, so other code that synchronizes on the same
		// list waits until the sort finishes.
		synchronized(this.container){
			switch(sortby){
			case Name:
				Collections.sort(this.container,ComparatorByName);
				break;
			case InvalidFirst:
				Collections.sort(this.container,ComparatorByInvalid1st);
				break;
			case SelectedFirst:
				Collections.sort(this.container,ComparatorByIsSelected1stInvalid2nd);
				break;	
			// Any value not matched above falls back to name order.
			default:
				Collections.sort(this.container,ComparatorByName);
				break;
			}
		}
	}
	
	public boolean add(EntityPhone ep){
		return container.add(ep);
	}
		
	public int size(){
		return container.size();
	}
	
	public void clear(){
		container.clear();
	}
	
	/**
	 * Returns the live list rather than a copy, so changes made through it affect this object
	 * directly.
	 */
	public ArrayList<EntityPhone> getContainer(){
		return container;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The count is written first so that readFromParcel knows how many entries follow; the two
		// methods must keep the same order.
		dest.writeInt(this.container.size());
		for(EntityPhone ep : this.container){
			dest.writeParcelable(ep, flags);	
		}
	}
	
	public ArrayPhones(Parcel in){
		readFromParcel(in);
	}
	
	private void readFromParcel(Parcel in) {
		int numEntity = in.readInt();
		for(int i = 0; i < numEntity; i++){
			// Each entry is read with EntityPhone's class loader, which lets the Parcel find that
			// type's CREATOR.
			EntityPhone ep = in.readParcelable(EntityPhone.class.getClassLoader());
			this.container.add(ep);
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Android's Parcelable contract needs this public static CREATOR field to rebuild the list
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<ArrayPhones> CREATOR = new Parcelable.Creator<ArrayPhones>() {
		@Override
		public ArrayPhones createFromParcel(Parcel source) {
			return new ArrayPhones(source);
		}

		@Override
		public ArrayPhones[] newArray(int size) {
			return new ArrayPhones[size];
		}
	};
	
	/**
	 * Throws IndexOutOfBoundsException for any i outside 0 to size()-1.
	 */
	public EntityPhone getItem(int i){
		return container.get(i);
	}
	
	public void uncheckAll(){
		for(EntityPhone phone : this.container){
			phone.setUpdateNumber(false);
		}
	}
	
	public void checkAll(){
		for(EntityPhone phone : this.container){
			phone.setUpdateNumber(true);
		}
	}
	
	public void setUpdateNumber(int posn, boolean checked){
		EntityPhone ep = container.get(posn);
		// The null check covers a null stored through add; an out-of-range posn still throws from
		// get.
		if(ep!=null){
			ep.setUpdateNumber(checked);
		}
	}
	
	/**
	 * A differing number ticks the entry for update, but entering the original number again leaves
	 * the tick as it was. Example: stored "555 1234" and new "5551234" differ, so the tick is set
	 * to true.
	 */
	public void setNewNumber(int posn, String newNumber){
		EntityPhone ep = container.get(posn);
		if(ep!=null){
			ep.setPhoneNumberNew(newNumber);
			if(ep.isNumberChanged()){				
				ep.setUpdateNumber(true);
			}
		}
	}
}
