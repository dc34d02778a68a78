/*
 * Implements both selection callbacks as empty methods, so a subclass can override only the one it
 * needs.
 */
package org.syvirel.app.ride.view;

import android.view.View;
import android.widget.AdapterView;

public class SimpleOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
