/*
 * Shows the saved lookup history as a list and reopens a past result when a row is tapped.
 * SetContent reads the file named by history_func.File_hist(), keeps up to 51 lines, splits each
 * at ";;" into row text and result, and binds the row texts to the ListView. The list layout is
 * picked from the "listPref" preference. A tap maps the row back to its index and hands the
 * matching result to List through changeClass. SetContent runs from onCreate and again from every
 * onResume, so coming back to the tab or clearing the history rereads the file.
 */
package ru.cyvelix.dictu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class SecondTab extends Activity {
	
	    public static String[] histRes=new String[51];
	    public static String[] histResMin=new String[51];
	
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.hist);
	        SetContent();
	    }
	    
	    /**
	     * Rebuilds everything from the file on each call; the arrays are local, so only the
	     * ListView carries over, and its adapter and click listener are replaced.
	     */
	    public void SetContent() {
	    	
        	String Str="";
        	BufferedReader Buffer = null;
        	InputStream file = null;
        	int counter_hist_content=0;
        	// Indices 0 to 50, so at most 51 history lines reach the list.
        	String[] Array_for_hist=new String[51];

			try {
				file = new FileInputStream(history_func.File_hist());
				
			} 
		    catch (FileNotFoundException e1) {
				e1.printStackTrace();
				// A missing file reads as an empty history.
				file = new ByteArrayInputStream(new byte[0]);
				}

        	Buffer = new BufferedReader(new InputStreamReader(file));
		       
		    try {
		        	while ((Str = Buffer.readLine()) != null) {
		        		
		        		// Lines past the 51st are still read to the end but dropped; the counter
		        		// keeps rising, though nothing reads it after the loop.
		        		if (counter_hist_content<=50){
		        			Array_for_hist[counter_hist_content]=Str.trim();
		        		}
		        		     		
		        		counter_hist_content++;
		        	}  
		        	Buffer.close();
		    } 
		    
		    catch (IOException e) {
		        	e.printStackTrace();
		    }
		    
		    int LenghtArr=0;
		    
		    // Counts the leading filled slots, stopping at 51 before index 51, which the array
		    // lacks; a three-line file leaves LenghtArr at 3.
		    while (Array_for_hist[LenghtArr]!=null){
		    	LenghtArr++;
		    	if (LenghtArr==51){
		    		break;
		    	}
		    }

		    
		    final String[] ArrayHist=new String[LenghtArr];
		    final String[] ArrayHistMin=new String[LenghtArr];
		    
		    int x=0;
		    
		    // Each history line is "shown text;;result text"
		    while (Array_for_hist[x]!=null){
		    	// indexOf finds the first ";;", so "ab;;cd" gives row text "ab" and result "cd";
		    	// any later ";;" stays in the result.
		    	ArrayHist[x]=Array_for_hist[x].substring(Array_for_hist[x].indexOf(";;")+2);
		    	ArrayHistMin[x]=Array_for_hist[x].substring(0,Array_for_hist[x].indexOf(";;"));
		    	x++;
		    	if (x==51){
		    		break;
		    	}
		    }
		    
		    // Final copies let the anonymous listener read them; extArrayMin is also the array the
		    // adapter shows, which the listener's identity search relies on.
		    final String[] extArray2 = ArrayHist.clone();
	        final String[] extArrayMin = ArrayHistMin.clone();
	        final ListView lv1 = (ListView) findViewById(R.id.history);
	        lv1.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item_hist, extArrayMin));
	        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		    String listPref = prefs.getString("listPref", "2");
        // Matched by substring: the default "2" keeps list_item_hist, "1" picks list_item_hist_l
        // and "3" list_item_hist_b; if both appear, the later check ("3") wins.
        if (listPref.indexOf("1")!=-1){
        	lv1.setAdapter(new ArrayAdapter<String>(this,R.layout.list_item_hist_l, extArrayMin));
        }
        if (listPref.indexOf("3")!=-1){
        	lv1.setAdapter(new ArrayAdapter<String>(this,R.layout.list_item_hist_b, extArrayMin));	
        }
		    
	        
	        // Typed keys filter the rows, which is why the click handler cannot use the position
	        // as an index.
	        lv1.setTextFilterEnabled(true);
            lv1.setOnItemClickListener(new OnItemClickListener() {
       	  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
       		// With the text filter on, the row's place can differ from its index in the arrays.
       		// The filtered rows are the very strings of extArrayMin, so the one that is the
       		// tapped row's text gives its index, even where two rows read the same.
       		Object shown = parent.getItemAtPosition(position);
       		int x = 0;
       		while (extArrayMin[x] != shown) x++;
       		changeClass(x, extArray2[x]);
       	  }  
            }); 
	    	
	     }
	  
	     /**
	      * Only the result text travels, under the List.results key; position is not put in the
	      * intent.
	      */
	     public void changeClass(int position, String entry){
	    	  Intent intent = new Intent();
	    	  intent.setClass(SecondTab.this, List.class);
	    	  intent.putExtra(List.results,entry);
	    	  startActivity(intent);
	     }
	     
	     @Override
	     protected void onPause() {
	      super.onPause();
	     }
	     

	     
	     @Override
	     public void onResume() {
	      super.onResume();
	      // Picks up changes made while away; on first start this runs right after onCreate's
	      // call, so the file is read twice.
	      SetContent();
	     }
	     
	     @Override
	     public boolean onCreateOptionsMenu(Menu menu) {
	     	super.onCreateOptionsMenu(menu);
	     	
	 		MenuInflater inflater = getMenuInflater();
	 		inflater.inflate(R.menu.menuhist, menu);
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
		           case R.id.exit:{
	                     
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
                        	return true;
	                  }
	                  
		           case R.id.clear_button:{
						PrintWriter writer = null;
						try {
							// A FileOutputStream opened without append empties the file, so
							// writing "" and closing leaves a zero-length history.
							writer = new PrintWriter (new FileOutputStream (history_func.File_hist()));
						} 
						catch (FileNotFoundException e) {
							System.out.println("Че-то не то");
							// If the file cannot be opened, the whole process ends.
							System.exit(0);
						}
						writer.append("");
						writer.close();
						// Runs SetContent again through onResume so the list reflects the emptied
						// file.
						onResume();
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
