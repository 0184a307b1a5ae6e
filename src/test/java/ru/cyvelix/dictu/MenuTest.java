/*
 * Covers the options menu: Settings opens with its defaults, and a new text size applies to the
 * list rows after the activity resumes. About opens from the verb tab, and its button finishes it.
 * Exit, from the menu or from the Back key, asks "Выйти?", and only the positive answer finishes
 * the launcher.
 */
package ru.cyvelix.dictu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 8, 9 and 10: Settings, About and Exit from the options menu and the Back key. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTest {

	@Test
	@SuppressWarnings("deprecation")
	public void textSizeChosenInSettingsShowsOnReturn() {
		FirstTab first = (FirstTab) tab(0);
		ListView list = search(first, "ca");
		Settings settings = Robolectric.buildActivity(Settings.class, pick(first, R.id.settings)).setup().get();
		ListPreference size = (ListPreference) settings.findPreference("listPref");
		// The defaults are text size value "2" with both check boxes on.
		assertEquals("2", size.getValue());
		assertTrue(((CheckBoxPreference) settings.findPreference("hor_lay_web")).isChecked());
		assertTrue(((CheckBoxPreference) settings.findPreference("clear_field_to_find")).isChecked());

		size.setValue("3");
		// The new size is read only when the host pauses and resumes. Value "3" must then give row
		// labels a text size of 24.
		controller.pause().resume();
		TextView label = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text1);
		assertEquals(24f, label.getTextSize(), 0.01f);
	}

	@Test
	public void aboutOpensAndItsButtonClosesIt() {
		About about = Robolectric.buildActivity(About.class, pick(tab(2), R.id.about_button)).setup().get();
		assertTrue(((TextView) about.findViewById(R.id.about_content)).getText().length() > 0);
		about.findViewById(R.id.ButtonCloseAbout).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void exitAsksAndOnlyYesCloses() {
		shadowOf(tab(0)).clickMenuItem(R.id.exit);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());

		// Back on a child tab raises the same dialog. Yes finishes main, the tab host, and not
		// just the tab.
		tab(1).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	private void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Выйти?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		idle();
	}
}
