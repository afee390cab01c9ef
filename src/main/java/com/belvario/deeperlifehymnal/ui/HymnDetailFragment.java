package com.belvario.deeperlifehymnal.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvario.deeperlifehymnal.R;
import com.belvario.deeperlifehymnal.util.ThemeHelper;

/**
 * Fragment that displays the details of a Hymn
 */
public class HymnDetailFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {
  TextView titleView;
  TextView contentView;
  TextView authorView;
  View rootView;
  SharedPreferences prefs;

  /**
   * The hymn fields go into the arguments Bundle so they survive the fragment being recreated;
   * onCreateView reads topic, content and author back under these keys.
   */
  public static HymnDetailFragment newInstance(
      int id, String topic, String content, String audioFile, String author, String history) {
    final HymnDetailFragment f = new HymnDetailFragment();

    final Bundle args = new Bundle();
    args.putInt("id", id);
    args.putString("topic", topic);
    args.putString("content", content);
    args.putString("audioFile", audioFile);
    args.putString("author", author);
    args.putString("history", history);
    f.setArguments(args);

    return f;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.main_content, container, false);

    // topic
    titleView = (TextView) rootView.findViewById(R.id.song_title);
    titleView.setText(getArguments().getString("topic"));

    authorView = (TextView) rootView.findViewById(R.id.txtCategory);

    // Registering here, until onDestroyView, lets a font or colour change in settings restyle the
    // open hymn without reopening it.
    prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    prefs.registerOnSharedPreferenceChangeListener(this);
    final String[] fontArray = getResources().getStringArray(R.array.fontValues);
    // The size is stored as a string and must parse as an int; when unset, the second entry of
    // fontValues is used.
    final String fSize = prefs.getString("prefFont", fontArray[1]);
    // The colour is stored as a numeric string index for ThemeHelper.getColorHex, defaulting to
    // "0".
    final String prefColor = prefs.getString("prefColor", "0");

    titleView.setTextColor(Color.parseColor(ThemeHelper.getColorHex(Integer.parseInt(prefColor))));
    authorView.setTextColor(Color.parseColor(ThemeHelper.getColorHex(Integer.parseInt(prefColor))));

    // content
    contentView = (TextView) rootView.findViewById(R.id.song_content);
    contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(fSize));
    // The title is always 6sp larger than the content, so a size of 18 gives an 18sp body and a
    // 24sp title.
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(fSize) + 6);
    // The content is parsed as HTML, so tags inside it are rendered as formatting rather than
    // shown as text.
    String content = "<p align=\"justify\">" + getArguments().getString("content") + "</p>";
    contentView.setText(Html.fromHtml(content));
    contentView.setTypeface(ThemeHelper.loadTypeface(getActivity()));
    // Marquee scrolling runs only while the view is selected and single-line, so a long author line
    // scrolls instead of wrapping.
    authorView.setSelected(true);
    authorView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    authorView.setSingleLine(true);
    titleView.setTypeface(ThemeHelper.loadTypeface(getActivity()));
    authorView.setTypeface(ThemeHelper.loadTypeface(getActivity()));
    final String author = getArguments().getString("author");
    // Only authors longer than two characters are shown; otherwise the view keeps its text from
    // the layout.
    if (author.length() > 2) {
      authorView.setText(author);
    }

    return rootView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    prefs.unregisterOnSharedPreferenceChangeListener(this);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    // The listener is registered only while the view exists; getResources and getActivity also
    // need the fragment attached.
    if (isAdded()) {
      final String[] fontArray = getResources().getStringArray(R.array.fontValues);
      prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
      final String fSize = prefs.getString("prefFont", fontArray[1]);
      final String prefColor = prefs.getString("prefColor", "0");
      titleView.setTextColor(Color.parseColor(ThemeHelper.getColorHex(Integer.parseInt(prefColor))));
      authorView.setTextColor(Color.parseColor(ThemeHelper.getColorHex(Integer.parseInt(prefColor))));
      contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(fSize));
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(fSize) + 6);
    }
  }
}
