/*
 * Opens the tapped favourite in ViewPagerContainer and sends its order number as the hymnNo string
 * extra, which that activity reads in onNewIntent to move its pager. FLAG_ACTIVITY_CLEAR_TOP
 * removes any activities above an existing ViewPagerContainer.
 */
package com.belvario.deeperlifehymnal.Core;

import android.content.Intent;
import android.view.View;

import com.belvario.deeperlifehymnal.model.Category;

class FavouriteCellClickListener implements View.OnClickListener {
    final FavouriteAdapter adapter;
    final Category favourite;

    FavouriteCellClickListener(FavouriteAdapter adapter, Category favourite) {
        this.adapter = adapter;
        this.favourite = favourite;
    }

    @Override
    public void onClick(View v) {
        Intent startIntent = new Intent(adapter.list, ViewPagerContainer.class);
		startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startIntent.putExtra("hymnNo", String.valueOf(this.favourite.getOrder()));
		adapter.list.startActivity(startIntent);

    }
}
