/*
 * Turns one dictionary entry, passed in the starting intent as plain text, into coloured HTML and
 * shows it in a WebView. onCreate picks one of two chains of literal string replacements by the
 * entry's first letter. Entries beginning with one of the listed Cyrillic letters get one set of
 * rules, and all others get another. Both then share a final pass that breaks lines before
 * parenthesised sub-numbers. Each replace works on the output of the one before, so the order of
 * steps decides which patterns still match, and the page's text size follows the same listPref
 * preference that the Names screen reads.
 */
package ru.cyvelix.dictu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;

public class List extends Activity 
{
	/**
	 * Extra key for the entry text. The starting intent must carry a non-null string under it,
	 * because onCreate trims the value straight away.
	 */
	public static final String results="results";
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view);
		Bundle extras = getIntent().getExtras();
		String result = extras.getString(results); 
		// The original casing stays in result for case-sensitive patterns such as " I " and
		// "Syn:". Only the lowercased copy below is used for the language test.
		result = result.trim();
		String RusCh = result.toLowerCase().trim();
		
		// Entries starting with a Cyrillic letter use the Russian-English markup
		if(RusCh.startsWith("а")||RusCh.startsWith("б")||RusCh.startsWith("в")||
				RusCh.startsWith("г")||RusCh.startsWith("д")||RusCh.startsWith("е")||RusCh.startsWith("ё")||RusCh.startsWith("ж")||
				RusCh.startsWith("з")||RusCh.startsWith("и")||RusCh.startsWith("й")||RusCh.startsWith("к")||RusCh.startsWith("л")||
				RusCh.startsWith("м")||RusCh.startsWith("н")||RusCh.startsWith("о")||RusCh.startsWith("п")||RusCh.startsWith("р")||
				RusCh.startsWith("с")||RusCh.startsWith("т")||RusCh.startsWith("у")||RusCh.startsWith("ф")||RusCh.startsWith("х")||
				RusCh.startsWith("ц")||RusCh.startsWith("ч")||RusCh.startsWith("ш")||RusCh.startsWith("щ")||RusCh.startsWith("э")||
				RusCh.startsWith("ю")||RusCh.startsWith("я"))
		{
			
			
			result = result.replace(" , ", " ");
			
			// A Roman numeral with "=" on either side becomes an orange label followed by a rule.
			// These pairs must run before the general " = " replacement, which would otherwise
			// turn " I = " into " I<br/><hr />" and leave the numeral uncoloured.
			result = result.replace(" I = "," <span style=\"color:#FF8000\">I</span><hr/> ");
			result = result.replace(" = I "," <span style=\"color:#FF8000\">I</span><hr/> ");
			result = result.replace(" II = "," <span style=\"color:#FF8000\">II</span><hr/> ");
			result = result.replace(" = II "," <span style=\"color:#FF8000\">II</span><hr/> ");
			result = result.replace(" III = "," <span style=\"color:#FF8000\">III</span><hr/> ");
			result = result.replace(" = III "," <span style=\"color:#FF8000\">III</span><hr/> ");
			result = result.replace(" IV = "," <span style=\"color:#FF8000\">IV</span><hr/> ");
			result = result.replace(" = IV "," <span style=\"color:#FF8000\">IV</span><hr/> ");
			result = result.replace(" V = "," <span style=\"color:#FF8000\">V</span><hr/> ");
			result = result.replace(" = V "," <span style=\"color:#FF8000\">V</span><hr/> ");
			result = result.replace(" VI = "," <span style=\"color:#FF8000\">VI</span><hr/> ");
			result = result.replace(" = VI "," <span style=\"color:#FF8000\">VI</span><hr/> ");
			
			// Any " = " left after the numeral pairs becomes a line break and a rule.
			result = result.replace(" = ", "<br/><hr />");
			
			// Numerals II to VI standing without "=" are only coloured, with no rule or break.
			result = result.replace(" II ", " <span style=\"color:#FF8000\">II</span> ");
			result = result.replace(" III ", " <span style=\"color:#FF8000\">III</span> ");
			result = result.replace(" IV ", " <span style=\"color:#FF8000\">IV</span> ");
			result = result.replace(" V ", " <span style=\"color:#FF8000\">V</span> ");
			result = result.replace(" VI ", " <span style=\"color:#FF8000\">VI</span> ");
			
	        // A sense "1." right after a closing span, such as a numeral label, gets a single
	        // break. The output has no space after "1.", so the double-break rule for " 1. " below
	        // skips it.
	        result = result.replace("</span> 1. ", "</span><br/> <span style=\"color:#008040\"> 1.</span>");
			
			// Sense numbers 1 to 21 each open a new paragraph with a green label, e.g. "x 2. y"
			// becomes "x<br/><br/> <span ...> 2.</span> y". The leading space keeps " 1. " from
			// matching inside " 11. ".
			result = result.replace(" 1. ", "<br/><br/> <span style=\"color:#008040\"> 1.</span> ");
			result = result.replace(" 2. ", "<br/><br/> <span style=\"color:#008040\"> 2.</span> ");
			result = result.replace(" 3. ", "<br/><br/> <span style=\"color:#008040\"> 3.</span> ");
			result = result.replace(" 4. ", "<br/><br/> <span style=\"color:#008040\"> 4.</span> ");
			result = result.replace(" 5. ", "<br/><br/> <span style=\"color:#008040\"> 5.</span> ");
			result = result.replace(" 6. ", "<br/><br/> <span style=\"color:#008040\"> 6.</span> ");
			result = result.replace(" 7. ", "<br/><br/> <span style=\"color:#008040\"> 7.</span> ");
			result = result.replace(" 8. ", "<br/><br/> <span style=\"color:#008040\"> 8.</span> ");
			result = result.replace(" 9. ", "<br/><br/> <span style=\"color:#008040\"> 9.</span> ");
			result = result.replace(" 10. ", "<br/><br/> <span style=\"color:#008040\"> 10.</span> ");
			result = result.replace(" 11. ", "<br/><br/> <span style=\"color:#008040\"> 11.</span> ");
			result = result.replace(" 12. ", "<br/><br/> <span style=\"color:#008040\"> 12.</span> ");
			result = result.replace(" 13. ", "<br/><br/> <span style=\"color:#008040\"> 13.</span> ");
			result = result.replace(" 14. ", "<br/><br/> <span style=\"color:#008040\"> 14.</span> ");
			result = result.replace(" 15. ", "<br/><br/> <span style=\"color:#008040\"> 15.</span> ");
			result = result.replace(" 16. ", "<br/><br/> <span style=\"color:#008040\"> 16.</span> ");
			result = result.replace(" 17. ", "<br/><br/> <span style=\"color:#008040\"> 17.</span> ");
			result = result.replace(" 18. ", "<br/><br/> <span style=\"color:#008040\"> 18.</span> ");
			result = result.replace(" 19. ", "<br/><br/> <span style=\"color:#008040\"> 19.</span> ");
			result = result.replace(" 20. ", "<br/><br/> <span style=\"color:#008040\"> 20.</span> ");
			result = result.replace(" 21. ", "<br/><br/> <span style=\"color:#008040\"> 21.</span> ");
			
			
			result = result.replace("; ", ";<br/> ");
			// A colon right after a tag, or standing between spaces, is removed and leaves one
			// space.
			result = result.replace(">: ", "> ");
			result = result.replace(" : ", " ");
			
			// Removing the space between a tag and a sub-number keeps the shared pass after the
			// branches, which only breaks before " N)", from adding a break there. For example,
			// "</span> 1) x" becomes "</span>1) x", and the sub-number stays on the sense line.
			// Numbers 1 to 35 match the range of that shared pass.
			result = result.replace("> 1)", ">1)");
			result = result.replace("> 2)", ">2)");
			result = result.replace("> 3)", ">3)");
			result = result.replace("> 4)", ">4)");
			result = result.replace("> 5)", ">5)");
			result = result.replace("> 6)", ">6)");
			
			result = result.replace("> 7)", ">7)");
			result = result.replace("> 8)", ">8)");
			result = result.replace("> 9)", ">9)");
			result = result.replace("> 10)", ">10)");
			result = result.replace("> 11)", ">11)");
			result = result.replace("> 12)", ">12)");
			result = result.replace("> 13)", ">13)");
			result = result.replace("> 14)", ">14)");
			result = result.replace("> 15)", ">15)");
			result = result.replace("> 16)", ">16)");
			result = result.replace("> 17)", ">17)");
			result = result.replace("> 18)", ">18)");
			result = result.replace("> 19)", ">19)");
			result = result.replace("> 20)", ">20)");
			result = result.replace("> 21)", ">21)");
			result = result.replace("> 22)", ">22)");
			result = result.replace("> 23)", ">23)");
			result = result.replace("> 24)", ">24)");
			result = result.replace("> 25)", ">25)");
			result = result.replace("> 26)", ">26)");
			result = result.replace("> 27)", ">27)");
			result = result.replace("> 28)", ">28)");
			result = result.replace("> 29)", ">29)");
			result = result.replace("> 30)", ">30)");
			result = result.replace("> 31)", ">31)");
			result = result.replace("> 32)", ">32)");
			result = result.replace("> 33)", ">33)");
			result = result.replace("> 34)", ">34)");
			result = result.replace("> 35)", ">35)");
		}
		
       
       else
       {
    	
    	   // Only the first " I " counts, and only if it starts at index 1 to 29. A later or
    	   // absent one leaves the text unchanged at this step.
    	   int numeralEnd;
    	   int numeralStart = result.indexOf(" I ");
    	   
           if(numeralStart<30 && numeralStart>= 1)
           {
        	   
        	    // The three characters of " I " are cut out and the label goes in their place.
        	    // With " I " at index 4, characters 0 to 3 stay, the label follows, and then the
        	    // text from index 7.
        	    numeralEnd = numeralStart+3;
        	  
        	  result = result.substring(0,numeralStart)+"<br/><br/><span style=\"color:#FF8000\">I</span><hr /> "+result.substring(numeralEnd);
        	  
           }
         
        	    
        	    
        // Square-bracketed parts turn grey. Each "[" opens a span and each "]" closes one, and the
        // check only asks that at least one of each is present.
        if(result.indexOf("[")!=-1 && result.indexOf("]")!=-1)
           {
        
        	 result = result.replace("[", "<span style=\"color:#999999\">[");
        	 
        	 result = result.replace("]", "]</span>");
        	
           }
	   
	   // Runs of two to four spaces shrink to one, so the single-space patterns below can match.
	   result = result.replace("   ", " ");
	   result = result.replace("  ", " ");
	   // Numerals II to VI start a new paragraph with an orange label and a rule.
	   result = result.replace(" II ", "<br/><br/> <span style=\"color:#FF8000\">II</span> <hr /> ");
	   result = result.replace(" III ", "<br/><br/> <span style=\"color:#FF8000\">III</span> <hr /> ");
	   result = result.replace(" IV ", "<br/><br/> <span style=\"color:#FF8000\">IV</span> <hr /> ");
	   result = result.replace(" V ", "<br/><br/> <span style=\"color:#FF8000\">V</span> <hr /> ");
	   result = result.replace(" VI ", "<br/><br/> <span style=\"color:#FF8000\">VI</span> <hr /> ");
	   
	   // Part-of-speech labels are coloured and glossed in Russian in three forms. Those after ".
	   // " or a tag stay on their line and end with a break, while the bare forms further down put
	   // the break before. The dotted forms must run first, because the bare " noun " rule would
	   // otherwise consume the text after ". ".
	   result = result.replace(". noun", ". <span style=\"color:#0080FF\">noun (существительное)</span><br/>");
	   result = result.replace(". v.", ". <span style=\"color:#0080FF\">v. (глагол)</span><br/>");
	   result = result.replace(". adj.", ". <span style=\"color:#0080FF\">adj. (прилагательное)</span><br/>");
	   result = result.replace(". adv.", ". <span style=\"color:#0080FF\">adv. (наречие)</span><br/>");
	   result = result.replace(". conj.", ". <span style=\"color:#0080FF\">conj. (союз)</span><br/>");
	   result = result.replace(". prep.", ". <span style=\"color:#0080FF\">prep. (предлог)</span><br/>");
	   result = result.replace(". pron.", ". <span style=\"color:#0080FF\">pron. (местоимение)</span><br/>");
		
	   result = result.replace("> noun", "> <span style=\"color:#0080FF\">noun (существительное)</span>");
	   result = result.replace("> v.", "> <span style=\"color:#0080FF\">v. (глагол)</span><br/>");
	   result = result.replace("> adj.", "> <span style=\"color:#0080FF\">adj. (прилагательное)</span><br/>");
	   result = result.replace("> adv.", "> <span style=\"color:#0080FF\">adv. (наречие)</span><br/>");
	   result = result.replace("> conj.", "> <span style=\"color:#0080FF\">conj. (союз)</span><br/>");
	   result = result.replace("> prep.", "> <span style=\"color:#0080FF\">prep. (предлог)</span><br/>");
	   result = result.replace("> pron.", "> <span style=\"color:#0080FF\">pron. (местоимение)</span><br/>");
	   
	   result = result.replace(".  noun", ". <span style=\"color:#0080FF\">noun (существительное)</span><br/>");
	   result = result.replace(".  v.", ". <span style=\"color:#0080FF\">v. (глагол)</span><br/>");
	   result = result.replace(".  adj.", ". <span style=\"color:#0080FF\">adj. (прилагательное)</span><br/>");
	   result = result.replace(".  adv.", ". <span style=\"color:#0080FF\">adv. (наречие)</span><br/>");
	   result = result.replace(".  conj.", ". <span style=\"color:#0080FF\">conj. (союз)</span><br/>");
	   result = result.replace(".  prep.", ". <span style=\"color:#0080FF\">prep. (предлог)</span><br/>");
	   result = result.replace(".  pron.", ". <span style=\"color:#0080FF\">pron. (местоимение)</span><br/>");
	   
	   // A break followed by " 1)", as left by a label's trailing break, loses its space, so the
	   // shared pass does not add a second break before the first sub-number.
	   result = result.replace("<br/> 1)", "<br/>1)");
	   
	   
	   // The labels made above put the word right after ">", so these patterns, which need a
	   // leading space, do not hit them again.
	   result = result.replace(" noun ", "<br/> <span style=\"color:#0080FF\">noun (существительное)</span> ");
	   result = result.replace(" noun;", "<br/> <span style=\"color:#0080FF\">noun (существительное)</span> ");
	   result = result.replace(" v.", "<br/> <span style=\"color:#0080FF\">v. (глагол)</span> ");
	   result = result.replace(" adj.", "<br/> <span style=\"color:#0080FF\">adj. (прилагательное)</span> ");
	   result = result.replace(" adv.", "<br/> <span style=\"color:#0080FF\">adv. (наречие)</span> ");
	   result = result.replace(" conj.", "<br/> <span style=\"color:#0080FF\">conj. (союз)</span> ");
	   result = result.replace(" prep.", "<br/> <span style=\"color:#0080FF\">prep. (предлог)</span> ");
	   result = result.replace(" pron.", "<br/> <span style=\"color:#0080FF\">pron. (местоимение)</span> ");
	   // Synonym and antonym markers become Russian headings on a new paragraph.
	   result = result.replace("Syn:", "<br/><br/> <span style=\"color:#0000FF\">Синонимы</span>");
	   result = result.replace("Ant:", "<br/><br/> <span style=\"color:#0000FF\">Антонимы</span>");
	   result = result.replace("</span> 1. ", "</span><br/> <span style=\"color:#008040\"> 1.</span>");
	   
	  
		
	
	  
	      // A "1." that already follows a rule or a break is coloured without new breaks. These
	      // rules run before the generic " 1. " rule, which would otherwise add two more breaks.
	      result = result.replace("hr />1. ", "hr /><span style=\"color:#008040\"> 1.</span> ");
	      result = result.replace("hr /> 1. ", "hr /><span style=\"color:#008040\"> 1.</span> ");
	      result = result.replace("br />1. ", "br /><span style=\"color:#008040\"> 1.</span> ");
	      result = result.replace("br /> 1. ", "br /><span style=\"color:#008040\"> 1.</span> ");
	      result = result.replace("br/>1. ", "br /><span style=\"color:#008040\"> 1.</span> ");
	      // Sense numbers 1 to 21 then open a new paragraph with a green label, as in the Russian
	      // rules.
	      result = result.replace(" 1. ", "<br/><br/> <span style=\"color:#008040\"> 1.</span> ");
		  result = result.replace(" 2. ", "<br/><br/> <span style=\"color:#008040\"> 2.</span> ");
		  result = result.replace(" 3. ", "<br/><br/> <span style=\"color:#008040\"> 3.</span> ");
		  result = result.replace(" 4. ", "<br/><br/> <span style=\"color:#008040\"> 4.</span> ");
		  result = result.replace(" 5. ", "<br/><br/> <span style=\"color:#008040\"> 5.</span> ");
		  result = result.replace(" 6. ", "<br/><br/> <span style=\"color:#008040\"> 6.</span> ");
		  result = result.replace(" 7. ", "<br/><br/> <span style=\"color:#008040\"> 7.</span> ");
		  result = result.replace(" 8. ", "<br/><br/> <span style=\"color:#008040\"> 8.</span> ");
		  result = result.replace(" 9. ", "<br/><br/> <span style=\"color:#008040\"> 9.</span> ");
		  result = result.replace(" 10. ", "<br/><br/> <span style=\"color:#008040\"> 10.</span> ");
		  result = result.replace(" 11. ", "<br/><br/> <span style=\"color:#008040\"> 11.</span> ");
		  result = result.replace(" 12. ", "<br/><br/> <span style=\"color:#008040\"> 12.</span> ");
		  result = result.replace(" 13. ", "<br/><br/> <span style=\"color:#008040\"> 13.</span> ");
		  result = result.replace(" 14. ", "<br/><br/> <span style=\"color:#008040\"> 14.</span> ");
		  result = result.replace(" 15. ", "<br/><br/> <span style=\"color:#008040\"> 15.</span> ");
		  result = result.replace(" 16. ", "<br/><br/> <span style=\"color:#008040\"> 16.</span> ");
		  result = result.replace(" 17. ", "<br/><br/> <span style=\"color:#008040\"> 17.</span> ");
		  result = result.replace(" 18. ", "<br/><br/> <span style=\"color:#008040\"> 18.</span> ");
		  result = result.replace(" 19. ", "<br/><br/> <span style=\"color:#008040\"> 19.</span> ");
		  result = result.replace(" 20. ", "<br/><br/> <span style=\"color:#008040\"> 20.</span> ");
		  result = result.replace(" 21. ", "<br/><br/> <span style=\"color:#008040\"> 21.</span> ");
		  
		  // A semicolon right after a tag, such as after a label, is dropped.
		  result = result.replace(">; ", "> ");
		  
		  // Cyrillic letter items а) to о) each start an indented line.
		  result = result.replace(" а) ", "<br/> &nbsp&nbsp а) ");
		  result = result.replace(" б) ", "<br/> &nbsp&nbsp б) ");
		  result = result.replace(" в) ", "<br/> &nbsp&nbsp в) ");
		  result = result.replace(" г) ", "<br/> &nbsp&nbsp г) ");
		  result = result.replace(" д) ", "<br/> &nbsp&nbsp д) ");
		  result = result.replace(" е) ", "<br/> &nbsp&nbsp е) ");
		  result = result.replace(" ж) ", "<br/> &nbsp&nbsp ж) ");
		  result = result.replace(" з) ", "<br/> &nbsp&nbsp з) ");
		  result = result.replace(" и) ", "<br/> &nbsp&nbsp и) ");
		  result = result.replace(" к) ", "<br/> &nbsp&nbsp к) ");
		  result = result.replace(" л) ", "<br/> &nbsp&nbsp л) ");
		  result = result.replace(" м) ", "<br/> &nbsp&nbsp м) ");
		  result = result.replace(" н) ", "<br/> &nbsp&nbsp н) ");
		  result = result.replace(" о) ", "<br/> &nbsp&nbsp о) ");
		  
		  // The space after a break before "1)" is removed, and a "1)" after a closing span gets
		  // its own break with no space. The shared " N)" pass therefore leaves both alone.
		  result = result.replace("r/> 1)", "r/>1)");
		  result = result.replace("n> 1)", "n><br/>1)");
		  result = result.replace("n>1)", "n><br/>1)");
	  
	  
       }
	  
	   
	   // This step applies to both branches: a break directly followed by " 1)" loses its space,
	   // so the next step adds no second break.
	   result = result.replace("<br/> 1)", "<br/>1)");
	   
       
	   // Each sub-number 1) to 35) that has a space before it moves to a new line, e.g. "word 2)
	   // x" becomes "word<br/> 2) x". One directly after a tag is left in place. " 1)" cannot
	   // match inside " 21)", because it needs the space right before the 1.
	   result = result.replace(" 1)", "<br/> 1)");
	   result = result.replace(" 2)", "<br/> 2)");
	   result = result.replace(" 3)", "<br/> 3)");
	   result = result.replace(" 4)", "<br/> 4)");
	   result = result.replace(" 5)", "<br/> 5)");
	   result = result.replace(" 6)", "<br/> 6)");
	   result = result.replace(" 7)", "<br/> 7)");
	   result = result.replace(" 8)", "<br/> 8)");
	   result = result.replace(" 9)", "<br/> 9)");
	   
	   result = result.replace(" 10)", "<br/> 10)");
	   result = result.replace(" 11)", "<br/> 11)");
	   result = result.replace(" 12)", "<br/> 12)");
	   result = result.replace(" 13)", "<br/> 13)");
	   result = result.replace(" 14)", "<br/> 14)");
	   result = result.replace(" 15)", "<br/> 15)");
	   result = result.replace(" 16)", "<br/> 16)");
	   result = result.replace(" 17)", "<br/> 17)");
	   result = result.replace(" 18)", "<br/> 18)");
	   result = result.replace(" 19)", "<br/> 19)");
	   result = result.replace(" 20)", "<br/> 20)");
	   result = result.replace(" 21)", "<br/> 21)");
	   result = result.replace(" 22)", "<br/> 22)");
	   result = result.replace(" 23)", "<br/> 23)");
	   result = result.replace(" 24)", "<br/> 24)");
	   result = result.replace(" 25)", "<br/> 25)");
	   result = result.replace(" 26)", "<br/> 26)");
	   result = result.replace(" 27)", "<br/> 27)");
	   result = result.replace(" 28)", "<br/> 28)");
	   result = result.replace(" 29)", "<br/> 29)");
	   result = result.replace(" 30)", "<br/> 30)");
	   result = result.replace(" 31)", "<br/> 31)");
	   result = result.replace(" 32)", "<br/> 32)");
	   result = result.replace(" 33)", "<br/> 33)");
	   result = result.replace(" 34)", "<br/> 34)");
	   result = result.replace(" 35)", "<br/> 35)");

		
	   
	  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
      WebView mWebView = (WebView) findViewById(R.id.mess);   
      // listPref is read as text, with "2" as the default, and tested by substring. A value
      // containing "1" sets size 10 and one containing "3" sets 26; if a value contains both, the
      // later 26 wins. Any other value leaves the WebView's default size.
      String listPref = prefs.getString("listPref", "2");
      if (listPref.indexOf("1")!=-1)
      { 
    	  mWebView.getSettings().setDefaultFontSize(10);
      }
       
      if (listPref.indexOf("3")!=-1)
      { 
      	mWebView.getSettings().setDefaultFontSize(26);
      }
      
      mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
	  mWebView.getSettings().setJavaScriptEnabled(true);
	  
	  // The meta charset and the encoding passed with the page both declare UTF-8, which the
	  // Cyrillic labels need. loadDataWithBaseURL takes the page as it is, so its "#" colours do
	  // not end it as they would a URL.
	  String web = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">" +
	  		"<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" /></head>" +
	  		"<body lang=\"ru\">"+result+"</body></html>";
	  // The whole page is also written to standard output.
	  System.out.println(web);
	  // The null base URL and null history URL leave the page with no base for relative links.
	  mWebView.loadDataWithBaseURL(null,web,"text/html","UTF-8",null);
       
      }
	  
}
