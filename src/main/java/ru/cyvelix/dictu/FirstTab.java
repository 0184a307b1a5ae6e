/*
 * Searches bundled dictionary text for lines that contain the typed query, lists the matches, and
 * shows a picked entry as coloured HTML, either in the WebView beside the list or in the List
 * activity, while keeping a history file of picks. Typing, the Enter key and Button01 all start a
 * LongOperation, but only while checkFin is true, so at most one search runs at a time. The task's
 * background step picks a raw resource by the query's first letters and fills ArrayForList,
 * ArrayForListMin and LenghtForList. Its onPostExecute then calls CreateList, which builds the
 * adapter and the row click handler. Screen_check and that click handler apply the same
 * preference-and-rotation test to choose where an entry is shown.
 */
package ru.cyvelix.dictu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;

public class FirstTab extends Activity implements OnClickListener
    {

    /**
     * Reader and stream for the raw resource chosen by the latest search; doInBackground reassigns
     * both on each run and closes the stream when its scan ends.
     */
    BufferedReader Buffer = null;
    InputStream file = null;
    /**
     * Headword last written to history; a pick whose headword equals it, ignoring case, skips the
     * history rewrite, so tapping the same row twice adds one line.
     */
    String oldReq = "";
    /**
     * Number of filled slots in ArrayForList and ArrayForListMin; CreateList reads only indexes 0
     * to LenghtForList - 1, and a zero count empties the list.
     */
    int LenghtForList = 0;
    /**
     * Short label per match, shown in the row's first text view; a slot may be null, which
     * CreateList passes through without trimming.
     */
    String[] ArrayForListMin = new String[200];
    /**
     * Full dictionary line per match, handed to viewResults or to the List activity when its row
     * is picked.
     */
    String[] ArrayForList = new String[200];

    /**
     * Rows of the current adapter, one map per match; the click handler maps a clicked item back
     * to its slot with indexOf on this list.
     */
    ArrayList<HashMap<String, Object>> ResultsList;

    /**
     * True while no search runs: onPreExecute clears it and onPostExecute sets it again. Edits
     * made while a search runs start no new one, so the list can show results for an earlier text
     * until the next edit, Enter or button press.
     */
    boolean checkFin = true;
    /**
     * Copy of the "hor_lay_web" preference, default true; with it on and the display in a
     * landscape rotation, entries open in the inline WebView.
     */
    boolean orientation_sets = true;
    /**
     * Set when a row is picked, so the next tap on the search field may clear it; the field's
     * click listener resets it.
     */
    boolean clear_edit_text = false;

    /**
     * Row and font size choice from the "listPref" preference: a value containing "1" selects the
     * small layout, one containing "3" the large one, and anything else the default.
     */
    String listPref = "2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
	// Preferences are read before the listeners are attached, because CreateList and Screen_check
	// depend on listPref and orientation_sets.
	super.onCreate(savedInstanceState);
	setContentView(R.layout.first);

	final SharedPreferences prefs = PreferenceManager
		.getDefaultSharedPreferences(getBaseContext());

	// get the view
	listPref = prefs.getString("listPref", "2");

	orientation_sets = prefs.getBoolean("hor_lay_web", true);

	// Button01 is handled by this activity's own onClick below.
	View Button1 = findViewById(R.id.Button01);
	Button1.setOnClickListener(this);

	final EditText TextToFind = (EditText) findViewById(R.id.TextToFind);

	// The clear preference is read on every tap, so a change in Settings takes effect without a
	// restart; both conditions must hold, and the flag is reset so only the first tap after a pick
	// clears the field.
	TextToFind.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
		boolean clear_fild_to_find = prefs.getBoolean(
			"clear_field_to_find", true);

		if (clear_edit_text && clear_fild_to_find) {
		    // Clearing the text fires the text watcher below, which starts a search for the empty
		    // query. That search changes nothing, so the list keeps its previous rows.
		    TextToFind.setText("");
		    clear_edit_text = false;
		}

	    }
	});

	// Only the key code is tested, not the action, so both the down and the up event of Enter
	// reach this. The execute call runs onPreExecute at once, which clears checkFin, so the second
	// event normally starts no second search.
	TextToFind.setOnKeyListener(new OnKeyListener() {
	    public boolean onKey(View v, int keyCode, KeyEvent event) {
		// If the event is a key-down event on the "enter" button
		if (keyCode == KeyEvent.KEYCODE_ENTER) {

		    if (checkFin)
			new LongOperation().execute(ArrayForList);

		    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(TextToFind.getWindowToken(), 0);
		}
		// Returning false leaves the key to the EditText's own handling as well.
		return false;
	    }
	});

	// A search starts on every edit while none is running; the query itself is read from the field
	// inside doInBackground, not from the arguments passed here.
	TextToFind.addTextChangedListener(new TextWatcher() {
	    public void onTextChanged(CharSequence s, int start, int before,
		    int count) {
		if (checkFin)
		    new LongOperation().execute(ArrayForList);

	    }

	    public void beforeTextChanged(CharSequence s, int start, int count,
		    int after) {
	    }

	    public void afterTextChanged(Editable arg0) {
	    }
	});

	// Sets the WebView's visibility for the current rotation before any entry is shown.
	Screen_check();

	// Called at start-up, before any pick can write the history file named by
	// history_func.File_hist().
	history_func.create_folder_for_hist();

    }

    /**
     * Handles the search button: the keyboard is hidden first, then a search starts only if none
     * is running.
     */
    public void onClick(View v) {

	EditText TextToFind = (EditText) findViewById(R.id.TextToFind);

	switch (v.getId()) {

	case R.id.Button01:
	    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(TextToFind.getWindowToken(), 0);
	    if (checkFin)
		new LongOperation().execute(ArrayForList);

	    break;

	}
    }

    /**
     * Opens the List activity with the chosen entry's full text as an extra under the key
     * List.results; only the entry travels, not the position.
     */
    public void changeClass(int position, String entry) {

	Intent intent = new Intent();
	intent.setClass(FirstTab.this, List.class);

	intent.putExtra(List.results, entry);
	startActivity(intent);

    }

    /**
     * Shows the inline WebView only when orientation_sets is true and the display is rotated 90 or
     * 270 degrees; every other case hides it with GONE, so it takes no space next to the list.
     */
    public void Screen_check() {
	// getOrientation returns the display rotation; ROTATION_90 and ROTATION_270 are the two
	// landscape rotations.
	int Orientation = getWindowManager().getDefaultDisplay()
		.getOrientation();

	// Example: with hor_lay_web on and ROTATION_90 the first branch makes the view VISIBLE; with
	// hor_lay_web off, or in ROTATION_0 or ROTATION_180, it is GONE.
	if ((orientation_sets == true)
		&& ((Orientation == Surface.ROTATION_90) || (Orientation == Surface.ROTATION_270))) {
	    // в альбомном режиме статья выводится рядом со списком
	    WebView mWebView = (WebView) findViewById(R.id.mess);
	    mWebView.setVisibility(View.VISIBLE);
	} else if ((Orientation == Surface.ROTATION_90) || (Orientation == Surface.ROTATION_270)) {
	    // статья открывается в отдельном окне
	    WebView mWebView = (WebView) findViewById(R.id.mess);
	    mWebView.setVisibility(View.GONE);
	} else {
	    // статья открывается в отдельном окне в портретном режиме
	    WebView mWebView = (WebView) findViewById(R.id.mess);
	    mWebView.setVisibility(View.GONE);
	}

    }

    /**
     * This rebuilds the result list from the first LenghtForList entries. With zero results it
     * empties the ListView.
     */
    public void CreateList() {

	// Лист для отображения
	if (this.LenghtForList != 0) {

	    String[] extArrayMin;
	    String[] extArray;
 		
	    // The arrays are sized to the exact match count, so the adapter gets no empty trailing
	    // rows from the larger search arrays.
	    extArrayMin = new String[LenghtForList];
	    extArray = new String[LenghtForList];
	    
	    // это для листа
	    ResultsList = new ArrayList<HashMap<String, Object>>();

	// Создаем Лист
	
	for (int x = 0; x < this.LenghtForList; x++) {

	    // В листе 2 колнки
	    HashMap<String, Object> hm = new HashMap<String, Object>();

	    extArray[x] = ArrayForList[x];

	    // Labels are trimmed for display; a null slot is copied as null rather than trimmed, which
	    // would throw.
	    if (ArrayForListMin[x] != null)
		extArrayMin[x] = ArrayForListMin[x].trim();
	    else
		extArrayMin[x] = ArrayForListMin[x];

	    // The keys "text1" and "text2" are the ones the adapters below bind to R.id.text1 and
	    // R.id.text2, so a row shows the label above or beside the full line.
	    hm.put("text1", extArrayMin[x]);
	    hm.put("text2", extArray[x]);

	    // Создает новую строку в листе
	    ResultsList.add(hm);

	    }

	    // Final copies for the click listener. A later search replaces the fields, but a listener
	    // built now keeps reading this build's entries until CreateList runs again.
	    final String[] extArray2 = extArray.clone();
	    final String[] extArrayMin2 = extArrayMin.clone();

	    ListView lv1 = (ListView) findViewById(R.id.ListView01);

	    // Используем SimpleAdapter
	    SimpleAdapter adapter = new SimpleAdapter(this, ResultsList,
		    R.layout.list_item, new String[] { "text1", "text2" },
		    new int[] { R.id.text1, R.id.text2 });

	    // Стиль строки маленький
	    if (listPref.indexOf("1") != -1)
		adapter = new SimpleAdapter(this, ResultsList,
			R.layout.list_item_l, new String[] { "text1", "text2" },
			new int[] { R.id.text1, R.id.text2 });
	    // Стиль строки большой
	    if (listPref.indexOf("3") != -1)
		adapter = new SimpleAdapter(this, ResultsList,
			R.layout.list_item_b, new String[] { "text1", "text2" },
			new int[] { R.id.text1, R.id.text2 });

	    // Replacing the adapter drops the old rows and any text filter state they had.
	    lv1.setAdapter(adapter);

	    // Enables the ListView's type-to-filter, which is why the click handler maps shown
	    // positions back through ResultsList.
	    lv1.setTextFilterEnabled(true);

	    // Для нажатия на пункт списка
	    lv1.setOnItemClickListener(new OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View v,
			int shown, long id) {

		    // With the text filter on, a row's place in the filtered list can differ from its
		    // place in ResultsList, which picks its entry.
		    final int position = ResultsList.indexOf(parent.getItemAtPosition(shown));

		    // The preference is read again on each pick, so a change made in Settings while the
		    // list was showing is used at once.
		    final SharedPreferences prefs = PreferenceManager
			    .getDefaultSharedPreferences(getBaseContext());

		    orientation_sets = prefs.getBoolean("hor_lay_web", true);

		    // Marks that a pick happened, arming the clear-on-tap behaviour of the search field.
		    clear_edit_text = true;

		    // Refreshes the WebView's visibility before the entry is routed, so the inline view is
		    // visible whenever the branch below uses it.
		    Screen_check();

		    int Orientation = getWindowManager().getDefaultDisplay()
			    .getOrientation();

		    // This is the same test as in Screen_check. The entry is shown inline only with
		    // hor_lay_web on and the display in a landscape rotation; otherwise it opens in List.
		    if ((orientation_sets == false)
			    || ((Orientation != Surface.ROTATION_90) && (Orientation != Surface.ROTATION_270))) {
			// переход в новую форму вывода результатов
			changeClass(position, extArray2[position]);
		    } else {
			viewResults(extArray2[position]);
		    }

		    // история запросов
		    String[] Array_for_hist = new String[51];
		    InputStream file = null;
		    String StrHist = "";

		    // Starts at 1 to match the buffer's first used slot.
		    int counter_hist_content = 1;

		    // The history is rewritten only when the picked headword differs from the last one
		    // written, compared without case.
		    if ((extArrayMin2[position].compareToIgnoreCase(oldReq)) != 0) {

			try {
			    // The file is read in full before it is reopened for writing, because the
			    // FileOutputStream below truncates it.
			    file = new FileInputStream(history_func.File_hist());
			} catch (FileNotFoundException e1) {
			    e1.printStackTrace();
			    // A missing file reads as an empty history.
			    file = new ByteArrayInputStream(new byte[0]);
			}
			BufferedReader Buffer = new BufferedReader(
				new InputStreamReader(file));

			String Str;

			try {
			    // readLine runs before the counter test, so after 50 lines one more line is read
			    // and discarded before the loop ends.
			    while (((Str = Buffer.readLine()) != null)
				    && (counter_hist_content <= 50)) {

				// Lines are stored trimmed, so trailing spaces or stray carriage returns from
				// older writes are dropped.
				Array_for_hist[counter_hist_content] = Str.trim();
				counter_hist_content++;

			    }
			    Buffer.close();
			} catch (IOException e1) {
			    e1.printStackTrace();
			}

			PrintWriter writer = null;

			try {
			    // Opening with FileOutputStream empties the file; from here the old lines exist
			    // only in Array_for_hist.
			    writer = new PrintWriter(new FileOutputStream(history_func.File_hist()));
			} catch (FileNotFoundException e) {
			    // Failing to open the file for writing ends the process here, so the appends below
			    // always have a writer.
			    System.out.println("Че-то не то"); // Печать
			    System.exit(0);
			}

			// поместить новое слово
			writer.append(extArrayMin2[position] + ";;"
				+ extArray2[position].trim());

			// дописать остальное
			for (counter_hist_content = 1;; counter_hist_content++) {
			    if ((Array_for_hist[counter_hist_content] != null)
				    && (counter_hist_content <= 49)) {
				StrHist = Array_for_hist[counter_hist_content];
				writer.append("\n" + StrHist);
			    } else
				break;
			}

			// Closing flushes the PrintWriter; no newline follows the last line.
			writer.close();

			// Recorded only after a successful rewrite, so a repeated pick of this headword skips
			// the next rewrite.
			oldReq = (extArrayMin2[position]);

		    }

		}
	    });

	} else
	    ((ListView) findViewById(R.id.ListView01)).setAdapter(null);
    }
    /**
     * Turns one dictionary line into HTML for the inline WebView by a fixed sequence of string
     * replacements. The order of the replacements matters, because later patterns are chosen not
     * to match markup that earlier ones inserted.
     */
    protected void viewResults(String result) {

	// The branch is chosen by the first lowercase letter of the trimmed entry: a Cyrillic letter
	// takes the Russian rules, anything else the English ones.
	String s = result.trim();

	// для русского
	String RusCh = s.toLowerCase().trim();
	if (RusCh.startsWith("а") || (RusCh.startsWith("б"))
		|| (RusCh.startsWith("в")) || (RusCh.startsWith("г"))
		|| (RusCh.startsWith("д")) || (RusCh.startsWith("е"))
		|| (RusCh.startsWith("ё")) || (RusCh.startsWith("ж"))
		|| (RusCh.startsWith("з")) || (RusCh.startsWith("и"))
		|| (RusCh.startsWith("й")) || (RusCh.startsWith("к"))
		|| (RusCh.startsWith("л")) || (RusCh.startsWith("м"))
		|| (RusCh.startsWith("н")) || (RusCh.startsWith("о"))
		|| (RusCh.startsWith("п")) || (RusCh.startsWith("р"))
		|| (RusCh.startsWith("с")) || (RusCh.startsWith("т"))
		|| (RusCh.startsWith("у")) || (RusCh.startsWith("ф"))
		|| (RusCh.startsWith("х")) || (RusCh.startsWith("ц"))
		|| (RusCh.startsWith("ч")) || (RusCh.startsWith("ш"))
		|| (RusCh.startsWith("щ")) || (RusCh.startsWith("э"))
		|| (RusCh.startsWith("ю")) || (RusCh.startsWith("я"))) {

	    s = s.replace(" , ", " ");
	    s = s.replace(" I = ", " <span style=\"color:#FF8000\">I</span><hr/> ");
	    s = s.replace(" = I ", " <span style=\"color:#FF8000\">I</span><hr/> ");
	    s = s.replace(" II = ", " <span style=\"color:#FF8000\">II</span><hr/> ");
	    s = s.replace(" = II ", " <span style=\"color:#FF8000\">II</span><hr/> ");
	    s = s.replace(" III = ", " <span style=\"color:#FF8000\">III</span><hr/> ");
	    s = s.replace(" = III ", " <span style=\"color:#FF8000\">III</span><hr/> ");
	    s = s.replace(" IV = ", " <span style=\"color:#FF8000\">IV</span><hr/> ");
	    s = s.replace(" = IV ", " <span style=\"color:#FF8000\">IV</span><hr/> ");
	    s = s.replace(" V = ", " <span style=\"color:#FF8000\">V</span><hr/> ");
	    s = s.replace(" = V ", " <span style=\"color:#FF8000\">V</span><hr/> ");
	    s = s.replace(" VI = ", " <span style=\"color:#FF8000\">VI</span><hr/> ");
	    s = s.replace(" = VI ", " <span style=\"color:#FF8000\">VI</span><hr/> ");
	    // Runs after the numeral forms, so an " = " that belongs to a numeral is already consumed;
	    // each remaining one becomes a break and a rule.
	    s = s.replace(" = ", "<br/><hr />");

	    // Numerals II to VI that stand alone, without "=", are only coloured here; no rule is
	    // added.
	    s = s.replace(" II ", " <span style=\"color:#FF8000\">II</span> ");
	    s = s.replace(" III ", " <span style=\"color:#FF8000\">III</span> ");
	    s = s.replace(" IV ", " <span style=\"color:#FF8000\">IV</span> ");
	    s = s.replace(" V ", " <span style=\"color:#FF8000\">V</span> ");
	    s = s.replace(" VI ", " <span style=\"color:#FF8000\">VI</span> ");

	    // A "1." right after a numeral span gets a single break. This must run before the general
	    // " 1. " rule below, which would otherwise put two breaks there.
	    s = s.replace("</span> 1. ", "</span><br/> <span style=\"color:#008040\"> 1.</span>");

	    // Numbered senses 1 to 21 each start a new paragraph with a green number; the leading
	    // space is part of the pattern, so a number such as "11." is not mistaken for "1.".
	    s = s.replace(" 1. ", "<br/><br/> <span style=\"color:#008040\"> 1.</span> ");
	    s = s.replace(" 2. ", "<br/><br/> <span style=\"color:#008040\"> 2.</span> ");
	    s = s.replace(" 3. ", "<br/><br/> <span style=\"color:#008040\"> 3.</span> ");
	    s = s.replace(" 4. ", "<br/><br/> <span style=\"color:#008040\"> 4.</span> ");
	    s = s.replace(" 5. ", "<br/><br/> <span style=\"color:#008040\"> 5.</span> ");
	    s = s.replace(" 6. ", "<br/><br/> <span style=\"color:#008040\"> 6.</span> ");
	    s = s.replace(" 7. ", "<br/><br/> <span style=\"color:#008040\"> 7.</span> ");
	    s = s.replace(" 8. ", "<br/><br/> <span style=\"color:#008040\"> 8.</span> ");
	    s = s.replace(" 9. ", "<br/><br/> <span style=\"color:#008040\"> 9.</span> ");
	    s = s.replace(" 10. ", "<br/><br/> <span style=\"color:#008040\"> 10.</span> ");
	    s = s.replace(" 11. ", "<br/><br/> <span style=\"color:#008040\"> 11.</span> ");
	    s = s.replace(" 12. ", "<br/><br/> <span style=\"color:#008040\"> 12.</span> ");
	    s = s.replace(" 13. ", "<br/><br/> <span style=\"color:#008040\"> 13.</span> ");
	    s = s.replace(" 14. ", "<br/><br/> <span style=\"color:#008040\"> 14.</span> ");
	    s = s.replace(" 15. ", "<br/><br/> <span style=\"color:#008040\"> 15.</span> ");
	    s = s.replace(" 16. ", "<br/><br/> <span style=\"color:#008040\"> 16.</span> ");
	    s = s.replace(" 17. ", "<br/><br/> <span style=\"color:#008040\"> 17.</span> ");
	    s = s.replace(" 18. ", "<br/><br/> <span style=\"color:#008040\"> 18.</span> ");
	    s = s.replace(" 19. ", "<br/><br/> <span style=\"color:#008040\"> 19.</span> ");
	    s = s.replace(" 20. ", "<br/><br/> <span style=\"color:#008040\"> 20.</span> ");
	    s = s.replace(" 21. ", "<br/><br/> <span style=\"color:#008040\"> 21.</span> ");

	    // Each "; " ends a line, and colons left right after a tag or between spaces are dropped.
	    s = s.replace("; ", ";<br/> ").replace(">: ", "> ").replace(" : ", " ");

	    // Removes the space between a tag and a sub-item such as "1)", so the shared " n)" rule at
	    // the end does not add a second break after a sense number.
	    s = s.replace("> 1)", ">1)");
	    s = s.replace("> 2)", ">2)");
	    s = s.replace("> 3)", ">3)");
	    s = s.replace("> 4)", ">4)");
	    s = s.replace("> 5)", ">5)");
	    s = s.replace("> 6)", ">6)");
	    s = s.replace("> 7)", ">7)");
	    s = s.replace("> 8)", ">8)");
	    s = s.replace("> 9)", ">9)");
	    s = s.replace("> 10)", ">10)");
	    s = s.replace("> 11)", ">11)");
	    s = s.replace("> 12)", ">12)");
	    s = s.replace("> 13)", ">13)");
	    s = s.replace("> 14)", ">14)");
	    s = s.replace("> 15)", ">15)");
	    s = s.replace("> 16)", ">16)");
	    s = s.replace("> 17)", ">17)");
	    s = s.replace("> 18)", ">18)");
	    s = s.replace("> 19)", ">19)");
	    s = s.replace("> 20)", ">20)");
	    s = s.replace("> 21)", ">21)");
	    s = s.replace("> 22)", ">22)");
	    s = s.replace("> 23)", ">23)");
	    s = s.replace("> 24)", ">24)");
	    s = s.replace("> 25)", ">25)");
	    s = s.replace("> 26)", ">26)");
	    s = s.replace("> 27)", ">27)");
	    s = s.replace("> 28)", ">28)");
	    s = s.replace("> 29)", ">29)");
	    s = s.replace("> 30)", ">30)");
	    s = s.replace("> 31)", ">31)");
	    s = s.replace("> 32)", ">32)");
	    s = s.replace("> 33)", ">33)");
	    s = s.replace("> 34)", ">34)");
	    s = s.replace("> 35)", ">35)");

	} else { // для английского

	    if (s.indexOf(" I ") < 30 && s.indexOf(" I ") >= 1) {

		int numeralStart = s.indexOf(" I ");
		int numeralEnd = numeralStart+3;

		s = s.substring(0, numeralStart)
		    + "<br/><br/><span style=\"color:#FF8000\">I</span><hr /> "
		    + s.substring(numeralEnd, s.length());
	    }

	    // Both brackets must be present; every "[" then opens a grey span and every "]" closes
	    // one.
	    if (s.indexOf("[") != -1 && s.indexOf("]") != -1) {
		s = s
		    .replace("[",
			    "<span style=\"color:#999999\">[")
		    .replace("]", "]</span>");
	    }

	    // Shrinks runs of spaces so the single-space patterns below can match; a run of three or
	    // four spaces ends as one.
	    s = s.replace("   ", " ");
	    s = s.replace("  ", " ");
	    // Later numerals II to VI each start a new block with an orange numeral and a rule.
	    s = s.replace(" II ",
		    "<br/><br/> <span style=\"color:#FF8000\">II</span> <hr /> ");
	    s = s.replace(
		    " III ",
		    "<br/><br/> <span style=\"color:#FF8000\">III</span> <hr /> ");
	    s = s.replace(" IV ",
		    "<br/><br/> <span style=\"color:#FF8000\">IV</span> <hr /> ");
	    s = s.replace(" V ",
		    "<br/><br/> <span style=\"color:#FF8000\">V</span> <hr /> ");
	    s = s.replace(" VI ",
		    "<br/><br/> <span style=\"color:#FF8000\">VI</span> <hr /> ");

	    // A part-of-speech marker right after a period gets a blue label with its Russian gloss
	    // and a break after it.
	    s = s.replace(". noun",
		    ". <span style=\"color:#0080FF\">noun (существительное)</span><br/>");
	    s = s.replace(". v.",
		    ". <span style=\"color:#0080FF\">v. (глагол)</span><br/>");
	    s = s.replace(". adj.",
		    ". <span style=\"color:#0080FF\">adj. (прилагательное)</span><br/>");
	    s = s.replace(". adv.",
		    ". <span style=\"color:#0080FF\">adv. (наречие)</span><br/>");
	    s = s.replace(". conj.",
		    ". <span style=\"color:#0080FF\">conj. (союз)</span><br/>");
	    s = s.replace(". prep.",
		    ". <span style=\"color:#0080FF\">prep. (предлог)</span><br/>");
	    s = s.replace(". pron.",
		    ". <span style=\"color:#0080FF\">pron. (местоимение)</span><br/>");

	    // The same markers directly after a tag, where a numeral rule above left them, are
	    // labelled the same way.
	    s = s.replace(
		    "> noun",
		    "> <span style=\"color:#0080FF\">noun (существительное)</span>");
	    s = s.replace("> v.",
		    "> <span style=\"color:#0080FF\">v. (глагол)</span><br/>");
	    s = s.replace(
		    "> adj.",
		    "> <span style=\"color:#0080FF\">adj. (прилагательное)</span><br/>");
	    s = s.replace("> adv.",
		    "> <span style=\"color:#0080FF\">adv. (наречие)</span><br/>");
	    s = s.replace("> conj.",
		    "> <span style=\"color:#0080FF\">conj. (союз)</span><br/>");
	    s = s.replace("> prep.",
		    "> <span style=\"color:#0080FF\">prep. (предлог)</span><br/>");
	    s = s.replace("> pron.",
		    "> <span style=\"color:#0080FF\">pron. (местоимение)</span><br/>");

	    // Forms with two spaces after the period are covered as well.
	    s = s.replace(".  noun",
		    ". <span style=\"color:#0080FF\">noun (существительное)</span><br/>");
	    s = s.replace(".  v.",
		    ". <span style=\"color:#0080FF\">v. (глагол)</span><br/>");
	    s = s.replace(".  adj.",
		    ". <span style=\"color:#0080FF\">adj. (прилагательное)</span><br/>");
	    s = s.replace(".  adv.",
		    ". <span style=\"color:#0080FF\">adv. (наречие)</span><br/>");
	    s = s.replace(".  conj.",
		    ". <span style=\"color:#0080FF\">conj. (союз)</span><br/>");
	    s = s.replace(".  prep.",
		    ". <span style=\"color:#0080FF\">prep. (предлог)</span><br/>");
	    s = s.replace(".  pron.",
		    ". <span style=\"color:#0080FF\">pron. (местоимение)</span><br/>");

	    s = s.replace("<br/> 1)", "<br/>1)");

	    // Any other space-prefixed marker gets a break before its label. Labels inserted above
	    // follow ">" directly, so these patterns do not match them again.
	    s = s
		    .replace(" noun ",
			    "<br/> <span style=\"color:#0080FF\">noun (существительное)</span> ");
	    s = s.replace(
		    " noun;",
		    "<br/> <span style=\"color:#0080FF\">noun (существительное)</span> ");
	    s = s.replace(" v.",
		    "<br/> <span style=\"color:#0080FF\">v. (глагол)</span> ");
	    s = s.replace(" adj.",
		    "<br/> <span style=\"color:#0080FF\">adj. (прилагательное)</span> ");
	    s = s.replace(" adv.",
		    "<br/> <span style=\"color:#0080FF\">adv. (наречие)</span> ");
	    s = s.replace(" conj.",
		    "<br/> <span style=\"color:#0080FF\">conj. (союз)</span> ");
	    s = s.replace(" prep.",
		    "<br/> <span style=\"color:#0080FF\">prep. (предлог)</span> ");
	    s = s.replace(" pron.",
		    "<br/> <span style=\"color:#0080FF\">pron. (местоимение)</span> ");

	    // Synonym and antonym markers start a new paragraph under a blue Russian heading.
	    s = s.replace("Syn:",
		    "<br/><br/> <span style=\"color:#0000FF\">Синонимы</span>");
	    s = s.replace("Ant:",
		    "<br/><br/> <span style=\"color:#0000FF\">Антонимы</span>");
	    // A "1." right after a span, a rule or a break gets a green number without extra breaks.
	    // These run before the general " 1. " rule, which then matches only the remaining cases.
	    s = s.replace("</span> 1. ", "</span><br/> <span style=\"color:#008040\"> 1.</span>").replace("hr />1. ", "hr /><span style=\"color:#008040\"> 1.</span> ").replace("hr /> 1. ", "hr /><span style=\"color:#008040\"> 1.</span> ");
	    s = s.replace("br />1. ", "br /><span style=\"color:#008040\"> 1.</span> ");
	    s = s.replace("br /> 1. ", "br /><span style=\"color:#008040\"> 1.</span> ");
	    s = s.replace("br/>1. ", "br /><span style=\"color:#008040\"> 1.</span> ");
	    // Remaining numbered senses 1 to 21 start a new paragraph, as in the Russian branch.
	    s = s.replace(" 1. ", "<br/><br/> <span style=\"color:#008040\"> 1.</span> ");
	    s = s.replace(" 2. ", "<br/><br/> <span style=\"color:#008040\"> 2.</span> ");
	    s = s.replace(" 3. ", "<br/><br/> <span style=\"color:#008040\"> 3.</span> ");
	    s = s.replace(" 4. ", "<br/><br/> <span style=\"color:#008040\"> 4.</span> ");
	    s = s.replace(" 5. ", "<br/><br/> <span style=\"color:#008040\"> 5.</span> ");
	    s = s.replace(" 6. ", "<br/><br/> <span style=\"color:#008040\"> 6.</span> ");
	    s = s.replace(" 7. ", "<br/><br/> <span style=\"color:#008040\"> 7.</span> ");
	    s = s.replace(" 8. ", "<br/><br/> <span style=\"color:#008040\"> 8.</span> ");
	    s = s.replace(" 9. ", "<br/><br/> <span style=\"color:#008040\"> 9.</span> ");
	    s = s.replace(" 10. ", "<br/><br/> <span style=\"color:#008040\"> 10.</span> ");
	    s = s.replace(" 11. ", "<br/><br/> <span style=\"color:#008040\"> 11.</span> ");
	    s = s.replace(" 12. ", "<br/><br/> <span style=\"color:#008040\"> 12.</span> ");
	    s = s.replace(" 13. ", "<br/><br/> <span style=\"color:#008040\"> 13.</span> ");
	    s = s.replace(" 14. ", "<br/><br/> <span style=\"color:#008040\"> 14.</span> ");
	    s = s.replace(" 15. ", "<br/><br/> <span style=\"color:#008040\"> 15.</span> ");
	    s = s.replace(" 16. ", "<br/><br/> <span style=\"color:#008040\"> 16.</span> ");
	    s = s.replace(" 17. ", "<br/><br/> <span style=\"color:#008040\"> 17.</span> ");
	    s = s.replace(" 18. ", "<br/><br/> <span style=\"color:#008040\"> 18.</span> ");
	    s = s.replace(" 19. ", "<br/><br/> <span style=\"color:#008040\"> 19.</span> ");
	    s = s.replace(" 20. ", "<br/><br/> <span style=\"color:#008040\"> 20.</span> ");
	    s = s.replace(" 21. ", "<br/><br/> <span style=\"color:#008040\"> 21.</span> ");
	    // Drops a semicolon left directly after a tag.
	    s = s.replace(">; ", "> ");

	    // Lettered sub-items in Cyrillic, from "а)" to "о)", each go on a new line, indented with
	    // two non-breaking spaces.
	    s = s.replace(" а) ", "<br/> &nbsp&nbsp а) ").replace(" б) ", "<br/> &nbsp&nbsp б) ").replace(" в) ", "<br/> &nbsp&nbsp в) ").replace(" г) ", "<br/> &nbsp&nbsp г) ").replace(" д) ", "<br/> &nbsp&nbsp д) ").replace(" е) ", "<br/> &nbsp&nbsp е) ").replace(" ж) ", "<br/> &nbsp&nbsp ж) ").replace(" з) ", "<br/> &nbsp&nbsp з) ").replace(" и) ", "<br/> &nbsp&nbsp и) ").replace(" к) ", "<br/> &nbsp&nbsp к) ").replace(" л) ", "<br/> &nbsp&nbsp л) ").replace(" м) ", "<br/> &nbsp&nbsp м) ").replace(" н) ", "<br/> &nbsp&nbsp н) ").replace(" о) ", "<br/> &nbsp&nbsp о) ");

	    // A "1)" after a break loses its space, so the shared " 1)" rule below leaves it alone.
	    s = s.replace("r/> 1)", "r/>1)");

	    // A "1)" right after a span gets its own line.
	    s = s.replace("n> 1)", "n><br/>1)");
	    s = s.replace("n>1)", "n><br/>1)");

	}

	// список фильтров
	s = s.replace("<br/> 1)", "<br/>1)");

	// Each sub-item from " 1)" to " 35)" starts a new line. The ")" in the pattern keeps " 1)"
	// from matching inside " 11)".
	s = s.replace(" 1)", "<br/> 1)");
	s = s.replace(" 2)", "<br/> 2)");
	s = s.replace(" 3)", "<br/> 3)");
	s = s.replace(" 4)", "<br/> 4)");
	s = s.replace(" 5)", "<br/> 5)");
	s = s.replace(" 6)", "<br/> 6)");
	s = s.replace(" 7)", "<br/> 7)");
	s = s.replace(" 8)", "<br/> 8)");
	s = s.replace(" 9)", "<br/> 9)");
	s = s.replace(" 10)", "<br/> 10)");
	s = s.replace(" 11)", "<br/> 11)");
	s = s.replace(" 12)", "<br/> 12)");
	s = s.replace(" 13)", "<br/> 13)");
	s = s.replace(" 14)", "<br/> 14)");
	s = s.replace(" 15)", "<br/> 15)");
	s = s.replace(" 16)", "<br/> 16)");
	s = s.replace(" 17)", "<br/> 17)");
	s = s.replace(" 18)", "<br/> 18)");
	s = s.replace(" 19)", "<br/> 19)");
	s = s.replace(" 20)", "<br/> 20)");
	s = s.replace(" 21)", "<br/> 21)");
	s = s.replace(" 22)", "<br/> 22)");
	s = s.replace(" 23)", "<br/> 23)");
	s = s.replace(" 24)", "<br/> 24)");
	s = s.replace(" 25)", "<br/> 25)");
	s = s.replace(" 26)", "<br/> 26)");
	s = s.replace(" 27)", "<br/> 27)");
	s = s.replace(" 28)", "<br/> 28)");
	s = s.replace(" 29)", "<br/> 29)");
	s = s.replace(" 30)", "<br/> 30)");
	s = s.replace(" 31)", "<br/> 31)");
	s = s.replace(" 32)", "<br/> 32)");
	s = s.replace(" 33)", "<br/> 33)");
	s = s.replace(" 34)", "<br/> 34)");
	s = s.replace(" 35)", "<br/> 35)");

	final SharedPreferences prefs = PreferenceManager
		.getDefaultSharedPreferences(getBaseContext());

	WebView mWebView = (WebView) findViewById(R.id.mess);

	// The setting is read fresh rather than taken from the field, so the font size follows the
	// current setting: "1" gives 10, "3" gives 26, and any other value restores the WebView
	// default, 16.
	String listPref = prefs.getString("listPref", "2");

	// Reset to 16 first, so a size set by an earlier call does not carry over when the preference
	// no longer contains "1" or "3".
	mWebView.getSettings().setDefaultFontSize(16);

	if (listPref.indexOf("1") != -1) {
	    mWebView.getSettings().setDefaultFontSize(10);
	}
	if (listPref.indexOf("3") != -1) {
	    mWebView.getSettings().setDefaultFontSize(26);
	}

	// Sets the WebView's default text encoding to UTF-8 to match the page built below.
	mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

	// Enables JavaScript in the WebView's settings.
	mWebView.getSettings().setJavaScriptEnabled(true);

	// Wraps the converted entry in an XHTML page whose head declares UTF-8 and whose body is
	// marked as Russian.
	String web = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" "
		+ "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"
		+ "<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" />"
		+ "</head><body lang=\"ru\">" + s + "</body></html>";

	// Prints the whole page to standard output on each call.
	System.out.println(web);

	// The "UTF-8" here matches the charset declared in the page head and the default encoding set
	// above. loadDataWithBaseURL takes the page as it is, so its "#" colours do not end it.
	mWebView.loadDataWithBaseURL(null, web, "text/html", "UTF-8", null);

    }

    /**
     * Background search: onPreExecute shows the progress bar and blocks new searches,
     * doInBackground fills the shared arrays, and onPostExecute rebuilds the list and unblocks.
     * The String arguments passed to execute are not read; the query comes from the EditText.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

	/**
	 * Runs on the calling thread before execute returns, so checkFin is already false when the
	 * next key or text event arrives.
	 */
	protected void onPreExecute() {

	    // Показать ваш индикатор выполнения
	    View Bar = findViewById(R.id.ProgressBar01);
	    Bar.setVisibility(View.VISIBLE);

	    checkFin = false;

	}

	protected void onProgressUpdate(Void... values) {
	}

	protected String doInBackground(String... params) {

	    // Caps the number of matches kept at 200; a one-character query lowers the cap to 150.
	    int resultsLeft = 200;

	    EditText TextToFind = (EditText) findViewById(R.id.TextToFind);
	    // Trimmed and lowercased, so "  House" and "house" choose the same file.
	    String query = TextToFind.getText().toString().trim().toLowerCase();

	    if (query.length() != 0) {

	    // Stays null when no branch below matches the first letter, for example for a digit; the
	    // scan at 1025 is then skipped and the previous results stay in place.
	    Buffer = null;

	    // Для английского
	    if (query.startsWith("a")) {

		file = getResources().openRawResource(R.raw.a);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("b")) {

		file = getResources().openRawResource(R.raw.b);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("c")) {

		file = getResources().openRawResource(R.raw.c);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("d"))
	    {
		file = getResources().openRawResource(R.raw.d);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("e"))
	    {
		file = getResources().openRawResource(R.raw.e);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("f")) {
		file = getResources().openRawResource(R.raw.f);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("g")) {
		file = getResources().openRawResource(R.raw.g);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("h")) {
		file = getResources().openRawResource(R.raw.h);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("i")) {
		file = getResources().openRawResource(R.raw.i);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("j")) {
		file = getResources().openRawResource(R.raw.j);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("k")) {
		file = getResources().openRawResource(R.raw.k);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("l")) {
		file = getResources().openRawResource(R.raw.l);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("m")) {
		file = getResources().openRawResource(R.raw.m);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("n")) {
		file = getResources().openRawResource(R.raw.n);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("o")) {
		file = getResources().openRawResource(R.raw.o);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("p")) {
		file = getResources().openRawResource(R.raw.p);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("q")) {
		file = getResources().openRawResource(R.raw.q);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("r")) {
		file = getResources().openRawResource(R.raw.r);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("s")) {
		file = getResources().openRawResource(R.raw.s);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("t")) {
		file = getResources().openRawResource(R.raw.t);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("u")) {
		file = getResources().openRawResource(R.raw.u);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("v")) {
		file = getResources().openRawResource(R.raw.v);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("w")) {
		file = getResources().openRawResource(R.raw.w);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("x")) {
		file = getResources().openRawResource(R.raw.x);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("y")) {
		file = getResources().openRawResource(R.raw.y);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("z")) {
		file = getResources().openRawResource(R.raw.z);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    } else if (query.startsWith("-")) {
		file = getResources().openRawResource(R.raw.startwith2);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    // отдельный файл для слов на co..cz
	    if (query.startsWith("co") || query.startsWith("cp")
		    || query.startsWith("cq") || query.startsWith("cr")
		    || query.startsWith("cs") || query.startsWith("ct")
		    || query.startsWith("cu") || query.startsWith("cv")
		    || query.startsWith("cw") || query.startsWith("cx")
		    || query.startsWith("cy") || query.startsWith("cz")) {

		// This runs after the single-letter chain, so for co..cz this file replaces the one chosen
		// for "c", which is closed first.
		try {
		    file.close();
		} catch (IOException e) {
		    e.printStackTrace();
		}
		file = getResources().openRawResource(R.raw.co);
		Buffer = new BufferedReader(new InputStreamReader(file));
	    }

	    // отдельный файл для слов на sn..sz
	    if (query.startsWith("sn") || query.startsWith("so")
		    || query.startsWith("sp") || query.startsWith("sq")
		    || query.startsWith("sr") || query.startsWith("ss")
		    || query.startsWith("st") || query.startsWith("su")
		    || query.startsWith("sv") || query.startsWith("sw")
		    || query.startsWith("sx") || query.startsWith("sy")
		    || query.startsWith("sz")) {

		// This runs after the single-letter chain, so for sn..sz this file replaces the one chosen
		// for "s", which is closed first.
		try {
		    file.close();
		} catch (IOException e) {
		    e.printStackTrace();
		}
		file = getResources().openRawResource(R.raw.sn);
		Buffer = new BufferedReader(new InputStreamReader(file));
	    }

	    // Для русского
	    if (query.startsWith("а")) {
		file = getResources().openRawResource(R.raw.a_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("б")) {
		file = getResources().openRawResource(R.raw.b_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("в")) {
		file = getResources().openRawResource(R.raw.v_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("г")) {
		file = getResources().openRawResource(R.raw.g_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("д")) {
		file = getResources().openRawResource(R.raw.d_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("е") || query.startsWith("ё")) {
		file = getResources().openRawResource(R.raw.e_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("ж")) {
		file = getResources().openRawResource(R.raw.j_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("з")) {
		file = getResources().openRawResource(R.raw.z_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("и")) {
		file = getResources().openRawResource(R.raw.i_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("й")) {
		file = getResources().openRawResource(R.raw.ii_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("к")) {
		file = getResources().openRawResource(R.raw.k_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("л")) {
		file = getResources().openRawResource(R.raw.l_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));
	    }

	    if (query.startsWith("м")) {
		file = getResources().openRawResource(R.raw.m_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("н")) {
		file = getResources().openRawResource(R.raw.n_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("о")) {
		file = getResources().openRawResource(R.raw.o_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("п")) {
		file = getResources().openRawResource(R.raw.p_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("р")) {
		file = getResources().openRawResource(R.raw.r_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("с")) {
		file = getResources().openRawResource(R.raw.c_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("т")) {
		file = getResources().openRawResource(R.raw.t_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("у")) {
		file = getResources().openRawResource(R.raw.u_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("ф")) {
		file = getResources().openRawResource(R.raw.f_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("х")) {
		file = getResources().openRawResource(R.raw.h_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("ц")) {
		file = getResources().openRawResource(R.raw.cc_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("ч")) {
		file = getResources().openRawResource(R.raw.ch_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("ш")) {
		file = getResources().openRawResource(R.raw.w_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("щ")) {
		file = getResources().openRawResource(R.raw.wh_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("э")) {
		file = getResources().openRawResource(R.raw.ee_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("ю")) {
		file = getResources().openRawResource(R.raw.y_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    if (query.startsWith("я")) {
		file = getResources().openRawResource(R.raw.ya_rus);
		Buffer = new BufferedReader(new InputStreamReader(file));

	    }

	    // A single letter matches many lines, so the cap drops from 200 to 150.
	    if (query.length() == 1) {
		resultsLeft = 150;
	    }

	    if (Buffer != null) {

		// Both result arrays are sized to the cap, so the loop below can never index past their
		// ends.
		String[] arrayresults = new String[resultsLeft];
		String[] arrayresultsmin = new String[resultsLeft];

		String StrToFindInData;
		// The query gets five leading spaces and each line two, so a line matches only where the
		// query follows at least three spaces inside it. Example: for "hou", the line "   house
		// ..." becomes "     house ...", which contains "     hou".
		String StrToFind = "     "
			+ TextToFind.getText().toString().toLowerCase().trim();

		String Str;

		try {

		    // обнуляем длинну
		    LenghtForList = 0;

		    // Читаем файл в поисках слова
		    while (((Str = Buffer.readLine()) != null) && (resultsLeft > 0)) {

			// Only the copy used for matching is lowercased; the stored line keeps its original
			// case.
			StrToFindInData = "  " + Str.toLowerCase();

			if ((StrToFindInData.indexOf(StrToFind) != -1)
				&& (TextToFind.toString().trim() != "")) {

			    // это для отдельного искомого
			    String StrMinReplace;

			    // Each match uses one unit of the cap and one slot; the full line is kept for
			    // display and for history.
			    resultsLeft--;
			    arrayresults[LenghtForList] = Str;

			    StrMinReplace = Str;
			    // Break tags and any remaining "<" are stripped from the label, so markup does not
			    // show in the list row.
			    StrMinReplace = StrMinReplace.replace("<br/>", "").replace("<br/", "").replace("<br", "").replace("<b", "").replace("<", "");

			    // Labels are cut to 50 characters before the headword is extracted below.
			    if (StrMinReplace.length() > 50)
				StrMinReplace = StrMinReplace.substring(0, 50);
			    else
				arrayresultsmin[LenghtForList] = Str;

			    // для русского
			    String RusCh = StrMinReplace.toLowerCase().trim();
			    // For a Cyrillic label, the text before the first "=" is kept when that sign is
			    // not at position 0.
			    if (RusCh.startsWith("а") || (RusCh.startsWith("б"))
				    || (RusCh.startsWith("в"))
				    || (RusCh.startsWith("г"))
				    || (RusCh.startsWith("д"))
				    || (RusCh.startsWith("е"))
				    || (RusCh.startsWith("ё"))
				    || (RusCh.startsWith("ж"))
				    || (RusCh.startsWith("з"))
				    || (RusCh.startsWith("и"))
				    || (RusCh.startsWith("й"))
				    || (RusCh.startsWith("к"))
				    || (RusCh.startsWith("л"))
				    || (RusCh.startsWith("м"))
				    || (RusCh.startsWith("н"))
				    || (RusCh.startsWith("о"))
				    || (RusCh.startsWith("п"))
				    || (RusCh.startsWith("р"))
				    || (RusCh.startsWith("с"))
				    || (RusCh.startsWith("т"))
				    || (RusCh.startsWith("у"))
				    || (RusCh.startsWith("ф"))
				    || (RusCh.startsWith("х"))
				    || (RusCh.startsWith("ц"))
				    || (RusCh.startsWith("ч"))
				    || (RusCh.startsWith("ш"))
				    || (RusCh.startsWith("щ"))
				    || (RusCh.startsWith("э"))
				    || (RusCh.startsWith("ю")) || (RusCh
					    .startsWith("я"))) {

				if (StrMinReplace.trim().indexOf("=") > 0)
				    StrMinReplace = StrMinReplace.substring(0,
					    StrMinReplace.indexOf("="));

			    } else {
				// для английского

			    if (StrMinReplace.trim().indexOf("=") > 0)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("="));

			    if (StrMinReplace.trim().indexOf(" noun") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf(" noun"));

			    if (StrMinReplace.trim().indexOf(" v.") > 1)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf(" v."));

			    if (StrMinReplace.trim().indexOf(" abbr.") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf(" abbr."));

			    if (StrMinReplace.trim().indexOf(" adj") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf(" adj"));

			    if (StrMinReplace.trim().indexOf(" adv") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf(" adv"));

			    if (StrMinReplace.trim().indexOf(" conj") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf(" conj"));

			    if (StrMinReplace.trim().indexOf(" prep") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf(" prep"));

			    if (StrMinReplace.trim().indexOf(" pron") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf(" pron"));

			    if (StrMinReplace.trim().indexOf(" coll") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf(" coll"));

			    // A numeral " I " anywhere after the start cuts the label just before it.
			    if (StrMinReplace.trim().indexOf(" I ") >= 1)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf(" I"));

			    // Cuts at a digit "1" past position 2, then at any Cyrillic letter past position
			    // 2, leaving only the Latin headword before the translation.
			    if (StrMinReplace.trim().indexOf("1") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("1"));

			    if (StrMinReplace.trim().indexOf("а") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("а"));

			    if (StrMinReplace.trim().indexOf("б") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("б"));

			    if (StrMinReplace.trim().indexOf("в") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("в"));

			    if (StrMinReplace.trim().indexOf("г") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("г"));

			    if (StrMinReplace.trim().indexOf("д") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("д"));

			    if (StrMinReplace.trim().indexOf("е") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("е"));

			    if (StrMinReplace.trim().indexOf("ё") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("ё"));

			    if (StrMinReplace.trim().indexOf("ж") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("ж"));

			    if (StrMinReplace.trim().indexOf("з") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("з"));

			    if (StrMinReplace.trim().indexOf("и") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("и"));

			    if (StrMinReplace.trim().indexOf("к") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("к"));

			    if (StrMinReplace.trim().indexOf("л") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("л"));

			    if (StrMinReplace.trim().indexOf("м") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("м"));

			    if (StrMinReplace.trim().indexOf("н") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("н"));

			    if (StrMinReplace.trim().indexOf("о") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("о"));

			    if (StrMinReplace.trim().indexOf("п") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("п"));

			    if (StrMinReplace.trim().indexOf("р") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("р"));

			    if (StrMinReplace.trim().indexOf("с") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("с"));

			    if (StrMinReplace.trim().indexOf("т") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("т"));

			    if (StrMinReplace.trim().indexOf("у") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("у"));

			    if (StrMinReplace.trim().indexOf("ф") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("ф"));

			    if (StrMinReplace.trim().indexOf("х") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("х"));

			    if (StrMinReplace.trim().indexOf("ц") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("ц"));

			    if (StrMinReplace.trim().indexOf("ч") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("ч"));

			    if (StrMinReplace.trim().indexOf("ш") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("ш"));

			    if (StrMinReplace.trim().indexOf("щ") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("щ"));

			    if (StrMinReplace.trim().indexOf("э") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("э"));

			    if (StrMinReplace.trim().indexOf("ю") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("ю"));

			    if (StrMinReplace.trim().indexOf("я") > 2)
				StrMinReplace = StrMinReplace.substring(0,
					StrMinReplace.indexOf("я"));

			    }

			    // The label is stored last, so whatever the rules above left is what appears in
			    // the list.
			    arrayresultsmin[LenghtForList] = StrMinReplace;

			    LenghtForList++;

			}

		    }

		    // создаем массивы для листа
		    ArrayForListMin = arrayresultsmin.clone();
		    // These replace the 200-slot arrays with arrays of the starting resultsLeft size. Only
		    // the first LenghtForList entries are filled and read.
		    ArrayForList = arrayresults.clone();

		} catch (IOException e) {
		    e.printStackTrace();
		}

		try {
		    // The stream chosen for this query is closed; the next search opens a fresh one.
		    file.close();
		} catch (IOException e) {
		    e.printStackTrace();
		}

	    }

	    }

	    return null;
	}

	/**
	 * Runs on the UI thread after the scan: hides the progress bar and rebuilds the list before
	 * checkFin is set again, so no new search can start during the rebuild.
	 */
	protected void onPostExecute(String result) {

	    View Bar = findViewById(R.id.ProgressBar01);
	    Bar.setVisibility(View.GONE);
	    CreateList();
	    checkFin = true;

	}
    }

    @Override
    protected void onPause() {
	// Nothing is saved on pause; the results remain in the fields.
	super.onPause();
    }

    @Override
    protected void onResume() {
	super.onResume();
	// Re-applies the WebView visibility, since the rotation or the hor_lay_web setting may have
	// changed while the activity was away.
	Screen_check();

	final SharedPreferences prefs = PreferenceManager
		.getDefaultSharedPreferences(getBaseContext());

	// get the view
	listPref = prefs.getString("listPref", "2");
	// The list is rebuilt so that a row style changed in Settings shows on return. While a search
	// fills the arrays, its onPostExecute rebuilds it instead.

	if (checkFin)
	    CreateList();

    }
    @Override
    protected void onStart() {
	super.onStart();
	
	// Rereads the row style and redraws the current results when no search is running, the same
	// steps onResume repeats afterwards.
	final SharedPreferences prefs = PreferenceManager
		.getDefaultSharedPreferences(getBaseContext());

	// get the view
	listPref = prefs.getString("listPref", "2");

	if (checkFin)
	    CreateList();

    }

	// Создание меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	// Inflates R.menu.menu; returning true makes the menu show.
	super.onCreateOptionsMenu(menu);

	MenuInflater inflater = getMenuInflater();
	inflater.inflate(R.menu.menu, menu);

	return true;
    }

    // Выбор пункта меню
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

	// Names, Settings and About each start their activity; exit asks for confirmation first.
	// Unknown items return false, leaving them to default handling.
	switch (item.getItemId()) {

	case R.id.Names:
		startActivity(new Intent(this, Names.class));
		return true;

	case R.id.settings:
		startActivity(new Intent(this, Settings.class));
	    return true;

	case R.id.about_button:
		startActivity(new Intent(this, About.class));
	    return true;

	case R.id.exit:

	    // Only the positive button finishes the activity; the negative one just closes the dialog.
	    AlertDialog.Builder build = new AlertDialog.Builder(FirstTab.this);

	    build.setMessage("Выйти?").setPositiveButton("Да",
		    new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			    FirstTab.this.finish();
			}
		    }).setNegativeButton("Нет",
		    new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			    // Если нет
			}
		    }).show();

	    return true;

	}
	return false;
    }
    
    
        @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	
    	// Back shows the same exit confirmation as the menu and returns true, so the default back
    	// action never runs; every other key goes to the superclass.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		
    			AlertDialog.Builder build = new AlertDialog.Builder(FirstTab.this);

		    build.setMessage("Выйти?").setPositiveButton("Да",
			    new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				    FirstTab.this.finish();
				}
			    }).setNegativeButton("Нет",
			    new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				    // Если нет
				}
			    }).show();
		    
    		return true;
    		
    	} else {
    		return super.onKeyDown(keyCode, event);
    	}
    }

    }
