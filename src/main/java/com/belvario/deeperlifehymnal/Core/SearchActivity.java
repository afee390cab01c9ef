/*
 * Search screen that lists numbered hymn titles from SongDao and hands typing and item taps to
 * SearchTextWatcher and SearchItemClickListener, both given this activity. Display settings for
 * border colour, orientation lock and keep-screen-on are applied by applyPreferences at creation
 * and again on every SharedPreferences change through the registered listener. The options menu
 * opens the settings, help and about screens.
 */
package com.belvario.deeperlifehymnal.Core;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvario.deeperlifehymnal.Pref.UserSettingActivity;
import com.belvario.deeperlifehymnal.R;
import com.belvario.deeperlifehymnal.database.SearchDbHelper;
import com.belvario.deeperlifehymnal.database.SongDao;
import com.belvario.deeperlifehymnal.util.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity
implements SharedPreferences.OnSharedPreferenceChangeListener {

    EditText searchText;
    ListView songList;
    List songs;    
    RadioGroup searchModeGroup;
    SearchDbHelper hymnIndex;
    SongDao hymnStore;  
    ArrayAdapter songAdapter;
    LinearLayout layout;
    
    SharedPreferences preferences;
    Resources resources;

    /**
     * Also assigns the resources and preferences fields, so it must run before anything reads
     * them; onCreate registers the change listener on preferences only after this first call.
     */
    private void applyPreferences() {
        resources = getResources();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        String color = preferences.getString("prefColor", "0");
        boolean lockOrientation = preferences.getBoolean("prefOrientation", false);
        boolean keepScreenOn = preferences.getBoolean("prefBackLight",false);

        layout.setBackgroundDrawable(ThemeHelper.getBorderDrawable(Integer.parseInt(color), this));

        // SCREEN_ORIENTATION_LOCKED keeps whatever orientation is current when the setting is
        // applied; USER lets the device rotate as the user's system setting allows.
        if(lockOrientation == true) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        }
        
        	// The keep-screen-on flag follows the setting, so switching it off clears it again.
        	if(keepScreenOn)
        	{
        		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );        		
        	}else{
        		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_main);
        
        TextView tv = (TextView) findViewById(R.id.title1);
        tv.setTypeface(ThemeHelper.loadTypeface(this));
        
        songs = new ArrayList();
        hymnStore = new SongDao(this);
        searchText = (EditText) findViewById(R.id.txtSearch);        
        // Keeps the soft keyboard hidden on entry even though the search field is on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        songList = (ListView) findViewById(R.id.songList);        
        searchModeGroup = (RadioGroup) findViewById(R.id.rdBtnGrp);
        // layout must be found before applyPreferences, which sets its background.
        layout =(LinearLayout) findViewById(R.id.llytmain);

        applyPreferences(); 
        preferences.registerOnSharedPreferenceChangeListener(this);

        // The titles list replaces the empty ArrayList and becomes the backing list of the
        // ArrayAdapter below.
        songs = new SongDao(this).getNumberedTitlesList();

        songAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, songs);

        songList.setAdapter(songAdapter);        

        songList.setOnItemClickListener(new SearchItemClickListener(this));
        
        hymnIndex = new SearchDbHelper(this);

        searchText.addTextChangedListener(new SearchTextWatcher(this));
        

    }    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {        
        
        switch (item.getItemId()) {
            case R.id.menu_settings:
                // Settings opens with request code 1; changes saved there are applied here through
                // onSharedPreferenceChanged while this activity stays registered.
                startActivityForResult(new Intent(this,UserSettingActivity.class),1);
                break;


            case R.id.menu_help:
                startActivity(new Intent(this, Help.class));
                break;
                
            case R.id.menu_about:
                startActivity(new Intent(this, About.class));
                break;
        }
        // Returns true for every item, including ids the switch does not handle, so the menu event
        // is always treated as consumed.
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Ignores the key and reapplies all display settings, so any preference change, even font
        // size, redraws the border and resets the orientation and screen flags.
        applyPreferences();              
    }
  
}
