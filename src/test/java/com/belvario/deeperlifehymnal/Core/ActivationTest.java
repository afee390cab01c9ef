/*
 * Drives ActivateGhs under Robolectric against a local HTTP stub or a closed port and checks the
 * message dialog its task shows. The activate helper points the screen's licenceServer preference
 * at the given port, fills both fields and taps Activate. It then polls until the latest dialog is
 * no longer a progress dialog. Both tests also check that the IsActivated flag stays false after a
 * failed activation.
 */
package com.belvario.deeperlifehymnal.Core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.belvario.deeperlifehymnal.R;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;

import licence.LicenceServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    /** Types e-mail and PIN, taps Activate and returns the message the task shows. */
    static String activate(ActivateGhs screen, int port) throws Exception {
        // verifyPin reads this preference before the string-resource default, so writing it sends
        // the request to localhost on the chosen port.
        screen.prefs.edit().putString("licenceServer", "http://localhost:" + port + "/verify").commit();
        screen.emailText.setText("reader@example.org");
        screen.pinText.setText("12345");
        screen.findViewById(R.id.btnActivate).performClick();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // At most 200 rounds of 25 ms, about five seconds. If the progress dialog is still up
        // after that, its message is what gets returned, and the caller's assertion fails.
        for (int i = 0; i < 200 && shown instanceof ProgressDialog; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            shown = ShadowAlertDialog.getLatestAlertDialog();
        }
        return shadowOf(shown).getMessage().toString();
    }

    @Test
    public void theLicenceServersRefusalIsShownAndTheAppStaysLocked() throws Exception {
        ActivateGhs screen = Robolectric.buildActivity(ActivateGhs.class).setup().get();
        // Port 0 lets the stub bind any free port, which is read back from its address.
        HttpServer server = LicenceServerStub.start(0);
        try {
            assertEquals(" Activation refused: PIN 12345 is not registered for this device. ",
                    activate(screen, server.getAddress().getPort()));
        } finally {
            server.stop(0);
        }
        assertEquals(false, screen.prefs.getBoolean("IsActivated", false));
        assertEquals(false, screen.isFinishing());
    }

    @Test
    public void withNoServerTheNetworkMessageIsShown() throws Exception {
        ActivateGhs screen = Robolectric.buildActivity(ActivateGhs.class).setup().get();
        int closedPort;
        // Binding a socket and closing it at once yields a port that nothing listens on, so the
        // connection is refused and the network message is expected.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("Unable to cannot to the internet, please check your network connection settings",
                activate(screen, closedPort));
        assertEquals(false, screen.prefs.getBoolean("IsActivated", false));
    }
}
