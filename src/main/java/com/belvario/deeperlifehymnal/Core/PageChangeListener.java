/*
 * Keeps the container's sound button and header in step with the pager. On each page selection it
 * loads the hymn for that position, then picks the sound icon and tag from the hymn's audio file
 * and the shared media player. It also swaps the button bar for the marquee on the index page, and
 * scroll-state changes are passed on to the container.
 */
package com.belvario.deeperlifehymnal.Core;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvario.deeperlifehymnal.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ViewPagerContainer container;

    PageChangeListener(ViewPagerContainer container) {
        this.container = container;
    }

    @Override
    public void onPageSelected(int position) {

        // On the index page (0) currentHymn keeps the last hymn shown, so the audio checks below
        // still read that hymn's file.
        if (position > 0)
            container.currentHymn = container.hymnDatabase.getSong(position);
        // Tag "1" with the volume-on icon is the default; the muted icon keeps tag "1", and only a
        // playing player switches it to "2".
        container.soundButton.setTag("1");
        container.soundButton.setImageResource(R.drawable.ic_action_volume_on);
        String audioFile = container.currentHymn.getAudioFile().trim();
        // no mp3 file attached to this hymn
        if (audioFile.length() < 1 || !audioFile.endsWith("3")) {

            container.soundButton.setImageResource(R.drawable.ic_action_volume_muted);

        }


        // A playing player overrides the muted icon, so the stop icon shows even on a hymn with no
        // audio file.
        if (ViewPagerContainer.mediaPlayer.isPlaying()) {

            container.soundButton.setImageResource(R.drawable.ic_action_stop);
            container.soundButton.setTag("2");
        }

        if (position < 1) {

            container.buttonContainer.setVisibility(View.GONE);
            container.marqueeLayout.setVisibility(View.VISIBLE);
        } else {
            container.buttonContainer.setVisibility(View.VISIBLE);
            container.marqueeLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

        container.handlePageScroll();
    }
}
