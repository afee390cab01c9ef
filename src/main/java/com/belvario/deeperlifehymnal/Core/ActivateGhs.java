package com.belvario.deeperlifehymnal.Core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.belvario.deeperlifehymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks for the buyer's e-mail and PIN and has ActivationTask check them with the licence server.
 */
public class ActivateGhs extends Activity {
	EditText emailText, pinText;
	String response;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activate);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		emailText = (EditText) findViewById(R.id.txtEmail);
		pinText = (EditText) findViewById(R.id.txtPin);
	}

	public void activateClick(View v) {
		new ActivationTask(this).execute();
	}

	// Context.getDeviceId() already names the virtual device on newer hosts, so the device's own
	// id comes under this name.
	String getAndroidId() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	// Posts the three values to the licence server and returns its answer as text.
	String verifyPin(String pin, String deviceId, String identification) throws Exception {
		String server = prefs.getString("licenceServer", getString(R.string.licence_server));
		String body = "pin=" + URLEncoder.encode(pin, "UTF-8") + "&deviceId="
				+ URLEncoder.encode(String.valueOf(deviceId), "UTF-8") + "&identification="
				+ URLEncoder.encode(identification, "UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(server).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int length;
		while ((length = in.read(buffer)) > 0) {
			answer.write(buffer, 0, length);
		}
		in.close();
		connection.disconnect();
		return answer.toString("UTF-8");
	}

	void showMessage(String message) {
		new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("OK", new ActivateGhsNoOpListener(this)).show();
	}
}
