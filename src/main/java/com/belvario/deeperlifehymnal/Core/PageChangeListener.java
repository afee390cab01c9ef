package com.belvario.deeperlifehymnal.Core;

import android.support.v4.view.bm;
import android.view.View;

import com.belvario.deeperlifehymnal.R;

class PageChangeListener implements bm {
    final ViewPagerContainer container;

    PageChangeListener(ViewPagerContainer container) {
        this.container = container;
    }

    @Override
    public void a(int i) {

        // On the index page (0) currentSong keeps the last hymn shown, so the audio checks below
        // still read that hymn's file.
        if (i > 0)
            container.currentSong = container.songDatabase.getSong(i);
        // Tag "1" goes with the volume icon and "2" with the stop icon; every page change first
        // resets to "1".
        container.audioButton.setTag("1");
        container.audioButton.setImageResource(R.drawable.ic_action_volume_on);
        String smsg = container.currentSong.getAudioFile().trim();
        // no mp3 file attached to this hymn
        if (smsg.length() < 1 || !smsg.endsWith("3")) {

            container.audioButton.setImageResource(R.drawable.ic_action_volume_muted);

        }


        // Checked after the audio-file test, so a playing track shows stop even where the muted
        // icon was set.
        if (ViewPagerContainer.mediaPlayer.isPlaying()) {

            container.audioButton.setImageResource(R.drawable.ic_action_stop);
            container.audioButton.setTag("2");
        }

        if (i < 1) {

            container.hymnToolbar.setVisibility(View.GONE);
            container.indexToolbar.setVisibility(View.VISIBLE);
        } else {
            container.hymnToolbar.setVisibility(View.VISIBLE);
            container.indexToolbar.setVisibility(View.GONE);
        }
    }


    @Override
    public void a(int i, float f, int j) {

    }


    @Override
    public void b(int i) {

        container.handlePageScroll();
    }
}
