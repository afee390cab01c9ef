/*
 * Lists the user's favourite hymns through a FavouriteAdapter and lets a long press lead to a
 * themed removal dialog. onCreate stores the prefColor theme index in the colorPref field, which
 * showRemoveDialog later parses for the dialog colour, so the dialog can only be shown after
 * onCreate has run.
 */
package com.belvario.deeperlifehymnal.Core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvario.deeperlifehymnal.R;
import com.belvario.deeperlifehymnal.database.FavouriteDbHelper;
import com.belvario.deeperlifehymnal.model.Category;
import com.belvario.deeperlifehymnal.util.ThemeHelper;

public class FavouriteList extends Activity 
{
	ListView songList;
	TextView emptyView;
	FavouriteDbHelper favourites;
	String colorPref;
	
	
	/**
	 * Colour comes from the stored theme index: "0" is parsed to 0 and mapped by
	 * ThemeHelper.getColorHex to a hex string for Color.parseColor.
	 */
	public void showRemoveDialog(Category c)
	{
		new FavouriteDeleteDialog(FavouriteList.this, FavouriteList.this,"Remove From Favourites ? ", Color.parseColor(ThemeHelper.getColorHex(Integer.parseInt(colorPref))), c).show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_favourite);
	
		LinearLayout mylayout = (LinearLayout) findViewById(R.id.llytmain);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		 TextView tv = (TextView) findViewById(R.id.title1);
		 tv.setTypeface(ThemeHelper.loadTypeface(this));
		
		colorPref = preferences.getString("prefColor", "0");
		mylayout.setBackgroundDrawable(ThemeHelper.getBorderDrawable(Integer.parseInt(colorPref), this));
		
		
		songList = (ListView) findViewById(R.id.songList);

		favourites = new FavouriteDbHelper(this);

		FavouriteAdapter songAdapter = new FavouriteAdapter(FavouriteList.this, FavouriteList.this);
		emptyView = (TextView) findViewById(R.id.txtEmptyFav);

		// The empty message starts hidden and is shown, in the theme colour, only when the adapter
		// holds no hymns at creation time.
		emptyView.setVisibility(View.GONE);	

		if(songAdapter.hymns.size() == 0)
		{					

			emptyView.setVisibility(View.VISIBLE);

			emptyView.setTextColor(Color.parseColor(ThemeHelper.getColorHex(Integer.parseInt(colorPref))));

		}  
		songList.setAdapter(songAdapter);
		songList.setOnItemLongClickListener(new FavouriteLongClickListener(this));		
		
		
	}



	}
