/*
 * Builds the About screen: an HTML block of app details is rendered into a TextView with the
 * shared typeface, the user's text size and a theme border. All styling is read once in onCreate
 * from the default SharedPreferences, so a settings change shows only when the activity is created
 * again.
 */
package com.belvario.deeperlifehymnal.Core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvario.deeperlifehymnal.R;
import com.belvario.deeperlifehymnal.util.ThemeHelper;

public class About extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_app);

        TextView txtAbout = (TextView) findViewById(R.id.txtabout_text);
        
        String aboutContent = " The Gospel hymns and songs application for mobile phone is the electronic version of the gospel hymns and song booklet which is published by LIFE PRESS Limited." ;
        String content = "<html><body><p align=\"justify\">" + aboutContent + "</p> <p align=\"left\">" 
        		+ "Version : 1.0 "
                + "<br>Total Songs : 260" 
                +"<br>Contact Email:<br>admin@songbook.example" 
                +"<br>Phone: 07000000001,08000000002" 
                + "</body></html>";

	    Typeface font = ThemeHelper.loadTypeface(this);
 
		txtAbout.setTypeface(font);       
        
        // Html.fromHtml turns the paragraph and br tags into spans, so the text shows formatted
        // rather than as raw markup.
        txtAbout.setText(
        		Html.fromHtml(content));
        
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		String colorPref = preferences.getString("prefColor", "0");
		// Size falls back to the second entry of fontValues; parseInt throws NumberFormatException
		// if the stored value is not an integer, while "18" gives 18sp.
		String textSizePref = preferences.getString("prefFont", getResources().getStringArray(R.array.fontValues)[1]);
		int scale = Integer.parseInt(textSizePref);
		txtAbout.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);	
		
		TextView tv = (TextView) findViewById(R.id.title1);
		tv.setTypeface(ThemeHelper.loadTypeface(this));
		
		LinearLayout main = (LinearLayout) findViewById(R.id.hlMainlayout);
		main.setBackgroundDrawable(ThemeHelper.getBorderDrawable(Integer.parseInt(colorPref), this));
        
    }


}
