/*
 * Searches a bundled word list as the user types and shows the matching lines in a WebView. Each
 * text change trims and lowercases the query, reopens the nouns_raw resource and sets the font
 * size from the "listPref" preference. It shows the colour legend, then, if the query is not
 * empty, scans every line and loads the legend followed by the matches. The stream and reader are
 * fields, replaced on each keystroke and closed when its scan ends. The options menu opens Names,
 * Settings or About, and both the menu's exit item and the back key ask before finishing.
 */
package ru.cyvelix.dictu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class nouns extends Activity {
	
	public static final String results = "results";
	/**
	 * Shared across keystrokes; each onTextChanged call points these at a fresh stream.
	 */
	BufferedReader Buffer = null;
    InputStream file = null;
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.nouns);
        
        

        final EditText TextToFind=(EditText) findViewById(R.id.findnouns);
        
        
        
        // Only onTextChanged acts; the other two callbacks are empty.
        TextToFind.addTextChangedListener(new TextWatcher(){
        	
        	public void afterTextChanged(Editable s) {
            }
        	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        	public void onTextChanged(CharSequence s, int start, int before, int count) {
        		
        		// Trimming makes a query of only spaces count as empty, so it shows just the
        		// legend.
        		String query=TextToFind.getText().toString().trim().toLowerCase();
        		
        		Buffer = null;
                // Reopened on each keystroke because the previous scan read the stream to its end;
                // it is closed at the end of each keystroke's scan.
                file = getResources().openRawResource(R.raw.nouns_raw);
            	Buffer = new BufferedReader(new InputStreamReader(file));
            	
        		WebView mWebView=(WebView) findViewById(R.id.Nouns_web_view);
        		mWebView.getSettings().setJavaScriptEnabled(true);
        		
        		
        		
        		
        		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    			String listPref = prefs.getString("listPref", "2");
    					// A preference containing "1" gives small text (10), one containing "3"
    					// large text (26). Any other value restores the WebView's own size, 16.
    					mWebView.getSettings().setDefaultFontSize(16);
    					if (listPref.indexOf("1") != -1) {
    	  					mWebView.getSettings().setDefaultFontSize(10);
    	  				}
    	  				if (listPref.indexOf("3") != -1) {
    	  					mWebView.getSettings().setDefaultFontSize(26);

    	  				}
        		
    	  				// Shows the colour legend alone first, so the page is never left with
    	  				// stale results while the new query is processed. loadDataWithBaseURL
    	  				// takes the page as it is, so its "#" colours do not end it.
    	  				mWebView.loadDataWithBaseURL(null, "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"
            					
                           +"<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" /></head>" +
                           "<body lang=\"ru\">"
                           +"<span style=\"color:#FF8000\">VERB </span><span style=\"color:#008040\">PAST SIMPLE</span>" +
                           " <span style=\"color:#0033FF\">PAST PARTICIPLE</span><hr/>"
                           +"</body></html>", "text/html", "UTF-8", null);
        		 
        		 
             		String Str="";
             		String StrNew="";
        	       
        		 // An empty query skips the scan and leaves the legend-only page loaded above.
        		 if (query.length()!=0){
        		    try {
        		        	while ((Str = Buffer.readLine()) != null) {
        		        		
        		        		// The query must follow two spaces inside the line; only the line
        		        		// is lowercased here, which is why the query was lowercased too.
        		        		// This is a substring test, so query "go" also matches a line
        		        		// holding "  going", while a line with no two spaces before "go"
        		        		// does not match.
        		        		if (Str.toLowerCase().indexOf("  "+query)!=-1){
        		        			// Every match is appended after a double break, so matches
        		        			// stack in file order; trim drops the line's outer spaces.
        		        			StrNew+="<br/><br/>"+Str.trim();
        		        		}
        		        	}  
        		    } 
        		    
        		    catch (IOException e) {
        		        	e.printStackTrace();
        		    }
        			
        		      // Page head and matches; the body opened here is closed by the text appended
        		      // in the load call below.
        		      String web="<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"
                             +"<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" /></head>" +
                                   "<body lang=\"ru\">"
                                  +StrNew;
        		      
        		      // Prints the whole built page to standard output on each non-empty query.
        		      System.out.println(web);
        		      
        			 // The legend is placed ahead of the results so it stays above them once this
        			 // page replaces the legend-only one.
        			 mWebView.loadDataWithBaseURL(null, "<span style=\"color:#FF8000\">VERB </span>" +
	        							"<span style=\"color:#008040\">PAST SIMPLE</span> " +
	        							"<span style=\"color:#0033FF\">PAST PARTICIPLE</span><hr/>"+ web +"</body></html>",
	        							"text/html", "UTF-8", null);
        		 }
        		 
        		 try {
        			 // Also runs on the empty-query path, where the stream was opened but never
        			 // read.
        			 file.close();
        		 } catch (IOException e) {
        			 e.printStackTrace();
        		 }
        	}

        });
        
            
    }
    
      @Override
      public boolean onCreateOptionsMenu(Menu menu) {
      	super.onCreateOptionsMenu(menu);
      	
  		MenuInflater inflater = getMenuInflater();
  		inflater.inflate(R.menu.menu, menu);
  			return true;
          
           }

           @Override
           public boolean onOptionsItemSelected(MenuItem item) {
            
 	           // Items not handled here return false.
 	           switch (item.getItemId()) {
                    case R.id.Names:
                 
 	            	  startActivity(new Intent(this, Names.class));
 	 		          return true;
 	 		          
                   case R.id.settings:
 	                  
                    {
 	            	  startActivity(new Intent(this, Settings.class));
 	 		          return true;
                    }
 	                
                   case R.id.about_button:
 	                  
                    {
 	            	  startActivity(new Intent(this, About.class));
 	 		          return true;
                    }
 	                
 	               case R.id.exit:{
                      
                      AlertDialog.Builder builder = new AlertDialog.Builder(this);
                           // "Да" finishes this activity; "Нет" only closes the dialog.
                           builder.setMessage("Выйти?")
                           .setPositiveButton("Да", new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int whichButton) {
                          	finish();
                      }
                          })
                          
                          .setNegativeButton("Нет", new DialogInterface.OnClickListener() {
                      
                              public void onClick(DialogInterface dialog, int whichButton) {
                              
                      }
                    });
                          	builder.show();
                          	return true;
                      }
 	                 
                   }
                  return false;
                   
           }  
           
           @Override
   	    	public boolean onKeyDown(int keyCode, KeyEvent event) {
   	    		
   	    		if (keyCode == KeyEvent.KEYCODE_BACK) {
   	    			AlertDialog.Builder builder = new AlertDialog.Builder(this);
   	                         builder.setMessage("Выйти?")
   	                         .setPositiveButton("Да", new DialogInterface.OnClickListener() {
   	                        public void onClick(DialogInterface dialog, int whichButton) {
   	                        	finish();
   	                        	
   	                    }
   	                        })
   	                        
   	                        .setNegativeButton("Нет", new DialogInterface.OnClickListener() {
   	                    
   	                            public void onClick(DialogInterface dialog, int whichButton) {
   	                            
   	                    }
   	                  });
   	  		
   	  		builder.show(); 
   	  		// Consuming back means the activity closes only when the user confirms.
   	  		return true;}

   	    		return super.onKeyDown(keyCode, event);
   	           }

}
