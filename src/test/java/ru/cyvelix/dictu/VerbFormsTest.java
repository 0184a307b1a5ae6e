/*
 * Checks the verb tab. Each change to the field reloads its WebView at once, with no waiting for
 * background work. The page shows the colour legend, ending in a rule, followed by only the rows
 * of the verbs that match.
 */
package ru.cyvelix.dictu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: typing a verb shows its forms under the colour legend. */
@RunWith(RobolectricTestRunner.class)
public class VerbFormsTest extends AppTest {

	@Test
	public void typedVerbShowsItsFormsUnderTheLegend() {
		nouns verbs = (nouns) tab(2);
		EditText field = (EditText) verbs.findViewById(R.id.findnouns);
		WebView page = (WebView) verbs.findViewById(R.id.Nouns_web_view);

		// Capitalised "Go" still matches go. Its row shows the forms through gone and the meaning,
		// while the other verbs, for example знать, are left out.
		field.setText("Go");
		String shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(shown, shown.contains("PAST PARTICIPLE</span><hr/>"));
		assertTrue(shown, shown.contains("<br/><br/><span style=\"color:#FF8000\">  go</span>"));
		assertTrue(shown, shown.contains("  gone</span> - идти"));
		assertFalse(shown, shown.contains("знать"));

		// A past form also finds its verb: "knew" shows the know row ending in "known - знать".
		field.setText("knew");
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("  known</span> - знать"));

		field.setText("xyz");
		// No match, or an empty field, leaves only the legend, so no " - " meaning appears.
		assertFalse(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(" - "));
		field.setText("");
		shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(shown, shown.contains("VERB </span>") && !shown.contains(" - "));
	}
}
