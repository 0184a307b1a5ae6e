/*
 * Checks what happens after a result row is tapped in the search tab. In portrait the row's full
 * text goes as an extra to a new List screen, which renders it as HTML. In landscape, when
 * hor_lay_web is on, the entry instead shows in the WebView beside the list. Each tap writes a
 * label;;text line at the top of the history file. The clear_field_to_find setting decides whether
 * the next tap on the search field empties it.
 */
package ru.cyvelix.dictu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import java.io.PrintWriter;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

/** Jobs 3 and 4: a tapped result opens, is recorded in the history, and the field clears. */
@RunWith(RobolectricTestRunner.class)
public class EntryTest extends AppTest {

	@Test
	public void tappedResultOpensInListAndIsRecorded() throws Exception {
		FirstTab first = (FirstTab) tab(0);
		// With the default rotation the tap starts a separate List screen and keeps the WebView
		// beside the list hidden.
		tap(search(first, "car"), 0);
		Intent opened = shadowOf(first).getNextStartedActivity();
		assertEquals(List.class.getName(), opened.getComponent().getClassName());
		String line = "   car noun [kɑː] 1) автомобиль, машина 2) вагон";
		// The extra carries the row text untouched, three leading spaces included.
		assertEquals(line, opened.getStringExtra(List.results));

		// The simple name List resolves to the app's entry screen in this package, not
		// java.util.List, because that is not imported here.
		List entry = Robolectric.buildActivity(List.class, opened).setup().get();
		String html = shadowOf((WebView) entry.findViewById(R.id.mess)).getLastLoadDataWithBaseURL().data;
		// Rendering expands the part of speech, here noun becomes "noun (существительное)", and
		// wraps the transcription in a grey span.
		assertTrue(html, html.contains("noun (существительное)</span> <span style=\"color:#999999\">[kɑː]</span><br/>1) автомобиль"));

		tap(search(first, "do"), 1);
		// Row 1 of "do" is door, and it was tapped last, so it is the first line. Each line is the
		// short label, ";;", and the row text with its spaces trimmed.
		assertEquals(Arrays.asList("door;;door noun [dɔː] дверь", "car;;" + line.trim()), history());
	}

	@Test
	public void inLandscapeTheEntryShowsBesideTheList() {
		FirstTab first = (FirstTab) tab(0);
		// A quarter turn makes the screen landscape, so the entry loads into the WebView beside
		// the list.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		tap(search(first, "ключ"), 0);
		WebView beside = (WebView) first.findViewById(R.id.mess);
		assertEquals(View.VISIBLE, beside.getVisibility());
		assertTrue(shadowOf(beside).getLastLoadDataWithBaseURL().data.contains("ключ <span style=\"color:#FF8000\">I</span><hr/>"));
		// No activity is started when the entry shows beside the list.
		assertNull(shadowOf(first).getNextStartedActivity());
	}

	@Test
	public void inLandscapeWithHorLayWebOffTheEntryOpensInList() {
		FirstTab first = (FirstTab) tab(0);
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
		// With hor_lay_web off, a landscape tap behaves as in portrait.
		PreferenceManager.getDefaultSharedPreferences(first).edit()
				.putBoolean("hor_lay_web", false).commit();
		tap(search(first, "cat"), 0);
		assertEquals(View.GONE, first.findViewById(R.id.mess).getVisibility());
		assertEquals(List.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstTapOnTheFieldAfterAnOpenedResultEmptiesIt() {
		FirstTab first = (FirstTab) tab(0);
		EditText field = (EditText) first.findViewById(R.id.TextToFind);
		tap(search(first, "cat"), 0);
		// The first click after an opened result empties the field. Once the field has been typed
		// into again, a click leaves it as it is.
		field.performClick();
		assertEquals("", field.getText().toString());
		field.setText("dog");
		field.performClick();
		assertEquals("dog", field.getText().toString());
	}

	@Test
	public void fieldStaysWithClearFieldToFindOff() {
		FirstTab first = (FirstTab) tab(0);
		PreferenceManager.getDefaultSharedPreferences(first).edit()
				.putBoolean("clear_field_to_find", false).commit();
		EditText field = (EditText) first.findViewById(R.id.TextToFind);
		tap(search(first, "cat"), 0);
		field.performClick();
		assertEquals("cat", field.getText().toString());
	}

	@Test
	public void historyWritesARepeatedLabelOnceAndKeepsFiftyLines() throws Exception {
		// Seeds sixty old lines so that the cap can be seen: 1 new line plus old0 to old48 gives
		// 50 lines.
		PrintWriter old = new PrintWriter(history_func.File_hist());
		for (int i = 0; i < 60; i++) {
			old.println("old" + i + ";;old" + i);
		}
		old.close();
		FirstTab first = (FirstTab) tab(0);
		ListView list = search(first, "cat");
		tap(list, 0);
		// The second tap on the same row adds no line, so cat appears once, at the top, and old0
		// stays second.
		tap(list, 0);
		// Fully qualified because List alone would mean the entry screen.
		java.util.List<String> lines = history();
		assertEquals(50, lines.size());
		assertEquals("cat;;cat noun [kæt] кошка, кот", lines.get(0));
		assertEquals("old0;;old0", lines.get(1));
	}

	@Test
	public void numeralsKeepTheirNames() {
		FirstTab first = (FirstTab) tab(0);
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		WebView beside = (WebView) first.findViewById(R.id.mess);
		// In landscape viewResults renders straight into the WebView beside the list. The Roman
		// numerals VI stay as written, in orange spans, and the "=" after the headword becomes a
		// rule.
		first.viewResults("кол VI = stake VI kind");
		String russian = shadowOf(beside).getLastLoadDataWithBaseURL().data;
		assertTrue(russian, russian.contains("кол <span style=\"color:#FF8000\">VI</span><hr/> stake <span style=\"color:#FF8000\">VI</span> kind"));
		first.viewResults("pole I stake VI mark");
		String english = shadowOf(beside).getLastLoadDataWithBaseURL().data;
		assertTrue(english, english.contains("<span style=\"color:#FF8000\">VI</span> <hr /> mark"));

		// The numeral that follows the second "=" must keep its name both in the beside view and
		// in a List screen opened with the same text.
		String entry = "замок = I castle = II lock";
		String second = "castle <span style=\"color:#FF8000\">II</span><hr/> lock";
		first.viewResults(entry);
		assertTrue(shadowOf(beside).getLastLoadDataWithBaseURL().data.contains(second));
		List opened = Robolectric.buildActivity(List.class, new Intent().putExtra(List.results, entry)).setup().get();
		assertTrue(shadowOf((WebView) opened.findViewById(R.id.mess)).getLastLoadDataWithBaseURL().data.contains(second));
	}

	@Test
	public void filteredRowOpensItsOwnEntry() throws Exception {
		FirstTab first = (FirstTab) tab(0);
		// Filtering the "ca" rows to "car" makes car row 0, so the tap must open car's text rather
		// than that of cat, which is row 0 before filtering.
		tap(filter(search(first, "ca"), "car"), 0);
		assertEquals("   car noun [kɑː] 1) автомобиль, машина 2) вагон",
				shadowOf(first).getNextStartedActivity().getStringExtra(List.results));
	}
}
