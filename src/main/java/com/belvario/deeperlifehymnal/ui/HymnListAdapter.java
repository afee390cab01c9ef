/*
 * Backs the hymn ListView with the songs SongDao returns, loaded once in the constructor, so the
 * count stays fixed for this adapter's life. getView fills a row from the hymn at that position
 * and reapplies the current colour, font size and typeface preferences on every call, so settings
 * changes appear as rows are rebound. Each row's text area gets a HymnClickListener that carries
 * the row position, and stopPlayer lets that listener stop the fragment's MediaPlayer.
 */
package com.belvario.deeperlifehymnal.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvario.deeperlifehymnal.R;
import com.belvario.deeperlifehymnal.util.ThemeHelper;
import com.belvario.deeperlifehymnal.database.SongDao;
import com.belvario.deeperlifehymnal.model.Hymn;

import java.util.List;

public class HymnListAdapter extends BaseAdapter {
  final HymnListFragment fragment;

  Context context;
  int count;

  SongDao database;
  List<Hymn> hymns;

  public HymnListAdapter(HymnListFragment fragment, Context context) {
    super();
    this.fragment = fragment;
    database = new SongDao(context);
    hymns = database.getAllSongs();
    count = hymns.size();
    this.context = context;
  }

  final void stopPlayer() {
    if (fragment.player != null) {
      // Exceptions from stop, such as the IllegalStateException MediaPlayer throws when it is not
      // in a stoppable state, are printed and then ignored, so opening a hymn still goes ahead.
      try {
        fragment.player.stop();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public Hymn getHymn(int position) {
    return hymns.get(position);
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public Object getItem(int position) {
    return getHymn(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so rows can be told apart only by their position.
    return 0;
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  };

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Only a freshly inflated row gets a new holder. A recycled convertView already carries its
    // holder in its tag, so the view lookups run once for each row view.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.main_list_item, null);
      final ItemViewHolder viewHolder = new ItemViewHolder(this);
      viewHolder.titleView = (TextView) convertView.findViewById(R.id.main_list_item_title);
      viewHolder.authorView = (TextView) convertView.findViewById(R.id.main_list_item_url);
      viewHolder.textContainer =
          (LinearLayout) convertView.findViewById(R.id.main_list_item_textcontainer);
      viewHolder.snView = (TextView) convertView.findViewById(R.id.txt_sn);
      convertView.setTag(viewHolder);
    }

    Hymn r = getHymn(position);
    ItemViewHolder viewHolder = (ItemViewHolder) convertView.getTag();

    viewHolder.titleView.setText(r.getTitle());
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    String prefColor = prefs.getString("prefColor", "0");
    String fSize =
        prefs.getString("prefFont", fragment.getResources().getStringArray(R.array.fontValues)[1]);

    viewHolder.authorView.setTextColor(Color.parseColor(ThemeHelper.getColorHex(Integer
        .parseInt(prefColor))));
    viewHolder.authorView.setText(r.getAuthor());
    viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(fSize));
    viewHolder.titleView.setTypeface(ThemeHelper.loadTypeface(fragment.getActivity()));
    viewHolder.snView.setText(r.getNumber() + "");

    // A new listener is set on every bind because a recycled row must report its new position
    // rather than the one it showed before.
    viewHolder.textContainer.setOnClickListener(new HymnClickListener(this, prefs, position));

    return convertView;
  }
}
