/*
 * Holds a SearchDetails object that the passengers spinner, the flexibility spinner and the
 * comment box write into as the user edits. refreshViews pushes that object back into the views
 * after they are created and on setDetails. onCreate prefers saved state over the arguments, and
 * onSaveInstanceState spreads the details into outState so that the same fromBundle can read them.
 * Its static selectFlexibility helper also fills the offer fragment's flexibility spinner.
 */
package org.syvirel.app.ride;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.syvirel.app.R;
import org.syvirel.app.ride.model.SearchDetails;
import org.syvirel.app.ride.view.Loadable;
import org.syvirel.app.util.FlexibilityUtil;
import org.syvirel.app.util.SpinnerUtil;
import org.syvirel.util.SimpleTextWatcher;
import org.syvirel.util.ViewUtil;

/**
 * Passengers, flexibility and comment of a search. The details travel as the fields of
 * SearchDetails.toBundle, in the arguments, the saved state and the result intent alike.
 */
public class SearchDetailsFragment extends Fragment {

    private SearchDetails details;
    /**
     * A mutable copy, because selectFlexibility may append a value to it.
     */
    private List<Integer> flexibilities;

    private Spinner passengers;
    private Spinner flexibility;
    private EditText comment;

    public static Bundle createArguments(@NonNull SearchDetails details) {
        return details.toBundle();
    }

    @NonNull
    public static SearchDetails fromIntent(@Nullable Intent intent) {
        // A null intent hands a null bundle to fromBundle.
        return SearchDetails.fromBundle(intent != null ? intent.getExtras() : null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When saved state is present, it replaces the arguments entirely.
        details = SearchDetails.fromBundle(savedInstanceState != null ? savedInstanceState : getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ride_search_details, container, false);
        passengers = (Spinner) view.findViewById(R.id.details_passengers);
        flexibility = (Spinner) view.findViewById(R.id.details_flexibility);
        comment = (EditText) view.findViewById(R.id.details_comment);

        passengers.setAdapter(SpinnerUtil.simpleSpinnerAdapter(getContext(), R.array.ride_search_passengers));
        passengers.setOnItemSelectedListener(new SpinnerUtil.SimpleOnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Entry n stands for n + 1 passengers.
                details.setAmountPassengers(position + 1);
            }
        });

        // Recreated with each view, so a value appended for an earlier view does not remain.
        flexibilities = new ArrayList<>(FlexibilityUtil.SEARCH_FLEXIBILITIES);
        flexibility.setOnItemSelectedListener(new SpinnerUtil.SimpleOnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions index flexibilities directly, because the adapter is built from this
                // same list.
                details.setFlexibility(flexibilities.get(position));
            }
        });

        comment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                details.setComment(s.toString());
            }
        });

        refreshViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on each resume, because the host may have started or finished loading in
        // the meantime.
        refreshViewsEnabledState();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written as top-level keys so that onCreate can read them back with fromBundle.
        outState.putAll(details.toBundle());
    }

    @NonNull
    public SearchDetails getDetails() {
        return details;
    }

    public void setDetails(@NonNull SearchDetails details) {
        this.details = details;
        // Without a view the widgets are not bound yet. onCreateView refreshes from the new
        // details later.
        if (getView() != null) {
            refreshViews();
        }
    }

    /**
     * The result for the screen that opened the details.
     */
    public Intent getData() {
        return new Intent().putExtras(createArguments(details));
    }

    /**
     * The inputs are locked while the hosting screen loads or saves.
     */
    public void refreshViewsEnabledState() {
        if (getView() != null) {
            // A host that is not Loadable never locks the inputs.
            boolean loading = getActivity() instanceof Loadable && ((Loadable) getActivity()).isLoading();
            ViewUtil.setEnabled(!loading, passengers, flexibility, comment);
        }
    }

    private void refreshViews() {
        // Read before the spinners are set, whose listeners write into details.
        Integer amount = details.getAmountPassengers();
        Integer seconds = details.getFlexibility();
        String text = details.getComment();

        // Example: 3 passengers gives index 2, and a missing amount gives index 0.
        int amountIndex = amount != null ? amount - 1 : 0;
        // Clamped to the adapter's range, so an amount of 0 or less selects the first entry and
        // one beyond the list selects the last. With five entries, amount 9 gives index 8, which
        // is clamped to 4.
        passengers.setSelection(Math.max(0, Math.min(amountIndex, passengers.getCount() - 1)));
        // A missing flexibility falls back to DEFAULT_FLEXIBILITY, which selectFlexibility appends
        // to the list if it is not an offered value.
        flexibility.setSelection(selectFlexibility(flexibility, flexibilities, seconds != null ? seconds : SearchDetails.DEFAULT_FLEXIBILITY));
        if (!TextUtils.equals(comment.getText(), text)) {
            comment.setText(text);
        }
    }

    /**
     * Fills the spinner with the given flexibilities and returns the position of the value. A value
     * that is not among them (say from a ride made elsewhere) is added, so it is kept as it is.
     */
    static int selectFlexibility(Spinner spinner, List<Integer> flexibilities, int seconds) {
        // Example: with the list [0, 900] and seconds 1800, indexOf gives -1, the list becomes [0,
        // 900, 1800], and 2 is returned.
        int index = flexibilities.indexOf(seconds);
        if (index < 0) {
            flexibilities.add(seconds);
            index = flexibilities.size() - 1;
        }
        // The adapter is rebuilt on each call so its labels line up with the possibly extended
        // list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item,
            FlexibilityUtil.getAllDisplayedFlexibilities(spinner.getContext(), flexibilities));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // This only sets the adapter, and the caller must apply the returned index with
        // setSelection.
        return index;
    }
}
