/*
 * Confirmation dialog that, when the user answers yes, stores the container's current hymn as a
 * favourite stamped with today's date and then shows a short toast.
 */
package com.belvario.deeperlifehymnal.Core;

import android.app.Activity;
import android.widget.Toast;

import com.belvario.deeperlifehymnal.dialog.OptionDialog;
import com.belvario.deeperlifehymnal.model.Category;

import java.text.SimpleDateFormat;
import java.util.Date;

class FavouriteAdder extends OptionDialog {
    final ViewPagerContainer container;

    FavouriteAdder(ViewPagerContainer container, Activity activity, String message, int resId) {
        super(activity, message, resId);
        this.container = container;
    }

    @Override
    public void onYes() {
        Date date = new Date();
        // The yyyy-MM-dd pattern gives a year-month-day string with a zero-padded month and day,
        // in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String sdate = format.format(date);

        container.favouriteDatabase.addFavourite(new Category(sdate, container.currentHymn.getNumber(), container.currentHymn.getTitle()));

        Toast.makeText(container, "Added to favourites", Toast.LENGTH_SHORT).show();

    }
}
