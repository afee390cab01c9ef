/*
 * Fills a list view with the favourite hymns of a FavouriteList, one favourite_cell row each. The
 * favourites are fetched from the screen's store once, at construction, and their number is kept
 * in count, so a change only shows up through a new adapter. Each row is styled from the default
 * shared preferences every time it is bound, and tapping its title label opens the hymn in
 * ViewPagerContainer.
 */
package com.belvario.deeperlifehymnal.Core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvario.deeperlifehymnal.R;
import com.belvario.deeperlifehymnal.model.Category;
import com.belvario.deeperlifehymnal.util.ThemeHelper;

import java.util.List;

public class FavouriteAdapter extends BaseAdapter {
	/**
	 * Snapshot of hymns.size() taken in the constructor and returned by getCount.
	 */
	int count;
	List<Category> hymns;
    Context context;
	final FavouriteList list;

	public FavouriteAdapter(FavouriteList list, Context context) {
		this.list = list;
		this.hymns = this.list.favourites.getFavourites();
		count = hymns.size();
        this.context = context;
	}

	public Category getFavourite(int position) {
        return hymns.get(position);
    }

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getFavourite(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {

		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		FavouriteViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.favourite_cell, null);
			holder = new FavouriteViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.fv_title);

			holder.dateView = (TextView) convertView
					.findViewById(R.id.fv_date);

			convertView.setTag(holder);
		}

		Category favourite = getFavourite(position);

		holder = (FavouriteViewHolder) convertView.getTag();

		// titleView shows the favourite's description and dateView shows its title.
		holder.titleView.setText(favourite.getDescription());

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Both preferences are stored as strings and parsed with Integer.parseInt, so a
		// non-numeric value throws. The font size defaults to 19 on tablets and 22 otherwise.
		String color = prefs.getString("prefColor", "0");
        String fontSize;
        if (ThemeHelper.isTablet(list)) {
            fontSize = prefs.getString("prefFont", "19");
        } else {
            fontSize = prefs.getString("prefFont", "22");
        }

		// The colour preference is an index that ThemeHelper turns into a hex string, which
		// Color.parseColor then converts.
		holder.dateView.setTextColor(Color.parseColor(ThemeHelper.getColorHex(Integer.parseInt(color))));
		holder.dateView.setTextSize(Integer.parseInt(fontSize));

		holder.dateView.setText(favourite.getTitle());

		holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				Integer.parseInt(fontSize));

		Typeface font = ThemeHelper.loadTypeface(list);
		holder.titleView.setTypeface(font);


        // A new listener on each bind captures the favourite at this position, so a recycled row
        // opens the hymn it currently shows.
        holder.titleView.setOnClickListener(new FavouriteCellClickListener(this, favourite));

		return convertView;
	}

}
