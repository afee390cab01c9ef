/*
 * Rebuilds SearchActivity's result list on every keystroke. The checked radio button picks the
 * query: rnd1 searches titles, and any other button searches hymn bodies, both through hymnIndex
 * with the full text of the search field. Each cursor row becomes a Hymn whose id is column 1 and
 * whose title is a label built from that number and column 2. The list view then gets a new
 * ArrayAdapter and a new SearchResultClickListener.
 */
package com.belvario.deeperlifehymnal.Core;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.belvario.deeperlifehymnal.R;
import com.belvario.deeperlifehymnal.model.Hymn;

import java.util.ArrayList;
import java.util.List;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The work is done in onTextChanged, so the other two callbacks are left empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    // As the search textbox is edited, this method is called and it queries
    // the database for a match
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List<Hymn> matches = new ArrayList<Hymn>();
        int id = activity.searchModeGroup.getCheckedRadioButtonId();
        Log.d("Point of adding songs", "On text change");
        Cursor hymnCursor = null;

        if (id == R.id.rnd1) {
            hymnCursor = activity.hymnIndex.searchTitle(activity.searchText
                    .getText().toString());

            // A null cursor returns early and leaves the previous results and adapter in place.
            if (hymnCursor == null)
                return;

            if (hymnCursor.moveToFirst()) {

                do {
                    Hymn listedSong = new Hymn();
                    listedSong.setId(hymnCursor.getInt(1));

                    // The number is padded to three digits: 7 becomes "007" and 42 becomes "042",
                    // while 123 or 1234 stay unchanged. The label then reads like "007 - "
                    // followed by column 2.
                    String numberString = String.valueOf(hymnCursor.getInt(1));
                    if (numberString.length() == 1) {
                        numberString = "00" + numberString;

                    } else if (numberString.length() == 2) {
                        numberString = "0" + numberString;

                    }
                    String label = numberString + " - " + hymnCursor.getString(2);

                    listedSong.setTitle(label);

                    matches.add(listedSong);
                } while (hymnCursor.moveToNext());

                hymnCursor.close();

            }

        } else {
            // The body search builds rows exactly as the title branch does.
            hymnCursor = activity.hymnIndex.searchBody(activity.searchText
                    .getText().toString());

            if (hymnCursor == null)
                return;

            if (hymnCursor.moveToFirst()) {

                do {
                    Hymn listedSong = new Hymn();
                    listedSong.setId(hymnCursor.getInt(1));

                    String numberString = String.valueOf(hymnCursor.getInt(1));
                    if (numberString.length() == 1) {
                        numberString = "00" + numberString;

                    } else if (numberString.length() == 2) {
                        numberString = "0" + numberString;

                    }
                    String label = numberString + " - " + hymnCursor.getString(2);

                    listedSong.setTitle(label);

                    matches.add(listedSong);
                } while (hymnCursor.moveToNext());

                hymnCursor.close();

            }

        }

        // The adapter is replaced on every keystroke; a cursor with no rows leaves matches empty,
        // which clears the list.
        activity.songAdapter = new ArrayAdapter<Hymn>(activity,
                android.R.layout.simple_list_item_1, matches);


        // Attach the adapter to a ListView
        activity.songList.setAdapter(activity.songAdapter);

        activity.songList.setOnItemClickListener(new SearchResultClickListener(this));
    }
}
