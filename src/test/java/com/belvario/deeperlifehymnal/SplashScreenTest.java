/*
 * Checks that SplashScreen finishes by itself and starts ViewPagerContainer. It polls on the real
 * clock, at most 100 rounds of 50 ms or about five seconds, so the splash delay must fit within
 * that time or the first assertion fails.
 */
package com.belvario.deeperlifehymnal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvario.deeperlifehymnal.Core.ViewPagerContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void splashOpensTheMainScreenAfterItsDelayAndCloses() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
        // Returns the intent the splash passed to startActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ViewPagerContainer.class.getName(), next.getComponent().getClassName());
    }
}
