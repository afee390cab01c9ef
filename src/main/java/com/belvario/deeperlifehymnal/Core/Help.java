/*
 * Shows the in-app help text as formatted HTML, using the shared typeface, the user's chosen text
 * size and the theme border from preferences. Everything is read once in onCreate, so changed
 * settings appear only when the screen is opened again.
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

public class Help extends Activity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_app);

        TextView txtHelp = (TextView) findViewById(R.id.txtHelp_text1);
       
        
        // Html.fromHtml treats the embedded newlines as plain whitespace, so only the p and br
        // tags break lines; the dash items run together on one line.
        String helpContent = "\nGospel Hymns and song displays all the 260 hymns of Deeper Life Bible Church on the home screen of your phone or tablets.\n " +
        		"<p>After launching the application , you will see the title of the hymns at a glance." +
        		" You can navigate to any hymn by either swiping or " +
        		"clicking on any of the title of the hymns.\n</p>" +
        		"<p>The appication has some features that is visible at the bottom of the screen. " +
        		"These features include: \n\n- The picker icon for searching by number\n- The search icon" +
        		" for searching by both title and words\n- The tune icon for the GHS tunes\n- The overflow " +
        		"icon which comprises of share, favourite and song history\n</p>" +
        		"The GHS application also has settings that allows for customization " +
        		"of the display(screen) \n<br> Please note that the tunes are not " +
        		"complete . In view of this, the App has been designed to enhance update .A" +
        		" slash across the tunes logo indicate that the tune for the hymn is not available" +
        		"<p>Thank you for downloading the GHS application . We hope you will enjoy it.</p>" ;
        
        // Wrapping puts the whole text inside one outer justified paragraph; the inner p tags each
        // start a new block within it.
        String content = "<html><body><p align=\"justify\">" + helpContent +  "</p></body></html>";
        
        Typeface font =  ThemeHelper.loadTypeface(this);
        
        txtHelp.setTypeface(font);       
   
        
        txtHelp.setText(Html.fromHtml(content));
        
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		String colorPref = preferences.getString("prefColor", "0");
		// With no stored size, the second fontValues entry is used; the string must parse as an
		// integer, so "20" sets 20sp, and anything else makes parseInt throw.
		String textSizePref = preferences.getString("prefFont", getResources().getStringArray(R.array.fontValues)[1]);
		int scale = Integer.parseInt(textSizePref);
		txtHelp.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);	
		
		TextView tv = (TextView) findViewById(R.id.title1);
		tv.setTypeface(ThemeHelper.loadTypeface(this));
		
		LinearLayout main = (LinearLayout) findViewById(R.id.hlMainlayout);
		// prefColor defaults to "0", so a user who never picked a colour gets border index 0.
		main.setBackgroundDrawable(ThemeHelper.getBorderDrawable(Integer.parseInt(colorPref), this));
        
    }


}
