/*
 * Opens the tapped search-list hymn in ViewPagerContainer and sends Hymn.getNumber as the hymnNo
 * extra. ViewPagerContainer's onNewIntent parses that extra as a pager index.
 */
package com.belvario.deeperlifehymnal.Core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvario.deeperlifehymnal.model.Hymn;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {

        Intent startIntent = new Intent(activity, ViewPagerContainer.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This listener sends getNumber, while SearchResultClickListener sends getId for the rows
        // that SearchTextWatcher builds.
        startIntent.putExtra("hymnNo",
                String.valueOf(((Hymn) a.getItemAtPosition(position)).getNumber()));
        activity.startActivity(startIntent);


    }
}
