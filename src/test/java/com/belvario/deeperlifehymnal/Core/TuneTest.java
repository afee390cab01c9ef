/*
 * Tests the hymn tune player on the main screen: the sound button toggling play, the muted icon
 * for a hymn with no tune, the end of a tune, paging and back while playing, and the repeat
 * setting. The player is a static field of ViewPagerContainer shared by every screen and test, so
 * each test starts by replacing it. icon reads the resource id the sound button's drawable was
 * created from, so button states are compared by resource.
 */
package com.belvario.deeperlifehymnal.Core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belvario.deeperlifehymnal.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TuneTest {

    @Before
    public void hostKnowsTheTune() {
        // The player is static: a tune left playing by an earlier test stops here.
        ViewPagerContainer.mediaPlayer = new MediaPlayer();
        // The host's player is given the tune's length (a minute) so that it prepares and plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Other test classes use this as well. It opens an activated main screen and pages to the item
     * whose index equals the hymn number.
     */
    static ViewPagerContainer openHymn(int number) {
        ViewPagerContainer main = MainScreenTest.open(true);
        main.pager.setCurrentItem(number);
        MainScreenTest.settle(main);
        return main;
    }

    static int icon(ViewPagerContainer main) {
        return shadowOf(main.soundButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingTheSoundButtonPlaysTheHymnsTuneTappingAgainStopsItAndAReplayReleasesTheStoppedPlayer() {
        ViewPagerContainer main = openHymn(1);
        assertEquals(R.drawable.ic_action_volume_on, icon(main));
        main.soundButton.performClick();
        assertEquals(true, ViewPagerContainer.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_stop, icon(main));
        main.soundButton.performClick();
        assertEquals(false, ViewPagerContainer.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_volume_on, icon(main));

        // Keeps the stopped player. The replay must put a new player in the static field and
        // release this one, leaving it in the END state.
        MediaPlayer stopped = ViewPagerContainer.mediaPlayer;
        main.soundButton.performClick();
        assertEquals(true, ViewPagerContainer.mediaPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());
    }

    @Test
    public void aHymnWithNoTuneShowsTheMutedIconAndPlaysNothing() {
        ViewPagerContainer main = openHymn(2);
        assertEquals(R.drawable.ic_action_volume_muted, icon(main));
        main.soundButton.performClick();
        assertEquals(false, ViewPagerContainer.mediaPlayer.isPlaying());
    }

    @Test
    public void theEndOfTheTuneResetsTheIconAndPagingOrBackWhilePlaying() {
        ViewPagerContainer main = openHymn(1);
        main.soundButton.performClick();
        // 61 seconds of looper time passes the one-minute tune length set up above, so the tune
        // completes and the icon resets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(false, ViewPagerContainer.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_action_volume_on, icon(main));

        main.soundButton.performClick();
        // Paging while a tune plays keeps it playing, so the new page still shows the stop icon.
        main.pager.setCurrentItem(2);
        MainScreenTest.settle(main);
        assertEquals(R.drawable.ic_action_stop, icon(main));
        main.onBackPressed();
        // Back on a hymn page stops the tune.
        assertEquals(false, ViewPagerContainer.mediaPlayer.isPlaying());
    }

    @Test
    public void theRepeatSettingLoopsTheTune() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("prefTunes", "1").commit();
        ViewPagerContainer main = openHymn(1);
        main.soundButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals(true, ViewPagerContainer.mediaPlayer.isLooping());
        assertEquals(true, ViewPagerContainer.mediaPlayer.isPlaying());
    }
}
