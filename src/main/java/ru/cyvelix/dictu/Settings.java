package ru.cyvelix.dictu;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Shows the settings that the screens read: listPref (text size), hor_lay_web and
 * clear_field_to_find.
 */
public class Settings extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
