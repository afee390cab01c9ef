/*
 * Keeps a list row's looked-up views in the row's tag, so a recycled row skips findViewById.
 */
package com.belvario.deeperlifehymnal.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {

  final HymnListAdapter adapter;
  TextView titleView, authorView, snView;
  LinearLayout textContainer;

  ItemViewHolder(HymnListAdapter adapter) {
    this.adapter = adapter;
  }
}
