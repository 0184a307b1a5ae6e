/*
 * Checks that the launcher shows exactly three tabs, that each tab holds its expected activity,
 * and that the search tab's field and list exist. By then the history file exists.
 */
package ru.cyvelix.dictu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher opens on its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

	@Test
	public void launcherOpensThreeTabsAndTheHistoryFile() {
		assertEquals(3, main.getTabHost().getTabWidget().getTabCount());
		FirstTab first = (FirstTab) tab(0);
		assertNotNull(first.findViewById(R.id.TextToFind));
		assertNotNull(first.findViewById(R.id.ListView01));
		assertTrue(new File(history_func.File_hist()).exists());
		assertTrue(tab(1) instanceof SecondTab);
		assertTrue(tab(2) instanceof nouns);
	}
}
