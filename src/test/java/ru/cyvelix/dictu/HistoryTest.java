/*
 * Drives the history tab over the file that search taps write. Each file line is a label, ";;" and
 * the entry text. The tab lists the labels newest first and opens the text after ";;" in a List
 * screen. Its clear menu item empties both the file and the list.
 */
package ru.cyvelix.dictu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the history tab lists, opens and clears the recorded entries. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTest {

	@Test
	public void historyTabListsOpensAndClearsEntries() throws Exception {
		FirstTab first = (FirstTab) tab(0);
		tap(search(first, "cat"), 0);
		tap(search(first, "dog"), 0);

		SecondTab second = (SecondTab) tab(1);
		ListView list = (ListView) second.findViewById(R.id.history);
		// Dog was tapped after cat, so it is row 0.
		assertEquals(Arrays.asList("dog", "cat"), Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
		assertEquals(2, list.getAdapter().getCount());

		tap(list, 1);
		Intent opened = shadowOf(second).getNextStartedActivity();
		assertEquals(List.class.getName(), opened.getComponent().getClassName());
		assertEquals("cat noun [kæt] кошка, кот", opened.getStringExtra(List.results));

		shadowOf(second).clickMenuItem(R.id.clear_button);
		assertEquals(Collections.emptyList(), history());
		assertEquals(0, ((ListView) second.findViewById(R.id.history)).getAdapter().getCount());
	}

	@Test
	public void missingHistoryFileReadsAsEmpty() throws Exception {
		FirstTab first = (FirstTab) tab(0);
		// The file is deleted after the search tab has started, so a missing file must show an
		// empty list, and the next tap must create the file again with just one line.
		new File(history_func.File_hist()).delete();
		assertEquals(0, ((ListView) tab(1).findViewById(R.id.history)).getAdapter().getCount());
		tap(search(first, "cat"), 0);
		assertEquals(Arrays.asList("cat;;cat noun [kæt] кошка, кот"), history());
	}

	@Test
	public void filteredRowOpensItsOwnEntry() throws Exception {
		Files.write(Paths.get(history_func.File_hist()), Arrays.asList("cat;;кошка", "dog;;собака", "cat;;кот"));
		SecondTab second = (SecondTab) tab(1);
		// Filtering by "c" keeps the two cat lines, in file order. Row 1 must open the second cat
		// line's own text, кот, rather than the text of the row that was at that position before
		// filtering.
		ListView list = filter((ListView) second.findViewById(R.id.history), "c");
		tap(list, 1);
		assertEquals("кот", shadowOf(second).getNextStartedActivity().getStringExtra(List.results));
	}
}
