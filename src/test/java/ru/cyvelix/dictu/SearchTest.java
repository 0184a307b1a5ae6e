/*
 * Types into the search tab and reads the short labels, text1, of the rows that the finished
 * search shows. It covers the order of the rows, queries in Cyrillic and with a leading hyphen, an
 * emptied field, a word with no entry, and text typed while a search is still unfinished.
 */
package ru.cyvelix.dictu;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: typing a word lists the matching entries of the shipped dictionary. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

	@Test
	public void typedWordListsItsEntriesWithShortLabels() {
		FirstTab first = (FirstTab) tab(0);
		ListView list = search(first, "ca");
		// Rows keep the dictionary's order, cat before car. text2 holds the whole line with its
		// three leading spaces.
		assertEquals(Arrays.asList("cat", "car"), labels(list));
		assertEquals("   cat noun [kæt] кошка, кот",
				((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("text2"));
	}

	@Test
	public void eachQueryReadsItsOwnFile() {
		FirstTab first = (FirstTab) tab(0);
		assertEquals(Arrays.asList("кот", "кошка"), labels(search(first, "Ко")));
		assertEquals(Arrays.asList("cup"), labels(search(first, "cu")));
		assertEquals(Arrays.asList("stone"), labels(search(first, "st")));
		assertEquals(Arrays.asList("small"), labels(search(first, "sm")));
		assertEquals(Arrays.asList("-less"), labels(search(first, "-le")));
	}

	@Test
	public void emptiedFieldKeepsTheRowsAndAWordWithNoEntryEmptiesThem() {
		FirstTab first = (FirstTab) tab(0);
		ListView list = search(first, "do");
		// An empty field leaves the previous rows in place, but a word with no match clears them.
		search(first, "");
		assertEquals(Arrays.asList("dog", "door"), labels(list));
		search(first, "dox");
		assertEquals(Arrays.asList(), labels(list));
	}

	/**
	 * A word typed while a search runs starts none; the search button and the Enter key then
	 * search for the text in the field.
	 */
	@Test
	public void buttonAndEnterSearchTheFieldAgain() {
		FirstTab first = (FirstTab) tab(0);
		EditText field = (EditText) first.findViewById(R.id.TextToFind);
		ListView list = (ListView) first.findViewById(R.id.ListView01);

		// runAll finishes the background work for "ca", but its result is not posted until idle().
		// So "tr" is typed while that search is unfinished and starts none, and the list shows cat
		// and car.
		typeWhileSearching(field, "ca", "tr");
		assertEquals(Arrays.asList("cat", "car"), labels(list));
		// The button searches whatever the field now holds, so "tr" gives tree.
		first.findViewById(R.id.Button01).performClick();
		settle();
		assertEquals(Arrays.asList("tree"), labels(list));

		typeWhileSearching(field, "gr", "wh");
		// Enter does the same for "wh", which gives white, not the "gr" rows.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		settle();
		assertEquals(Arrays.asList("white"), labels(list));
	}

	private void typeWhileSearching(EditText field, String searched, String typedMeanwhile) {
		field.setText(searched);
		searches.runAll();
		field.setText(typedMeanwhile);
		idle();
	}
}
