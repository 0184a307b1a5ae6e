/*
 * Shows the lines of a raw text resource in a text view and filters them when a button is pressed.
 * onCreate loads every line and registers the activity as the button's click listener. onClick
 * rereads the resource and keeps only the lines where the query, ignoring case, begins the line or
 * follows a space. The text size starts from the layout size captured once in onCreate, is set
 * from listPref, and is applied again in onResume.
 */
package ru.cyvelix.dictu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Names extends Activity implements View.OnClickListener
{
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.name);
       
        InputStream file = getResources().openRawResource(R.raw.names);
        BufferedReader Buffer = new BufferedReader(new InputStreamReader(file));
        TextView message = (TextView) findViewById(R.id.NamesView);
        // This must be captured before change_size_text runs, since that method first resets the
        // view to this value.
        layoutTextSize = message.getTextSize();
       
        change_size_text();
        String Str = "";
        try 
        {
				while ((Str = Buffer.readLine()) != null) 
				{
					message.append(Str+"\n");
				}
				Buffer.close();
        }
         
        catch (IOException e) {
			e.printStackTrace();
		}
		
	    View Button1 = findViewById(R.id.GoFindName);
		Button1.setOnClickListener(this);

	}
	
	/**
	 * The text size that the layout gives, in pixels.
	 */
	float layoutTextSize;

	/**
	 * Uses the same listPref rule as the entry screen: "1" gives 10, "3" gives 26, and otherwise
	 * the layout size is restored.
	 */
	public void change_size_text()
	{
		TextView message = (TextView) findViewById(R.id.NamesView);
		message.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutTextSize);
		 
    	 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    	          
  	       String listPref = prefs.getString("listPref", "2");
  	        if (listPref.indexOf("1")!=-1)
  	      { 
  	    	// setTextSize(float) takes scaled pixels, while the reset above uses raw pixels.
  	    	message.setTextSize(10); 
  	      }
  	       
  	      if (listPref.indexOf("3")!=-1)
          { 
          	message.setTextSize(26); 
          }
	}
	
	@Override
	public void onClick(View v) 
	{
		 
		InputStream file = getResources().openRawResource(R.raw.names);
		BufferedReader Buffer = new BufferedReader(new InputStreamReader(file));
		TextView message = (TextView) findViewById(R.id.NamesView);
		EditText Text = (EditText) findViewById(R.id.NameToFind);
		// Both the query and each line get a leading space, so a match must start a word: "an"
		// matches "an apple" but not "plan". An empty query becomes " ", which every padded line
		// contains, so all lines are shown.
		String StrToFind = " " + Text.getText().toString().trim().toLowerCase();
		String Str = ""; String StrSmall = "";
		message.setText("");
    	try 
    	{
			while ((Str = Buffer.readLine()) != null) 
			{
				StrSmall = " " + Str.trim().toLowerCase();
				if(StrSmall.indexOf(StrToFind)!=-1)
				{
				message.append(Str+"\n"); 
				}
			}
			Buffer.close();
		} 
    	
    	catch (IOException e) 
    	{
			e.printStackTrace();
		} 
		
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// The size is reapplied each time the screen resumes, so a changed listPref takes effect
		// without recreating it.
		change_size_text();
	}
	
}
