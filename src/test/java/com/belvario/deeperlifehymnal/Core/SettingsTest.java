/*
 * Tests that preference changes reach screens that are already running. Colour and font size
 * restyle the main screen, its open hymn and the search screen; help and about open from the
 * menus; orientation lock and keep-screen-on apply from preferences. openFromMenu clicks a menu
 * item, reads the started intent and builds whichever activity it names, turning a missing class
 * into an AssertionError. The restyle checks use screens opened before the setting changed, so no
 * restart is involved.
 */
package com.belvario.deeperlifehymnal.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.ListPreference;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvario.deeperlifehymnal.Pref.UserSettingActivity;
import com.belvario.deeperlifehymnal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static int borderColour(View view) {
        // The border is drawn by a GradientDrawable background; the default colour of its colour
        // state list is the border colour.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    static Activity openFromMenu(Activity from, int item) {
        shadowOf(from).clickMenuItem(item);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void changingTheColourAndFontRestylesTheMainScreenAndTheOpenHymn() {
        ViewPagerContainer main = TuneTest.openHymn(1);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The colour before any setting is changed.
        assertEquals(Color.parseColor("#78184A"), borderColour(main.mainLayout));
        UserSettingActivity settings = (UserSettingActivity) openFromMenu(main, R.id.menu_settings);
        ((ListPreference) settings.findPreference("prefColor")).setValue("2");
        ((ListPreference) settings.findPreference("prefFont")).setValue("30");

        assertEquals(Color.parseColor("#ff1f729f"), borderColour(main.mainLayout));
        assertEquals(Color.parseColor("#ff1f729f"), borderColour(search.layout));
        assertEquals(Color.parseColor("#ff1f729f"),
                MainScreenTest.shownView(main, R.id.song_title).getCurrentTextColor());
        // getTextSize is in pixels, so 30 sp is converted with the screen's display metrics, to
        // within 0.01. For example, at density 1 and font scale 1 this is 30 px.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                main.getResources().getDisplayMetrics()),
                MainScreenTest.shownView(main, R.id.song_content).getTextSize(), 0.01);
    }

    @Test
    public void helpAndAboutOpenFromTheMenusAndShowTheirText() {
        ViewPagerContainer main = MainScreenTest.open(true);
        Activity help = openFromMenu(main, R.id.menu_help);
        assertTrue(((TextView) help.findViewById(R.id.txtHelp_text1)).getText().toString()
                .contains("You can navigate to any hymn by either swiping"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Activity about = openFromMenu(search, R.id.menu_about);
        assertTrue(((TextView) about.findViewById(R.id.txtabout_text)).getText().toString()
                .contains("Version : 1.0"));
        // Settings also open from the search screen's menu.
        assertEquals(UserSettingActivity.class, openFromMenu(search, R.id.menu_settings).getClass());
    }

    @Test
    public void orientationLockAndKeepScreenOnApplyToTheMainScreen() {
        ViewPagerContainer main = MainScreenTest.open(true);
        // Without the lock preference, the screen follows the user's orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, main.getRequestedOrientation());
        // Committing while the screen is open must change its requested orientation and window
        // flags without rebuilding it.
        main.prefs.edit().putBoolean("prefOrientation", true).putBoolean("prefBackLight", true).commit();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, main.getRequestedOrientation());
        assertTrue((main.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
