/*
 * Holds one contact phone entry: the original number and type beside an edited copy, a tick that
 * marks it for update, a validity flag and free-text notes. isNumberChanged and isPhoneTypeChanged
 * compare the original with the edited copy. Equality and hashing use phoneId alone, and
 * writeToParcel and readFromParcel move every field through an Android Parcel in one fixed order.
 */
package angel.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EntityPhone implements Parcelable {

	String phoneId;
	String name;
	
	String phoneNumber;
	int phoneType;
	String phoneLabel;
	/**
	 * The edited copies start equal to the originals, so a new entry reports no change until a
	 * setter alters them.
	 */
	String phoneNumberNew;
	int phoneTypeNew;
	
	String description;
	boolean updateNumber;

	boolean isValidNumber;
	
	public EntityPhone(String phoneid, String name, String number, int type, String label) {
		this.phoneId = phoneid;
		this.name = name;

		// A null number throws NullPointerException here. Spaces are trimmed only from this
		// original, not from later setPhoneNumberNew values, so "555" against a new "555 " counts
		// as changed.
		this.phoneNumber = number.trim();
		this.phoneNumberNew = this.phoneNumber;
		
		this.phoneType = type;		
		this.phoneTypeNew = type;
		
		this.phoneLabel = label;

		// New entries start ticked for update.
		this.updateNumber = true;
		this.description = "";
		
		this.isValidNumber = true; // Assume valid by default
	}

	public EntityPhone(Parcel in) {
		readFromParcel(in);
	}

	public String getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(String phoneId) {
		this.phoneId = phoneId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	public String getPhoneNumberNew() {
		return phoneNumberNew;
	}

	public void setPhoneNumberNew(String phoneNumberNew) {
		this.phoneNumberNew = phoneNumberNew;
	}
	
	public int getPhoneTypeNew() {
		return phoneTypeNew;
	}

	public void setPhoneTypeNew(int phoneTypeNew) {
		this.phoneTypeNew = phoneTypeNew;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public boolean isUpdateNumber() {
		return updateNumber;
	}
	
	public boolean isNumberChanged(){
		boolean result = false;
		// Returns false when either number is null; otherwise any difference, even a single space,
		// counts as a change.
		if(phoneNumber!=null && phoneNumberNew!=null){
			result = phoneNumber.equals(phoneNumberNew)?false:true;
		}
		return result;
	}
	
	public boolean isPhoneTypeChanged(){
		return (phoneType != phoneTypeNew);
	}

	public void setUpdateNumber(boolean updateNumber) {
		this.updateNumber = updateNumber;
	}

	public int getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(int phoneType) {
		this.phoneType = phoneType;
	}

	public String getPhoneLabel() {
		return phoneLabel;
	}

	public void setPhoneLabel(String phoneLabel) {
		this.phoneLabel = phoneLabel;
	}
	
	public boolean isValidNumber() {
		return this.isValidNumber;
	}

	public void setIsValidNumber(boolean valid) {
		this.isValidNumber = valid;
	}
	
	
	@Override
	public int hashCode() {
		// Only phoneId feeds the hash, which matches equals below; a null id gives 97*3+0 = 291.
		int hash = 97;
		int multiplier = 3;
		hash = hash * multiplier + (phoneId != null ? phoneId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final EntityPhone other = (EntityPhone) obj;
		// Two entries are equal when their ids match, including when both are null, whatever their
		// names or numbers.
		if (this.phoneId == null) {
			if (other.phoneId != null) {
				return false;
			}
		} else if (!this.phoneId.equals(other.phoneId)) {
			return false;
		}
		return true;
	}
	
	@Override
	public String toString() {
		return this.name + ", " + this.phoneNumber + " > " + this.phoneNumberNew + "(" + this.updateNumber + ") type:"
				+ this.phoneType + " > " + this.phoneTypeNew;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match readFromParcel field for field, and booleans are written as
		// the ints 1 or 0.
		dest.writeString(this.phoneId);
		dest.writeString(this.name);
		dest.writeString(this.phoneNumber);
		dest.writeInt(this.phoneType);
		dest.writeString(this.phoneLabel);
		dest.writeInt(this.updateNumber?1:0);
		dest.writeString(this.phoneNumberNew);
		dest.writeInt(this.phoneTypeNew);
		dest.writeString(this.description);
		dest.writeInt(this.isValidNumber?1:0);
	}

	private void readFromParcel(Parcel in) {
		this.phoneId = in.readString();
		this.name = in.readString();
		this.phoneNumber = in.readString();
		this.phoneType = in.readInt();
		this.phoneLabel = in.readString();
		// Any value other than 1 reads back as false.
		this.updateNumber = (in.readInt()==1)?true:false;
		this.phoneNumberNew = in.readString();
		this.phoneTypeNew = in.readInt();
		this.description = in.readString();
		this.isValidNumber = (in.readInt()==1)?true:false;
	}

	public static final Parcelable.Creator<EntityPhone> CREATOR = new Parcelable.Creator<EntityPhone>() {
		@Override
		public EntityPhone createFromParcel(Parcel source) {
			return new EntityPhone(source);
		}

		@Override
		public EntityPhone[] newArray(int size) {
			return new EntityPhone[size];
		}
	};
	
	public void appendDescription(String notes) {
		// If description is null, as it is after reading back a null string from a Parcel, the
		// concatenation starts with the text "null".
		this.description = this.description + notes;	
	}
}
