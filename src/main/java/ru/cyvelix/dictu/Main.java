/*
 * Builds the launcher's tab host: onCreate adds three tabs, and each tab starts its own activity
 * from an intent: search, history and verb forms.
 */
package ru.cyvelix.dictu;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * Launcher: the tab host with the search, history and verb forms tabs.
 */
public class Main extends TabActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		TabHost tabHost = getTabHost();
		// The tags first, second and nouns are the keys under which the tab host's local activity
		// manager keeps each tab's activity, so tests look tabs up by them.
		tabHost.addTab(tabHost.newTabSpec("first").setIndicator("Поиск")
				.setContent(new Intent(this, FirstTab.class)));
		tabHost.addTab(tabHost.newTabSpec("second").setIndicator("История")
				.setContent(new Intent(this, SecondTab.class)));
		tabHost.addTab(tabHost.newTabSpec("nouns").setIndicator("Глаголы")
				.setContent(new Intent(this, nouns.class)));
	}
}
