/*
 * Counts contacts per region in a map of small mutable counters, and holds plain totals for
 * contacts, invalid numbers, updates and removals.
 */
package angel.entity;

import java.util.HashMap;

class EntityStatistics {
   int totalContacts;
   int totalinvalidNumbers;

   HashMap<String,MutableInt> mapRegionNumContacts = new HashMap<String,MutableInt>();
   int totalContactsUpdated;
   int totalContactsRemoved;
   
   /**
    * The first call for a country stores a counter that already starts at 1; later calls increment
    * it in place, so no second put is needed.
    */
   public void addRegion(String country){      
	   MutableInt count = mapRegionNumContacts.get(country);
	   if(count==null){
		   // Create new counter starting at 1
		   mapRegionNumContacts.put(country, new MutableInt());
	   }
	   else{
		   // Increment existing
		   count.increment();
	   }
   }
   
   class MutableInt {
    int value = 1;
    public void increment () { ++value;      }
    public int  get ()       { return value; }
   }
}
