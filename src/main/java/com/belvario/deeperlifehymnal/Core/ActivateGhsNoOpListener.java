/*
 * Click handler for an ActivateGhs dialog button that does nothing, so the click only closes the
 * dialog.
 */
package com.belvario.deeperlifehymnal.Core;

import android.content.DialogInterface;

class ActivateGhsNoOpListener implements DialogInterface.OnClickListener {
	final ActivateGhs activity;

	ActivateGhsNoOpListener(ActivateGhs activity2) {
		activity = activity2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
