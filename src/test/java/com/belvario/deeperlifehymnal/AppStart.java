/*
 * Robolectric run of app start-up. It builds SplashScreen, waits until the splash finishes, then
 * builds whichever activity the splash started, using the same intent. It prints that screen's
 * hymn index and any activity the screen starts in turn. A stub licence server listens on the port
 * of the configured licence URL for the whole run, and the finally block stops it whatever
 * happens.
 */
package com.belvario.deeperlifehymnal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.belvario.deeperlifehymnal.model.Hymn;
import com.sun.net.httpserver.HttpServer;

import java.net.URL;

import licence.LicenceServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host (see README): launches SplashScreen as Android would, lets the
 * splash delay pass, and prints the screens that open and the hymn index. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The port comes from the string resource, which ActivateGhs falls back to when no
        // licenceServer preference is set. That way the app's default server address reaches the
        // stub.
        URL licenceServer = new URL(splash.getString(R.string.licence_server));
        HttpServer server = LicenceServerStub.start(licenceServer.getPort());
        try {
            System.out.println("Opened " + splash.getLocalClassName() + ", waiting for its delay");
            // Polls every 50 ms with no upper bound, so the run hangs if the splash never
            // finishes.
            while (!splash.isFinishing()) {
                Thread.sleep(50);
            }
            Intent intent = shadowOf(splash).getNextStartedActivity();
            // The next class is read from the intent instead of being named here, so the printout
            // follows whatever the splash actually starts.
            Class<? extends Activity> next =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity main = Robolectric.buildActivity(next, intent).setup().get();
            // Runs the work the new activity posted during setup, so its list is filled before it
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Opened " + main.getLocalClassName() + " (splash finished: "
                    + splash.isFinishing() + ")");
            ListView index = (ListView) main.findViewById(R.id.main_list);
            System.out.println("Hymn index (page 0), " + index.getCount() + " hymns:");
            for (int i = 0; i < index.getCount(); i++) {
                Hymn hymn = (Hymn) index.getItemAtPosition(i);
                System.out.println("  " + hymn.getNumber() + "  " + hymn.getTitle() + "  - "
                        + hymn.getAuthor());
            }
            // Null when the main screen started nothing; otherwise the activity it opened on top
            // is reported.
            Intent over = shadowOf(main).getNextStartedActivity();
            if (over != null) {
                System.out.println("Opened over it: " + over.getComponent().getShortClassName()
                        + " (licence server stand-in at " + licenceServer + ")");
            }
        } finally {
            server.stop(0);
        }
    }
}
