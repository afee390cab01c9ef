/*
 * Runs pin verification for ActivateGhs on a background thread. It shows a progress dialog, builds
 * a device description from the typed email and build properties, and passes that with the trimmed
 * pin and Android id to the activity's verifyPin. The reply, or an error text after any exception,
 * is stored in the activity's response field, and the UI-thread step reads it from there. A reply
 * containing "Successful" marks the app as activated in preferences and switches to
 * ViewPagerContainer. Any other reply is shown to the user.
 */
package com.belvario.deeperlifehymnal.Core;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

public class ActivationTask extends AsyncTask<String, Void, String> {
	private ProgressDialog progressDialog;
	final ActivateGhs activity;

	public ActivationTask(ActivateGhs ghs) {
		activity = ghs;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(" Verifying pin , please wait...");
		// Being cancelable lets the user dismiss the dialog, but nothing here cancels the task, so
		// verification still runs to the end.
		progressDialog.setCancelable(true);
		progressDialog.setIndeterminate(false);
		progressDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			String myVersion = System.getProperty("os.version");
			String androidOS = android.os.Build.VERSION.RELEASE;
			String device = android.os.Build.DEVICE;
			String model = android.os.Build.MODEL;
			String product = android.os.Build.PRODUCT;
			String brand = android.os.Build.BRAND;
			String _display = android.os.Build.DISPLAY;
			String CPU_ABI = android.os.Build.CPU_ABI;
			String CPU_ABI2 = android.os.Build.CPU_ABI2;
			String HARDWARE = android.os.Build.HARDWARE;
			String ID = android.os.Build.ID;
			String MANUFACTURER = android.os.Build.MANUFACTURER;
			String SERIAL = android.os.Build.SERIAL;
			String USER = android.os.Build.USER;
			String HOST = android.os.Build.HOST;

			// Only the email, kernel version, release, model, product, manufacturer and user go
			// into the text sent with the pin.
			String identification = "EMAIL : " + activity.emailText.getText().toString() + " VERSION :"
					+ myVersion + " RELEASE :" + androidOS + " MODEL : "
					+ model + " PRODUCT : " + product + " " + MANUFACTURER
					+ " USER :" + USER;
			String result = null;

			// This runs on the worker thread, so verifyPin is called off the UI thread.
			result = activity.verifyPin(activity.pinText.getText().toString().trim(),
					activity.getAndroidId(), identification);

			// The reply goes back through the shared field rather than the return value. Because
			// doInBackground returns null, onPostExecute always receives null and showResult reads
			// activity.response instead.
			activity.response = result;

		} catch (Exception e) {
			// This text has no "Successful" in it, so showResult shows it as an error message.
			activity.response = "Unable to cannot to the internet, please check your network connection settings";
			e.printStackTrace();
			Log.e("Error:", e.getMessage());
		}
		return null;
	}

	protected void showResult(String element) {
		progressDialog.dismiss();
		// When response is null, the only effect is closing the progress dialog.
		if (activity.response != null) {
			if (!activity.response.contains("Successful")) {
				// Double quotes become spaces, so a reply of "Invalid pin" in quotes is shown as "
				// Invalid pin ".
				String message = activity.response.replace('"', ' ');
				activity.showMessage(message);

			} else {
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putBoolean("IsActivated", true);
				// The flag is committed synchronously before the new ViewPagerContainer starts, so
				// its onCreate reads IsActivated as true and does not open activation again.
				editor.commit();
				activity.finish();
				Intent intent = new Intent(activity, ViewPagerContainer.class);
				activity.startActivity(intent);
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}
}
