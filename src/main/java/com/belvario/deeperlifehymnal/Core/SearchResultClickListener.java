/*
 * Opens a tapped live-search result in ViewPagerContainer and sends the hymn's id as the hymnNo
 * extra. The watcher supplies the activity used as the intent's context.
 */
package com.belvario.deeperlifehymnal.Core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvario.deeperlifehymnal.model.Hymn;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchTextWatcher textWatcher;

    SearchResultClickListener(SearchTextWatcher searchTextWatcher) {
        this.textWatcher = searchTextWatcher;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        Intent startIntent = new Intent(textWatcher.activity, ViewPagerContainer.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // SearchTextWatcher sets this id from cursor column 1, the same number that appears padded
        // in the row label.
        startIntent.putExtra("hymnNo",
                String.valueOf(((Hymn) a.getItemAtPosition(position))
                        .getId()));
        textWatcher.activity.startActivity(startIntent);
    }
}
