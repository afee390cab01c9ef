/*
 * Settings screen built from the preference XML resource inside a custom layout. After loading, it
 * reads the saved colour, orientation and backlight choices and applies them to this screen. It
 * also seeds the font list when that list has no stored value yet.
 */
package com.belvario.deeperlifehymnal.Pref;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvario.deeperlifehymnal.R;
import com.belvario.deeperlifehymnal.util.ThemeHelper;

public class UserSettingActivity extends PreferenceActivity {
    Resources resources;
    ListPreference fontPreference;
    LinearLayout mainLayout;
    SharedPreferences preferences;

    @SuppressWarnings("deprecation")
    private void applyPreferences() {

        resources = getResources();
        String colorPref = preferences.getString("prefColor", "0");
        boolean lockOrientation = preferences.getBoolean("prefOrientation", false);
        boolean keepScreenOn = preferences.getBoolean("prefBackLight", false);
        // prefColor is stored as a string and parsed to an int to choose the border drawable; a
        // non-numeric value would make parseInt throw NumberFormatException.
        Drawable d = ThemeHelper.getBorderDrawable(Integer.parseInt(colorPref), this);
        this.mainLayout.setBackgroundDrawable(d);
        if (lockOrientation)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        // The keep-screen-on flag is only added here; nothing in this method clears it.
        if (keepScreenOn)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // With no stored font value, the second list entry is selected, and the default value is
        // then set to 27 or 40 depending on whether the device counts as a tablet.
        if (fontPreference.getValue() == null) {
            fontPreference.setValueIndex(1);
            if (!ThemeHelper.isTablet(this))
                fontPreference.setDefaultValue(27);
            else
                fontPreference.setDefaultValue(40);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        TextView txtSettings = (TextView) findViewById(R.id.title1);
        txtSettings.setTypeface(ThemeHelper.loadTypeface(this));
        addPreferencesFromResource(R.xml.preference);
        this.mainLayout = (LinearLayout) findViewById(R.id.llytmain);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        fontPreference = (ListPreference) findPreference("prefFont");
        // applyPreferences reads preferences, mainLayout and fontPreference, so all three must be
        // assigned before this call.
        applyPreferences();
    }

}
