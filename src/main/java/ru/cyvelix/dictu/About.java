/*
 * Shows the about layout and closes it when the layout's close button calls onClick, which
 * finishes the activity.
 */
package ru.cyvelix.dictu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * About screen; its button closes it.
 */
public class About extends Activity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.ButtonCloseAbout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		finish();
	}
}
