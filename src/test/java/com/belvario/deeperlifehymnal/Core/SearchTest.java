/*
 * Tests SearchActivity's list of numbered titles, title and lyrics filtering, and opening a result
 * on the main screen. rows joins the adapter's items with a '|' after each one, so an empty list
 * gives "" and two matches give "a|b|". Setting searchText's text is enough to filter; no button
 * is tapped.
 */
package com.belvario.deeperlifehymnal.Core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.RadioButton;

import com.belvario.deeperlifehymnal.R;
import com.belvario.deeperlifehymnal.database.SearchDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static SearchActivity openSearch() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    static String rows(SearchActivity search) {
        ListAdapter list = search.songList.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            rows.append(list.getItem(i)).append('|');
        }
        return rows.toString();
    }

    @Test
    public void searchListsEveryNumberedTitleAndATapOpensThatHymn() {
        SearchActivity search = openSearch();
        // Seven hymns in the sample index. Rows start at hymn 1, so row 3 is hymn 004.
        assertEquals(7, search.songList.getCount());
        assertEquals("004 - Wind Across the Harvest", search.songList.getItemAtPosition(3).toString());
        search.songList.performItemClick(null, 3, 0);
        // The hymn number is passed as an unpadded string extra, "4" rather than "004".
        assertEquals("4", shadowOf(search).getNextStartedActivity().getStringExtra("hymnNo"));
    }

    @Test
    public void aTitleSearchListsTheHymnsWhoseTitleWordStartsSoAndAResultOpensIt() {
        SearchActivity search = openSearch();
        search.searchText.setText("gath");
        assertEquals("003 - Gather at the Quiet Table|", rows(search));

        // open(true) is used only to commit the activation flag; the activity it returns is
        // dropped, and a fresh main screen is built next.
        MainScreenTest.open(true);
        ActivityController<ViewPagerContainer> main =
                Robolectric.buildActivity(ViewPagerContainer.class).setup();
        search.songList.performItemClick(null, 0, 0);
        Intent opened = shadowOf(search).getNextStartedActivity();
        main.newIntent(opened);
        MainScreenTest.settle(main.get());
        assertEquals(3, main.get().pager.getCurrentItem());
        assertEquals(" 003 - Gather at the Quiet Table",
                MainScreenTest.shown(main.get(), R.id.song_title));
    }

    @Test
    public void theIndexHoldsEveryHymnOnceCreatedEvenIfTheAppEndsAtOnce() {
        // Builds the index once through the helper and closes it at once, before any search screen
        // exists. The search screen opened afterwards must still find every hymn.
        SearchDbHelper firstIndex = new SearchDbHelper(RuntimeEnvironment.getApplication());
        firstIndex.getReadableDatabase();
        firstIndex.close();
        SearchActivity search = openSearch();
        search.searchText.setText("gath");
        assertEquals("003 - Gather at the Quiet Table|", rows(search));
    }

    @Test
    public void aLyricsSearchListsTheHymnsWhoseWordsMatchAndNoMatchLeavesTheList() {
        SearchActivity search = openSearch();
        ((RadioButton) search.findViewById(R.id.rnd2)).setChecked(true);
        search.searchText.setText("pilgr");
        assertEquals("002 - Lantern of the Narrow Road|005 - Steady Anchor, Faithful Shore|", rows(search));
        // A prefix with no match leaves the previous results in place rather than emptying the
        // list.
        search.searchText.setText("pilgrx");
        assertEquals("002 - Lantern of the Narrow Road|005 - Steady Anchor, Faithful Shore|", rows(search));
    }
}
