/*
 * Opens the remove dialog for the favourite that was long-pressed in the list.
 */
package com.belvario.deeperlifehymnal.Core;

import android.view.View;
import android.widget.AdapterView;

import com.belvario.deeperlifehymnal.model.Category;

class FavouriteLongClickListener implements AdapterView.OnItemLongClickListener {

	final FavouriteList list;

	FavouriteLongClickListener(FavouriteList list) {
		this.list = list;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> a, View v, int position,
			long id) {
		Category favourite = (Category) a.getItemAtPosition(position);
		this.list.showRemoveDialog(favourite);
		// Returning false reports the long press as not consumed.
		return false;
	}

}
