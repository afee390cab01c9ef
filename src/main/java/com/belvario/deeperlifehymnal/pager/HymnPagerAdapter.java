/*
 * Supplies the pager's fragments. It loads every song once from SongDao at construction. Page 0 is
 * the index list, and each page i holds a detail fragment for song i-1. The page count is the song
 * count plus one for the index.
 */
package com.belvario.deeperlifehymnal.pager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belvario.deeperlifehymnal.database.SongDao;
import com.belvario.deeperlifehymnal.model.Hymn;
import com.belvario.deeperlifehymnal.ui.HymnDetailFragment;
import com.belvario.deeperlifehymnal.ui.HymnListFragment;

import java.util.List;

public class HymnPagerAdapter extends FragmentStatePagerAdapter {
    SongDao database;
    Context context;
    List<Hymn> hymns;
    int count;

    public HymnPagerAdapter(FragmentManager fragmentManager, Activity context) {
        super(fragmentManager);
        this.context = context;
        database = new SongDao(context);
        hymns = database.getAllSongs();
        // count is fixed here, so songs added to the database later are not paged until a new
        // adapter is made.
        count = hymns.size();
    }


    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // page 0 is the index, the hymns follow
        if (position == 0)
            fragment = HymnListFragment.newInstance();
        else if (position > 0 && position <= count) {

            // Numbers are zero-padded to three digits, so 7 becomes "007" and 42 becomes "042",
            // giving a title like " 007 - " followed by the hymn title; longer numbers stay as
            // they are.
            String hymnNumber = String.valueOf(hymns.get(position - 1).getNumber());
            if (hymnNumber.length() == 1)
                hymnNumber = "00" + hymnNumber;
            else if (hymnNumber.length() == 2)
                hymnNumber = "0" + hymnNumber;

            fragment = HymnDetailFragment.newInstance(hymns.get(position - 1).getId(),
                    " " + hymnNumber + " - " +
                            hymns.get(position - 1).getTitle(), hymns.get(position - 1).getLyrics(),
                    hymns.get(position - 1).getAudioFile(), hymns.get(position - 1).getAuthor(),
                    hymns.get(position - 1).getHistory());
        }

        // Positions outside 0..count return null.
        return fragment;
    }

    @Override
    public int getCount() {

        return count + 1;
    }
}
