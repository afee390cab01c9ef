package com.belvario.deeperlifehymnal;

import android.content.Intent;

import com.belvario.deeperlifehymnal.Core.ViewPagerContainer;

/**
 *  A separate thread that delays the start of the main screen and then closes the splash screen.
 */
class SplashDelayThread extends Thread {

	final int time = 1500;
	final SplashScreen splashScreen;
	SplashDelayThread(SplashScreen splashScreen) {
		this.splashScreen = splashScreen;
	}

	@Override
	public void run() {
		Intent intent;
		try {
			int i = 0;
			// The counter gains 100 for each 150 ms sleep, so it takes 15 passes, about 2250 ms,
			// before the main screen opens.
			while (i < time) {
				sleep(150);
				i += 100;
			}
			intent = new Intent(splashScreen, ViewPagerContainer.class);
			splashScreen.startActivity(intent);
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
		    // This runs even when the thread is interrupted, so the splash always closes.
		    splashScreen.finish();
		}
	}
}
