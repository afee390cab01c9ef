/*
 * Shows the hymn list and holds the MediaPlayer that the adapter stops before a hymn opens.
 * onAttach takes the host activity as the listener that row clicks report to.
 */
package com.belvario.deeperlifehymnal.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belvario.deeperlifehymnal.R;

public class HymnListFragment extends Fragment {
  OnHymnTitleSelectedListener listener;
  ListView listView;
  /**
   * Created together with the fragment and released with it; the adapter stops it before a hymn
   * is opened.
   */
  MediaPlayer player = new MediaPlayer();

  public static HymnListFragment newInstance() {
    return new HymnListFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.main, container, false);

    listView = (ListView) view.findViewById(R.id.main_list);
    // Each time the view is created, a new adapter is built, and with it comes a fresh read of the
    // database.
    HymnListAdapter adapter = new HymnListAdapter(this, getActivity());
    listView.setAdapter(adapter);

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    player.release();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      listener = (OnHymnTitleSelectedListener) activity;
    } catch (ClassCastException e) {
      // The failed cast surfaces when the fragment attaches, not at the first click, if the host
      // does not implement the listener.
      throw new ClassCastException(activity.toString()
          + " Must implement OnHymnTitleSelectedListener");
    }
  }
}
