package com.belvario.deeperlifehymnal.numberpicker;

/**
 * Implemented by the activity that hosts the number picker, which hands it the number entered.
 */
public interface NumberPickerHandler {
	void onSelectionChanged(int val, int position, double result, boolean plus, double fResult);
}
