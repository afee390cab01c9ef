/*
 * Handles a tap on one list row. Before activation it opens ActivateGhs; after activation it stops
 * the list's player and reports the row position to the host activity.
 */
package com.belvario.deeperlifehymnal.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.belvario.deeperlifehymnal.Core.ActivateGhs;

class HymnClickListener implements View.OnClickListener {

  final HymnListAdapter adapter;
  final SharedPreferences prefs;
  final int position;

  HymnClickListener(HymnListAdapter adapter, SharedPreferences prefs, int position) {
    this.adapter = adapter;
    this.prefs = prefs;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // Hymns open only once the app is activated
    if (!prefs.getBoolean("IsActivated", false)) {
      Intent i = new Intent(adapter.context, ActivateGhs.class);
      adapter.fragment.startActivity(i);
    } else {
      adapter.stopPlayer();
      adapter.fragment.listener.onHymnSelected(position);
    }
  }
}
