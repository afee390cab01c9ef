/*
 * Shows the splash layout on the theme border chosen by prefColor, then starts a SplashDelayThread
 * that waits, opens ViewPagerContainer and finishes this activity in its finally block. The thread
 * is kept in a field so onDestroy can interrupt it.
 */
package com.belvario.deeperlifehymnal;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvario.deeperlifehymnal.util.ThemeHelper;

public class SplashScreen extends Activity {

ImageView imageView;  
LinearLayout baseLayout;  
SplashDelayThread splashThread;

@Override
public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
	 String colorPref = preferences.getString("prefColor", "0");
     setContentView(R.layout.splashscreen);
     baseLayout= (LinearLayout) findViewById(R.id.bgLayout);
     baseLayout.setBackgroundDrawable(ThemeHelper.getBorderDrawable(Integer.parseInt(colorPref), this));
     imageView = (ImageView) findViewById(R.id.imageView);   
     // The thread gets this activity so it can start the next screen and finish this one from off
     // the UI thread.
     splashThread = new SplashDelayThread(this);
     splashThread.start();
}

// Back or a rotation ends this splash; its delay then opens no main screen.
@Override
protected void onDestroy() {
     super.onDestroy();
     splashThread.interrupt();
}
}
