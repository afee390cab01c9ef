/*
 * Hosts the hymn reader. It holds a ViewPager of hymn pages whose current index is also the key
 * passed to SongDao.getSong, a row of image buttons routed through buttonClick, and a popup menu
 * for favourites, history and sharing. Audio plays through one static MediaPlayer that toggleSound
 * replaces each time it starts, and soundButton's tag tracks the state ("1" idle, "2" playing).
 * Display settings come from the default shared preferences in loadSettings, which runs at
 * creation and again on every preference change. Other screens move the pager by sending a hymnNo
 * extra that onNewIntent applies, and an install that is not activated is sent to ActivateGhs
 * first.
 */
package com.belvario.deeperlifehymnal.Core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvario.deeperlifehymnal.Pref.UserSettingActivity;
import com.belvario.deeperlifehymnal.R;
import com.belvario.deeperlifehymnal.database.FavouriteDbHelper;
import com.belvario.deeperlifehymnal.database.SongDao;
import com.belvario.deeperlifehymnal.model.Hymn;
import com.belvario.deeperlifehymnal.numberpicker.HymnPickerBuilder;
import com.belvario.deeperlifehymnal.numberpicker.NumberPickerHandler;
import com.belvario.deeperlifehymnal.pager.HymnPagerAdapter;
import com.belvario.deeperlifehymnal.Task.ServiceAlarmScheduler;
import com.belvario.deeperlifehymnal.ui.OnHymnTitleSelectedListener;
import com.belvario.deeperlifehymnal.util.ThemeHelper;

import java.util.List;

public class ViewPagerContainer extends FragmentActivity
		implements SharedPreferences.OnSharedPreferenceChangeListener, MediaPlayer.OnCompletionListener,
		OnHymnTitleSelectedListener, NumberPickerHandler {
	ViewPager pager;
	int currentPosition;
	/**
	 * The player is static, so it is shared by every instance and outlives activity recreation;
	 * that lets onCreate seek it to a saved position.
	 */
	static MediaPlayer mediaPlayer = new MediaPlayer();
	ImageView soundButton, dialButton, dialButton2, overflowButton;
	ImageView searchButton;
	LinearLayout mainLayout;
	RelativeLayout headerContainer;
	SharedPreferences prefs;
	TextView titleText, entryText, marqueeText;
	String colorPref;
	LinearLayout childLayout;
	SongDao hymnDatabase;
	LayoutInflater layoutInflater;
	RelativeLayout marqueeLayout;
	List hymns, hymnList;
	/**
	 * showMoreMenu and onCompletion read fields of currentHymn, so it must be set before they run;
	 * addToFavourite sets it from the current page.
	 */
	Hymn currentHymn, positionHymn;
	/**
	 * tunesMode comes from prefTunes, and a value of 1 makes playback loop. startPosition records
	 * the "position" extra.
	 */
	int tunesMode, startPosition;
	String historyText;
	FavouriteDbHelper favouriteDatabase;
	LinearLayout buttonContainer;
	ServiceAlarmScheduler serviceNotifier;
	InputMethodManager inputMethodManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		favouriteDatabase = new FavouriteDbHelper(this);
		hymnDatabase = new SongDao(this);
		hymns = hymnDatabase.getTitleAndNumbers();
		hymnList = hymnDatabase.getNumberedTitles();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		setContentView(R.layout.viewpager);

		soundButton = (ImageView) findViewById(R.id.img_sound);
		searchButton = (ImageView) findViewById(R.id.img_search);
		dialButton = (ImageView) findViewById(R.id.img_dial);
		dialButton2 = (ImageView) findViewById(R.id.img_dial2);
		overflowButton = (ImageView) findViewById(R.id.img_overflow);

		// Preserve position of musics.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt("currPos");
			// This seeks the shared static player that kept playing across recreation, not a new
			// one.
			mediaPlayer.seekTo(currentPosition);
		}

		// Set up for paging.
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new HymnPagerAdapter(getSupportFragmentManager(), this));

		marqueeLayout = (RelativeLayout) findViewById(R.id.lllMarquee);
		mainLayout = (LinearLayout) findViewById(R.id.llytmain);
		childLayout = (LinearLayout) findViewById(R.id.childLinearLayout);
		headerContainer = (RelativeLayout) findViewById(R.id.headerContainer);
		marqueeText = (TextView) findViewById(R.id.txtMarque);
		titleText = (TextView) findViewById(R.id.title1);
		entryText = (TextView) findViewById(R.id.entry2);

		Typeface font = ThemeHelper.loadTypeface(this);
		titleText.setTypeface(font);
		entryText.setTypeface(font);
		marqueeText.setTypeface(font);

		// Set the text to be scrolling
		marqueeText.setSelected(true);
		marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		marqueeText.setSingleLine(true);

		// Instantiate a notifier
		serviceNotifier = new ServiceAlarmScheduler(this);

		// Get intent values from other activities
		String position = getIntent().getStringExtra("position");

		if (position != null) {
			// The "position" extra is parsed as an integer, so a non-numeric value throws. For
			// "5", the pager goes to page 5 and getSong receives 51, because "1" is appended to
			// the text before parsing.
			pager.setCurrentItem(Integer.parseInt(position));
			startPosition = Integer.parseInt(position);
			positionHymn = hymnDatabase.getSong(Integer.parseInt(position
					+ "1"));
		}

		// Set visibility of the layout containing the various buttons.
		buttonContainer = (LinearLayout) findViewById(R.id.llBtnContainer);
		// While the container is GONE its height reads 0, so showMoreMenu places the popup 12
		// pixels above the bottom.
		buttonContainer.setVisibility(View.GONE);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean activated = prefs.getBoolean("IsActivated", false);

		// Load and apply user settings to various views
		loadSettings();

		// Settings are applied first, then ActivateGhs opens on top; this activity stays
		// underneath it.
		if (!activated) {
			Intent startIntent = new Intent(this, ActivateGhs.class);
			startActivity(startIntent);
		}

		// Register to receive preference change notification
		prefs.registerOnSharedPreferenceChangeListener(this);
		// Tag "1" marks the sound button as idle, so the next tap starts playback.
		soundButton.setTag("1");
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}

	// onSaveInstanceState, save the current position of music playing
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// The position is saved under "currPos", the key onCreate reads back.
		savedInstanceState.putInt("currPos", mediaPlayer.getCurrentPosition());
		soundButton.setTag("1");
	}

	// onCreateOptionsMenu
	// Inflate menu item(s) to the action bar
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu, menu);
		return true;
	}

	// Menu item click listener
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.menu_settings:
			// Open setting activity
			Intent settingsIntent = new Intent(this, UserSettingActivity.class);
			// Settings changes reach this activity through the preference listener and
			// loadSettings.
			startActivityForResult(settingsIntent, 1);
			break;

		case R.id.menu_help:
			// Open help screen
			Intent helpIntent = new Intent(this, Help.class);
			startActivity(helpIntent);
			break;

		case R.id.menu_about:
			// Open about the apps
			Intent aboutIntent = new Intent(this, About.class);
			startActivity(aboutIntent);
			break;
		}

		// Returns true for every item, including ids the switch does not handle.
		return true;
	}

	// Loadsetting
	// Load user's preferences and apply changes to various elements in
	// the view
	private void loadSettings() {
		// Retrieve preference values
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// colorPref keeps the raw string; callers parse it to an int colour index, so a
		// non-numeric value throws there.
		colorPref = prefs.getString("prefColor", "0");
		boolean orientation = prefs.getBoolean("prefOrientation", false);
		boolean keepScreenOn = prefs.getBoolean("prefBackLight", false);
		boolean enableService = prefs.getBoolean("prefServiceNotification",
				true);
		tunesMode = Integer.parseInt(prefs.getString("prefTunes", "0"));

		// Cancel alarms if service is disabled
		if (!enableService) {
			// This only cancels alarms; turning the service back on schedules nothing here.
			serviceNotifier.cancelAlarms();
		}

		// Set the appropriate border after retrieving the color preference
		mainLayout.setBackgroundDrawable(ThemeHelper.getBorderDrawable(
				Integer.parseInt(colorPref), this));

		// Lock the current orientation or let it follow the user's setting
		if (orientation) {
			// LOCKED keeps the current orientation, while USER follows the device's rotation
			// setting.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		}

		// Keep screen on
		if (keepScreenOn) {
			// The window flag is added or cleared on every call, so toggling the preference takes
			// effect at once.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Any exception from stop() is printed and ignored, so this can be called whether or not
	 * anything is playing.
	 */
	final void stopMusic() {
		// check if there is a playing audio an stop f there is one
		if (mediaPlayer != null)
			try {
				mediaPlayer.stop();

			} catch (Exception ex) {
				ex.printStackTrace();

			}
	}

	// Hides the soft keyboard while the pages are being swiped.
	final void handlePageScroll() {
		inputMethodManager.hideSoftInputFromWindow(pager.getWindowToken(), 0);
	}

	/**
	 * Does nothing until currentHymn is set; otherwise it sends the title, history and author to
	 * SongHistory.
	 */
	final void openSongHistory() {
		if (currentHymn != null) {
			Intent intent = new Intent(this, SongHistory.class);
			intent.putExtra("Title", currentHymn.getTitle());
			intent.putExtra("History", currentHymn.getSongHistory());
			intent.putExtra("Author", currentHymn.getAuthor());
			startActivity(intent);
		}

	}

	@Override
	public void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		// setIntent makes getIntent return the new intent. A hymnNo of "12" moves the pager to
		// index 12, and a missing extra leaves the page unchanged.
		setIntent(newIntent);
		String position = getIntent().getStringExtra("hymnNo");
		if (position != null) {
			pager.setCurrentItem(Integer.parseInt(position));
		}
	}

	@Override
	public void onHymnSelected(int num) {
		// A negative number only shows a toast; otherwise the page is num + 1, so 0 opens page 1.
		if (num < 0) {
			Toast.makeText(this, "Cannot get position", Toast.LENGTH_SHORT)
					.show();
		} else {
			pager.setCurrentItem(num + 1);
		}

	}

	@Override
	public void onSelectionChanged(int val, int position, double result,
			boolean plus, double fResult) {
		// Only the picked position is used; the other picker values are ignored.
		pager.setCurrentItem(position);

	}

	public void buttonClick(View v) {
		// Buttons are matched by identity. Both dial buttons open the same picker, and the sound
		// button stops any audio before toggling.
		if (v == dialButton || v == dialButton2) {
			// Creates the dialog builder and opens the view
			HymnPickerBuilder pickerBuilder = new HymnPickerBuilder();
			pickerBuilder.setFragmentManager(this.getSupportFragmentManager())
					.setStyleResId(R.style.MyCustomBetterPickerTheme).show();
		} else if (v == soundButton) {
			stopMusic();
			toggleSound();

		} else if (v == searchButton) {
			Intent searchIntent = new Intent(this, SearchActivity.class);
			startActivity(searchIntent);
		} else if (v == overflowButton) {
			showMoreMenu();
		}

	}

	public void addToFavourite() {
		// The current page index is the song key, and looking it up also updates currentHymn for
		// later use by the menu and history.
		currentHymn = hymnDatabase.getSong(pager.getCurrentItem());
		String sentence = "Add \" " + currentHymn.getTitle() + " \" to favourite ?";
		int effectiveColor = Color.parseColor(ThemeHelper.getColorHex(Integer.parseInt(colorPref)));
		FavouriteAdder adder = new FavouriteAdder(this,this,sentence,effectiveColor);
		adder.show();

	}


	public void openFavourites() {
		startActivity(new Intent(this, FavouriteList.class));

	}

	/**
	 * Builds the overflow popup. The add-favourite button is disabled when the hymn is already a
	 * favourite, and the history button is disabled when the history text is 2 characters or
	 * shorter. Each button gets a listener that holds this activity and the popup.
	 */
	void showMoreMenu() {
		overflowButton.setSelected(true);
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout moreContent = (LinearLayout) layoutInflater.inflate(
				R.layout.main_more_content, null);

		// measure(0, 0) passes unspecified specs, so the content reports its natural size, which
		// update uses at the end.
		moreContent.measure(0, 0);

		PopupWindow popup = new PopupWindow(this);

		// The colour is read fresh from the preferences here rather than from the colorPref field.
		final String colorString = prefs.getString("prefColor", "0");

		popup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
				R.color.white)));
		popup.setContentView(moreContent);
		// The popup is shown at a placeholder 50 by 10 size, then resized to the measured content
		// by the update call below.
		popup.setHeight(10);
		popup.setWidth(50);
		popup.showAtLocation(childLayout, Gravity.BOTTOM | Gravity.RIGHT, 6,
				buttonContainer.getHeight() + 12);
		popup.setTouchable(true);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setOnDismissListener(new DismissListener(this));

		Button btnFirst = (Button) moreContent.findViewById(R.id.btn_favourite);
		Button btnSecond = (Button) moreContent
				.findViewById(R.id.btn_add_favourite);
		Button btnThird = (Button) moreContent.findViewById(R.id.btn_history);
		Button btnFourth = (Button) moreContent.findViewById(R.id.btnShare);

		btnSecond.setEnabled(true);
		btnSecond.setClickable(true);
		btnSecond.setTextColor(Color.WHITE);
		// Requires currentHymn and its history text to be non-null.
		historyText = currentHymn.getSongHistory();
		if (!(historyText.length() > 2)) {

			btnThird.setEnabled(false);
			btnThird.setClickable(false);
			btnThird.setTextColor(Color.LTGRAY);
		}

		if (favouriteDatabase.isFavourite(currentHymn.getNumber())) {
			btnSecond.setEnabled(false);
			btnSecond.setClickable(false);
			btnSecond.setTextColor(Color.LTGRAY);

		}

		btnFirst.setOnClickListener(new PopupFirstClickListener(this, popup));

		btnSecond.setOnClickListener(new PopupSecondClickListener(this, popup));

		btnThird.setOnClickListener(new PopupThirdClickListener(this, popup));

		btnFourth.setOnClickListener(new PopupFourthClickListener(this, popup));

		btnSecond.setBackgroundDrawable(ThemeHelper.getBorderDrawable(
				Integer.parseInt(colorString), this));

		btnFourth.setBackgroundDrawable(ThemeHelper.getBorderDrawable(
				Integer.parseInt(colorString), this));

		btnFirst.setBackgroundDrawable(ThemeHelper.getBorderDrawable(
				Integer.parseInt(colorString), this));

		btnThird.setBackgroundDrawable(ThemeHelper.getBorderDrawable(
				Integer.parseInt(colorString), this));
		// Resizes the popup that is already showing to the content's measured width and height.
		popup.update(moreContent.getMeasuredWidth(),
				moreContent.getMeasuredHeight());
	}

	public void toggleSound() {		
		// Tag "1" starts playback; any other tag stops it.
		if (soundButton.getTag() == "1") {
			try {
			// The tag is set to "2" before anything can fail; the early exit and the catch block
			// both set it back to "1".
			soundButton.setTag("2");

				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = new MediaPlayer();
				}
				// After the checks above, the player is always a fresh MediaPlayer whether or not
				// the old one was playing, so setDataSource is called on an idle player.
				if (mediaPlayer == null) {
					mediaPlayer = new MediaPlayer();
				} else if (!mediaPlayer.isPlaying()) {
					mediaPlayer.release();
					mediaPlayer = new MediaPlayer();

				}

				String audioFile = hymnDatabase.getSong(pager.getCurrentItem())
						.getAudioFile();

				// An audio file name shorter than 2 characters means there is no audio, so the
				// button goes back to idle without changing its icon.
				if (audioFile.length() < 2) {
					soundButton.setTag("1");

				} else {
					// The audio is opened from the app's assets as a slice of a file, using the
					// start offset and length; the descriptor can be closed once setDataSource has
					// returned.
					AssetFileDescriptor afd = getAssets().openFd(
							audioFile);
					mediaPlayer.setDataSource(afd.getFileDescriptor(), afd
							.getStartOffset(), afd.getLength());

					afd.close();
					// prepare() runs synchronously, so start() can follow straight away.
					mediaPlayer.prepare();
					mediaPlayer.setVolume(1f, 1f);
					mediaPlayer.setOnCompletionListener(this);
					// In loop mode (tunesMode 1) the track repeats, so onCompletion does not fire.
					if (tunesMode == 1) {
						mediaPlayer.setLooping(true);
					}
					mediaPlayer.start();
					soundButton.setImageResource(R.drawable.ic_action_stop);
				}

			} catch (Exception e) {
				// Any failure resets the tag so the next tap tries to start again.
				e.printStackTrace();
				soundButton.setTag("1");
			}
		} else {
			soundButton.setTag("1");
			soundButton.setImageResource(R.drawable.ic_action_volume_on);
			stopMusic();
		}

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Resets the button to idle. It shows the muted icon when currentHymn has no audio file
		// name, which is based on currentHymn rather than the page being shown.
		soundButton.setTag("1");
		soundButton.setImageResource(R.drawable.ic_action_volume_on);
		if (currentHymn.getAudioFile().length() < 1)
			soundButton.setImageResource(R.drawable.ic_action_volume_muted);
	}

	@Override
	public void onBackPressed() {
		// Music stops on every back press. On page 0 the activity closes normally; from any other
		// page the pager jumps back to page 0.
		stopMusic();
		if (pager.getCurrentItem() == 0) {
			super.onBackPressed();
		} else {
			pager.setCurrentItem(0);
		}
	}

	/**
	 * Shares the current page's hymn as plain text: the title, then the lyrics with HTML markup
	 * removed by Html.fromHtml, then a fixed trailer.
	 */
	public void shareHymn() {
		Hymn hymn = hymnDatabase.getSong(pager.getCurrentItem());
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, this.getTitle());
		emailIntent.putExtra(
				Intent.EXTRA_TEXT,
				hymn.getTitle() + "\n\n"
						+ Html.fromHtml(hymn.getLyrics()) + "\n\n"
						+ " Example Publishing Co");
		emailIntent.setType("text/plain");
		PackageManager pm = getPackageManager();
		List<ResolveInfo> appsList = pm.queryIntentActivities(emailIntent, 0);
		// When no app can handle ACTION_SEND, nothing happens and the user sees nothing.
		boolean canShare = appsList.size() > 0;

		if (canShare) {
			// Let the user pick an app to share with
			startActivity(Intent.createChooser(emailIntent,
					"How do you want to share?"));
		}

	}

	/**
	 * Every change runs loadSettings again, whatever key changed.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Detect change in user's preference and update the views
		// accordingly
		loadSettings();

	}
}
