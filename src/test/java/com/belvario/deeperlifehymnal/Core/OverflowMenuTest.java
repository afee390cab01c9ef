/*
 * Tests the overflow popup on a hymn page: adding and removing favourites, the favourites list,
 * history and sharing. menuButton opens the popup afresh on each call and returns one of its
 * buttons. answer taps a button in the latest dialog and idles the looper.
 * addFavouriteAndOpenTheList confirms hymn 3 as a favourite, then builds FavouriteList from the
 * intent the menu started. A favourite stored by one screen is seen by screens built later in the
 * same test.
 */
package com.belvario.deeperlifehymnal.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvario.deeperlifehymnal.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OverflowMenuTest {

    static View menuButton(ViewPagerContainer main, int button) {
        // Each call taps the overflow button again, so the latest popup window belongs to this
        // tap.
        main.overflowButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(button);
    }

    static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static FavouriteList addFavouriteAndOpenTheList() {
        // Opens an activated main screen paged to hymn 3.
        ViewPagerContainer main = TuneTest.openHymn(3);
        menuButton(main, R.id.btn_add_favourite).performClick();
        answer(R.id.btn_yes);
        menuButton(main, R.id.btn_favourite).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        // The list is built with the intent the menu started, so it gets any extras the menu put
        // there.
        return (FavouriteList) Robolectric.buildActivity(FavouriteList.class, list).setup().get();
    }

    static String cell(FavouriteList list, int id) {
        // Reads only the first visible row; the tests store a single favourite, so that row is the
        // one added.
        return ((TextView) list.songList.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void addingAFavouriteListsItWithTodaysDateAndDisablesAddingItAgain() {
        FavouriteList list = addFavouriteAndOpenTheList();
        assertEquals(1, list.songList.getCount());
        assertEquals("003-Gather at the Quiet Table", cell(list, R.id.fv_title));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), cell(list, R.id.fv_date));
        assertEquals(View.GONE, list.emptyView.getVisibility());

        ViewPagerContainer main = TuneTest.openHymn(3);
        // A new main screen on hymn 3 disables the add button because that favourite is already
        // stored, while hymn 4 keeps it enabled.
        assertEquals(false, menuButton(main, R.id.btn_add_favourite).isEnabled());
        assertEquals(true, menuButton(TuneTest.openHymn(4), R.id.btn_add_favourite).isEnabled());
    }

    @Test
    public void answeringNoStoresNoFavourite() {
        ViewPagerContainer main = TuneTest.openHymn(3);
        menuButton(main, R.id.btn_add_favourite).performClick();
        answer(R.id.btn_no);
        // Reads the screen's favourite store directly, since answering No shows nothing to assert
        // on.
        assertEquals(false, main.favouriteDatabase.isFavourite(3));
    }

    @Test
    public void tappingAFavouriteOpensItsHymn() {
        FavouriteList list = addFavouriteAndOpenTheList();
        list.songList.getChildAt(0).findViewById(R.id.fv_title).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        ActivityController<ViewPagerContainer> main =
                Robolectric.buildActivity(ViewPagerContainer.class).setup();
        // The favourite's intent reaches an already built screen through newIntent, so the test
        // covers that path rather than a start-up intent.
        main.newIntent(opened);
        MainScreenTest.settle(main.get());
        assertEquals(3, main.get().pager.getCurrentItem());
    }

    @Test
    public void aLongPressRemovesTheFavouriteAndShowsTheEmptyMessage() {
        FavouriteList list = addFavouriteAndOpenTheList();
        // The long-click listener is called directly for the first row, position 0, id 0.
        list.songList.getOnItemLongClickListener().onItemLongClick(list.songList,
                list.songList.getChildAt(0), 0, 0);
        assertEquals("Remove From Favourites ? ",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dia)).getText().toString());
        answer(R.id.btn_yes);
        assertEquals(0, list.songList.getCount());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
    }

    @Test
    public void historyShowsTheHymnsHistoryAndIsDisabledForAHymnWithNone() {
        ViewPagerContainer main = TuneTest.openHymn(1);
        menuButton(main, R.id.btn_history).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SongHistory history = Robolectric.buildActivity(SongHistory.class, intent).setup().get();
        assertEquals("Bright Morning Over the Hills", history.titleView.getText().toString());
        assertEquals("A. Marlow", history.authorView.getText().toString());
        assertTrue(history.historyView.getText().toString().startsWith("Written (in this sample book)"));

        // Hymn 3 has no history, so its history button is disabled.
        assertEquals(false, menuButton(TuneTest.openHymn(3), R.id.btn_history).isEnabled());
    }

    @Test
    public void shareOffersTheTitleAndLyrics() {
        // Registers one activity that answers text/plain ACTION_SEND, so the package manager can
        // resolve the share intent.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.example";
        mailApp.activityInfo.name = "Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, mailApp);
        ViewPagerContainer main = TuneTest.openHymn(2);
        menuButton(main, R.id.btnShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT. Its text is the title, a blank line,
        // then the lyrics.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Lantern of the Narrow Road\n\nA lantern on the narrow road,\na pilgrim"));
    }
}
