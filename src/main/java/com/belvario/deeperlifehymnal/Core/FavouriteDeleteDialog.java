/*
 * Confirmation dialog that removes one favourite from a FavouriteList when the user answers yes.
 */
package com.belvario.deeperlifehymnal.Core;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.belvario.deeperlifehymnal.dialog.OptionDialog;
import com.belvario.deeperlifehymnal.model.Category;
import com.belvario.deeperlifehymnal.util.ThemeHelper;

class FavouriteDeleteDialog extends OptionDialog {
	final FavouriteList list;
	final Category favourite;

	FavouriteDeleteDialog(FavouriteList list, Activity context, String sentence, int effectiveColor, Category favourite) {
		super(context, sentence, effectiveColor);
		this.list = list;
		this.favourite = favourite;
	}

	@Override
	public void onYes() {
		this.list.favourites.removeFavourite(this.favourite);
		// A fresh adapter is needed because FavouriteAdapter reads the favourites and their count
		// only in its constructor. The list screen also serves as the context.
		FavouriteAdapter adapter = new FavouriteAdapter(list, list);
		this.list.songList.setAdapter(adapter);

		// Once the last favourite is removed, the empty-list text is shown in the colour chosen by
		// the screen's colorPref index.
		if (adapter.hymns.size() == 0) {
			this.list.emptyView.setVisibility(View.VISIBLE);
			this.list.emptyView.setTextColor(Color.parseColor(ThemeHelper.getColorHex(Integer.parseInt(this.list.colorPref))));
		}
	}

}
