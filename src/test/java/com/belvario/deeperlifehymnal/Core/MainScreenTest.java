/*
 * Robolectric tests of ViewPagerContainer, whose page 0 is the hymn index and whose page n shows
 * hymn n. open commits the IsActivated flag before building the activity. settle advances the
 * looper and the pager's scroll so that smooth scrolls finish. shownView picks the page whose left
 * edge equals the pager's scroll offset. The tests cover index taps with and without activation,
 * paging with the button and marquee bars, back navigation and the number picker.
 */
package com.belvario.deeperlifehymnal.Core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvario.deeperlifehymnal.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Other test classes use this too. commit writes the flag synchronously, so it is in place
     * before the activity is created.
     */
    static ViewPagerContainer open(boolean activated) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("IsActivated", activated).commit();
        ViewPagerContainer main = Robolectric.buildActivity(ViewPagerContainer.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void tapIndexRow(ViewPagerContainer main, int row) {
        ListView index = (ListView) main.findViewById(R.id.main_list);
        // row is a child index, which matches the adapter position only while the list is
        // unscrolled. Row 2 holds hymn 3, so the tap should move the pager to item 3.
        index.getChildAt(row).findViewById(R.id.main_list_item_textcontainer).performClick();
        settle(main);
    }

    /** Lets the pager's smooth scroll run to its end, as the host's drawing of frames would. */
    static void settle(ViewPagerContainer main) {
        // Three one-second steps, each followed by computeScroll to move the pager to where its
        // scroller has reached. The final idle runs whatever the last step posted.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            main.pager.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view on the page the pager shows now. */
    static TextView shownView(ViewPagerContainer main, int id) {
        for (int i = 0; i < main.pager.getChildCount(); i++) {
            View page = main.pager.getChildAt(i);
            // For example, with a 480-pixel-wide pager on item 3, the scroll offset is 1440, and
            // only the page laid out at left 1440 matches.
            if (page.getLeft() == main.pager.getScrollX()) {
                return (TextView) page.findViewById(id);
            }
        }
        // Reached when no page lines up with the scroll offset, such as mid-scroll; shown then
        // throws a NullPointerException.
        return null;
    }

    static String shown(ViewPagerContainer main, int id) {
        return shownView(main, id).getText().toString();
    }

    @Test
    public void tappingAnIndexRowOpensThatHymnWhenActivated() {
        ViewPagerContainer main = open(true);
        tapIndexRow(main, 2);
        assertEquals(3, main.pager.getCurrentItem());
        assertEquals(3, main.currentHymn.getNumber());
        assertEquals(" 003 - Gather at the Quiet Table", shown(main, R.id.song_title));
        assertEquals("M. Ellery", shown(main, R.id.txtCategory));
        assertEquals(true, shown(main, R.id.song_content).startsWith("Gather at the quiet table,\nbread"));
    }

    @Test
    public void tappingAnIndexRowOpensActivationWhenNotActivated() {
        ViewPagerContainer main = open(false);
        // Clears any start recorded while opening, so the next read returns only what the tap
        // started.
        shadowOf(main).getNextStartedActivity();
        tapIndexRow(main, 2);
        // Without activation the tap starts ActivateGhs instead of paging, so the pager stays on
        // the index.
        assertEquals(0, main.pager.getCurrentItem());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivateGhs.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pagingShowsTheHymnAndSwitchesTheBarsAndBackReturnsToTheIndex() {
        ViewPagerContainer main = open(true);
        assertEquals(View.GONE, main.buttonContainer.getVisibility());
        main.pager.setCurrentItem(7);
        settle(main);
        assertEquals(7, main.currentHymn.getNumber());
        assertEquals(" 007 - Songs Along the Valley", shown(main, R.id.song_title));
        assertEquals(View.VISIBLE, main.buttonContainer.getVisibility());
        assertEquals(View.GONE, main.marqueeLayout.getVisibility());

        // The first back press on a hymn page returns to page 0. A second back press on the index
        // finishes the activity.
        main.onBackPressed();
        settle(main);
        assertEquals(0, main.pager.getCurrentItem());
        assertEquals(View.GONE, main.buttonContainer.getVisibility());
        assertEquals(View.VISIBLE, main.marqueeLayout.getVisibility());
        assertEquals(false, main.isFinishing());
        main.onBackPressed();
        assertEquals(true, main.isFinishing());
    }

    @Test
    public void thePickersOkOpensThePageOfTheNumberEntered() {
        ViewPagerContainer main = open(true);
        main.findViewById(R.id.img_dial).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).setText("5");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(main);
        assertEquals(5, main.pager.getCurrentItem());
        assertEquals(" 005 - Steady Anchor, Faithful Shore", shown(main, R.id.song_title));
    }
}
