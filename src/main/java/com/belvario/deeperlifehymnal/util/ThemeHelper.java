/*
 * Maps a chosen theme index to a border drawable and to a colour string, loads a bold serif font
 * from assets, and decides whether the device counts as a tablet. The border and colour lookups
 * each accept indexes 0 to 6.
 */
package com.belvario.deeperlifehymnal.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.belvario.deeperlifehymnal.R;

/**
 * Helper class that encapsulates Theme values
 */
public class ThemeHelper {

    public static String fontPrefKey = "prefFont";
    public static String colorPrefKey = "prefColor";

    public static Drawable getBorderDrawable(int index, Context ctx) {
        // Any index outside 0 to 6 returns null, so callers must handle a missing border.
        Drawable border = null;
        if (index == 0) {
            border = ctx.getResources().getDrawable(R.drawable.my_border);
        }
        else if (index == 1){
            border = ctx.getResources().getDrawable(R.drawable.my_border1);
        }
        else if (index == 2){
            border = ctx.getResources().getDrawable(R.drawable.my_border2);
        }
        else if (index == 3){
            border = ctx.getResources().getDrawable(R.drawable.my_border3);
        }
        else if (index == 4){
            border = ctx.getResources().getDrawable(R.drawable.my_border4);
        }
        else if (index == 5){
            border = ctx.getResources().getDrawable(R.drawable.my_border5);
        }
        else if (index == 6){
            border = ctx.getResources().getDrawable(R.drawable.my_border6);
        }
        return border;
    }

    public static Typeface loadTypeface(Context ctx) {
        // Reads the font file from assets on each call; no Typeface is cached.
        return Typeface.createFromAsset(ctx.getAssets(), "fonts/DroidSerif-Bold.ttf");
    }

    public static String getColorHex(int index) {
        // Returned for any index outside 0 to 6, for example -1 or 7.
        String hexColor = "#ffb058ac";

        if(index == 0){
            hexColor = "#78184A";
        }else if (index == 1){
            hexColor = "#2E8B57";
        }else if (index == 2){
            hexColor = "#ff1f729f";
        }else if (index == 3){
            hexColor = "#008B8B";
        }else if (index == 4){
            hexColor = "#191970";
        }else if (index == 5){
            hexColor = "#A0522D";
        }else if (index == 6){
            hexColor = "#696969";
        }
        return hexColor;
    }
    // check if current device is tablet or not
    public static boolean isTablet(Context ctx) {
        // Only extra-large screens qualify; the mask keeps the size bits of screenLayout and drops
        // its other flags.
        if ((ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // ctx must be an Activity here, or the cast on the next line throws; smaller screens
            // return before reaching it.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // DENSITY_DEFAULT equals DENSITY_MEDIUM, so three densities are accepted: medium, high
            // and extra-high; any other, such as xxhigh, returns false.
            if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT
                    || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
                    || metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
                    || metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
                return true;
            }
        }
        return false;
    }

}
