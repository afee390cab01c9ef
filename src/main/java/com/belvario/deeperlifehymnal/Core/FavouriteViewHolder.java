/*
 * Holds the two text views of one favourite row; FavouriteAdapter stores it as the row's tag.
 */
package com.belvario.deeperlifehymnal.Core;

import android.widget.TextView;

class FavouriteViewHolder {
    final FavouriteAdapter adapter;
    TextView titleView;
    TextView dateView;

    FavouriteViewHolder(FavouriteAdapter favouriteAdapter) {
        adapter = favouriteAdapter;
    }
}
