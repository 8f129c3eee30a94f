/*
 * Checks that addRegion starts a region's count at one and adds one for each repeat, so two DE
 * calls give 2 and one US call gives 1.
 */
package angel.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The per-region count of the statistics. */
public class EntityStatisticsTest {

	@Test
	public void addRegionCountsEachRegionFromOne() {
		EntityStatistics stats = new EntityStatistics();
		stats.addRegion("DE");
		stats.addRegion("DE");
		stats.addRegion("US");
		assertEquals(2, stats.mapRegionNumContacts.get("DE").get());
		assertEquals(1, stats.mapRegionNumContacts.get("US").get());
	}
}
