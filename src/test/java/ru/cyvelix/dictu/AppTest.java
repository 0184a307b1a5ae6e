package ru.cyvelix.dictu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helper: starts the app from its launcher, as a user does, and drives its screens. */
public abstract class AppTest {
	static final String[] TAGS = { "first", "second", "nouns" };

	ActivityController<Main> controller;
	Main main;
	PausedExecutorService searches = new PausedExecutorService();

	@Before
	public void launch() {
		ShadowPausedAsyncTask.overrideExecutor(searches);
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	/** Switches to tab n and returns the activity that it holds. */
	Activity tab(int n) {
		main.getTabHost().setCurrentTab(n);
		idle();
		return main.getLocalActivityManager().getActivity(TAGS[n]);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks an item of a tab's options menu and returns the screen that it starts. */
	static Intent pick(Activity tab, int item) {
		shadowOf(tab).clickMenuItem(item);
		return shadowOf(tab).getNextStartedActivity();
	}

	/** Lets the searches that were started run to their end. */
	void settle() {
		searches.runAll();
		idle();
	}

	/** Types a query into the search tab and waits for its rows. */
	ListView search(FirstTab first, String query) {
		((EditText) first.findViewById(R.id.TextToFind)).setText(query);
		settle();
		return (ListView) first.findViewById(R.id.ListView01);
	}

	/** The short labels of the rows that a result list shows. */
	static List<Object> labels(ListView list) {
		List<Object> labels = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			labels.add(((Map<?, ?>) list.getAdapter().getItem(i)).get("text1"));
		}
		return labels;
	}

	/** Types text to a list's own filter, as a user does with the list focused, and waits for it. */
	static ListView filter(ListView list, String text) throws InterruptedException {
		list.setFilterText(text);
		int count = list.getAdapter().getCount();
		for (int i = 0; i < 500 && list.getAdapter().getCount() == count; i++) {
			Thread.sleep(10);
			idle();
		}
		return list;
	}

	/** Taps row n of a list as the user does. */
	static void tap(ListView list, int n) {
		list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
		idle();
	}

	static List<String> history() throws IOException {
		return Files.readAllLines(Paths.get(history_func.File_hist()), StandardCharsets.UTF_8);
	}
}
