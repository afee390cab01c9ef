/*
 * Shows a dialog fragment with a digits-only field and passes the number entered to the hosting
 * activity. setFragmentManager must be called before show, because show hands the dialog to that
 * manager. The style id travels in the fragment's arguments Bundle, because the framework, not the
 * builder, creates the fragment, and onCreateDialog reads the id back from there. When OK is
 * tapped, a non-empty entry is parsed and passed to the host if it implements NumberPickerHandler,
 * with the same number in every argument.
 */
package com.belvario.deeperlifehymnal.numberpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.widget.EditText;

/**
 * Shows a dialog in which the user enters a hymn number; OK hands it to the hosting activity.
 */
public class HymnPickerBuilder {
	FragmentManager manager;
	int styleResId;

	public HymnPickerBuilder setFragmentManager(FragmentManager manager) {
		this.manager = manager;
		return this;
	}

	public HymnPickerBuilder setStyleResId(int styleResId) {
		this.styleResId = styleResId;
		return this;
	}

	public void show() {
		PickerDialog dialog = new PickerDialog();
		Bundle args = new Bundle();
		args.putInt("style", styleResId);
		dialog.setArguments(args);
		dialog.show(manager, "hymn_picker");
	}

	public static class PickerDialog extends DialogFragment implements DialogInterface.OnClickListener {
		/**
		 * Set in onCreateDialog and read in onClick, so onClick depends on the dialog having been
		 * created first.
		 */
		EditText numberText;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			numberText = new EditText(getActivity());
			numberText.setInputType(InputType.TYPE_CLASS_NUMBER);
			return new AlertDialog.Builder(getActivity(), getArguments().getInt("style"))
					.setTitle("Hymn number").setView(numberText)
					.setPositiveButton("OK", this).setNegativeButton("Cancel", null).create();
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			String text = numberText.getText().toString();
			// An empty field, or a host that is not a NumberPickerHandler, makes OK just close the
			// dialog.
			if (text.length() > 0 && getActivity() instanceof NumberPickerHandler) {
				// The field accepts only digits, but parseInt throws NumberFormatException for an
				// entry beyond int range, such as 9999999999.
				int number = Integer.parseInt(text);
				((NumberPickerHandler) getActivity()).onSelectionChanged(number, number, number, true, number);
			}
		}
	}
}
