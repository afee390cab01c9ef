/*
 * Displays a hymn's title, author and history, taken from the "Title", "Author" and "History"
 * intent extras, with the shared typeface and theme colour. Text sizes come from the prefFont
 * preference and the border and title colour from prefColor, all read once in onCreate.
 */
package com.belvario.deeperlifehymnal.Core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvario.deeperlifehymnal.R;
import com.belvario.deeperlifehymnal.util.ThemeHelper;

public class SongHistory extends Activity {
	
	TextView historyView;
	TextView titleView;
	TextView tv;
	TextView authorView;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.song_history);
        
        historyView = (TextView) findViewById(R.id.song_history);
        tv = (TextView) findViewById(R.id.title1);
        titleView = (TextView) findViewById(R.id.song_title);

	    // A missing extra yields null, and the TextView then shows empty text.
	    String history = getIntent().getStringExtra("History");
	    historyView.setText(history);
 
	     String title = getIntent().getStringExtra("Title");
	     titleView.setText(title);

	     titleView.setTypeface(ThemeHelper.loadTypeface(this));  
	     tv.setTypeface(ThemeHelper.loadTypeface(this)); 
	     historyView.setTypeface(ThemeHelper.loadTypeface(this));
	     	     
	     authorView = (TextView)findViewById(R.id.song_author);
	     String author = getIntent().getStringExtra("Author");
	     authorView.setText(author)	;
	     
	   //Check the preference and set background accordingly 
	   		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
	   		LinearLayout mylayout = (LinearLayout) findViewById(R.id.llytmain);

	   		String colorPref = preferences.getString("prefColor", "0");
	   		String textSizePref = preferences.getString("prefFont", getResources().getStringArray(R.array.fontValues)[1]);
	   		int scale = Integer.parseInt(textSizePref);
	   		// setTextSize without a unit uses sp, so author and history match the stored size
	   		// while the title gets the same value plus 6: 18 becomes 24sp.
	   		authorView.setTextSize(Integer.parseInt(textSizePref));
	   		historyView.setTextSize(Integer.parseInt(textSizePref));
	   		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale+6);
	   		mylayout.setBackgroundDrawable(ThemeHelper.getBorderDrawable(Integer.parseInt(colorPref), this));
	   		// The title is tinted with the theme colour: index "0" is mapped by
	   		// ThemeHelper.getColorHex to a hex string that Color.parseColor reads.
	   		titleView.setTextColor(Color.parseColor(ThemeHelper.getColorHex(Integer.parseInt(colorPref))));
	   		
	 
	}

}
