/*
 * Opens Names from the search tab's menu. The names view starts with all ten lines. The button
 * then keeps only the lines in which a word starts with the query, and an empty query restores the
 * full text.
 */
package ru.cyvelix.dictu;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the menu's Names item shows the names list and filters it by the start of a word. */
@RunWith(RobolectricTestRunner.class)
public class NamesTest extends AppTest {

	@Test
	public void namesShowsEveryLineAndFiltersByWordStart() {
		Names names = Robolectric.buildActivity(Names.class, pick(tab(0), R.id.Names)).setup().get();
		TextView view = (TextView) names.findViewById(R.id.NamesView);
		EditText query = (EditText) names.findViewById(R.id.NameToFind);
		String all = view.getText().toString();
		assertEquals(10, all.split("\n").length);

		query.setText("ann");
		names.findViewById(R.id.GoFindName).performClick();
		// Lowercase "ann" matches both "Anna" and the second word of "Mary Ann". Each kept line
		// ends with a newline.
		assertEquals("Anna - Анна\nMary Ann - Мэри Энн\n", view.getText().toString());

		query.setText("");
		names.findViewById(R.id.GoFindName).performClick();
		assertEquals(all, view.getText().toString());
	}
}
