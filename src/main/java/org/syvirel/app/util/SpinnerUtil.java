/*
 * Static helpers for spinners: an adapter factory for string-array resources and a listener base
 * whose callbacks do nothing.
 */
package org.syvirel.app.util;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * Static utility class for deal with spinners.
 *
 */
public class SpinnerUtil {

    /**
     * Loads the array resource into an adapter, using the platform's simple spinner item layout
     * for the closed spinner and its dropdown item layout for the open list.
     */
    public static ArrayAdapter<CharSequence> simpleSpinnerAdapter(Context context, @ArrayRes int arrayRes) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                arrayRes,
                android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }


    public static class SimpleOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

}
