/*
 * Edits an offer's details through three spinners and a comment box, writing each user change
 * straight into the held OfferDetails, which getDetails and getData hand back to the host.
 * onCreate restores the details and any cached vehicle list, and onCreateView wires the listeners
 * and calls refreshViews, which pushes the details into the views. onStart registers on the event
 * bus and requests the user's vehicles only if none were restored. The GetOwnVehiclesEvent handler
 * then stores the list and rebuilds the vehicle spinner. onStop unregisters, so events posted
 * while the fragment is stopped do not reach it.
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

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.api.core.CallId;
import org.syvirel.api.vehicle.VehicleApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.ride.model.OfferDetails;
import org.syvirel.app.ride.view.Loadable;
import org.syvirel.app.util.FlexibilityUtil;
import org.syvirel.app.util.SpinnerUtil;
import org.syvirel.base.data.SyvirelVehicle;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.SimpleTextWatcher;
import org.syvirel.util.ViewUtil;

/**
 * Flexibility, vehicle, price and comment of an offer. The details travel as the fields of
 * OfferDetails.toBundle, in the arguments, the saved state and the result intent alike. The
 * vehicles are the user's own, loaded when the screen opens.
 */
public class OfferDetailsFragment extends Fragment {

    /**
     * Bundle key for the vehicle list, stored as Gson JSON in the saved state next to the details
     * fields.
     */
    private static final String KEY_VEHICLES = "KEY_VEHICLES";

    @Inject VehicleApi vehicleApi;
    @Inject Analytics analytics;
    @Inject EventBus eventBus;
    @Inject Gson gson;
    @Inject SyvirelSharedPreferences preferences;

    private OfferDetails details;
    /**
     * A mutable copy, because selectFlexibility may append a value that is not among the offer
     * defaults.
     */
    private List<Integer> flexibilities;
    /**
     * Null until loaded; the spinner then lists "no vehicle" followed by these.
     */
    @Nullable private List<SyvirelVehicle> vehicles;
    /**
     * Id of the latest getOwn request. Vehicle events carrying any other id are ignored.
     */
    private CallId vehiclesCallId;

    private Spinner flexibility;
    private Spinner vehicle;
    private Spinner price;
    private EditText comment;

    public static Bundle createArguments(@NonNull OfferDetails details) {
        return details.toBundle();
    }

    @NonNull
    public static OfferDetails fromIntent(@Nullable Intent intent) {
        // A null intent is passed on as a null bundle rather than failing here.
        return OfferDetails.fromBundle(intent != null ? intent.getExtras() : null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Syvirel.getComponent().inject(this);

        // Saved state takes precedence over the arguments, so edits made before a recreation
        // survive, while the arguments only seed the first creation.
        details = OfferDetails.fromBundle(savedInstanceState != null ? savedInstanceState : getArguments());
        // The list is restored only if it had loaded before saving. Otherwise vehicles stays null
        // and onStart requests it again.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_VEHICLES) != null) {
            vehicles = SyvirelVehicle.CollectionParser.deserialize(gson, savedInstanceState.getString(KEY_VEHICLES));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ride_offer_details, container, false);
        flexibility = (Spinner) view.findViewById(R.id.details_flexibility);
        vehicle = (Spinner) view.findViewById(R.id.details_vehicle);
        price = (Spinner) view.findViewById(R.id.details_price);
        comment = (EditText) view.findViewById(R.id.details_comment);

        // Rebuilt from the shared defaults for each new view, which drops any value appended for
        // an earlier view.
        flexibilities = new ArrayList<>(FlexibilityUtil.OFFER_FLEXIBILITIES);
        flexibility.setOnItemSelectedListener(new SpinnerUtil.SimpleOnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map one-to-one onto flexibilities, because selectFlexibility builds
                // the adapter from this same list.
                details.setFlexibilityHint(flexibilities.get(position));
            }
        });

        vehicle.setOnItemSelectedListener(new SpinnerUtil.SimpleOnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onVehicleSelected(position);
            }
        });

        // Entry 0 is free (SYVIREL_PRICE_FREE), entry 1 the suggested price (SYVIREL_PRICE_AUTO).
        price.setAdapter(SpinnerUtil.simpleSpinnerAdapter(getContext(), R.array.ride_offer_price_options));
        price.setOnItemSelectedListener(new SpinnerUtil.SimpleOnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every position other than 0 counts as the suggested price.
                int chosen = position == 0 ? OfferDetails.SYVIREL_PRICE_FREE : OfferDetails.SYVIREL_PRICE_AUTO;
                // Because of this comparison, selecting the price already stored (for example from
                // refreshViews) neither saves a preference nor logs an analytics event.
                if (chosen != details.getPrice()) {
                    details.setPrice(chosen);
                    // New offers start with the price chosen last.
                    preferences.setLastUsedPrice(chosen);
                    analytics.trackEvent("ride_offer_details", "price", chosen == OfferDetails.SYVIREL_PRICE_FREE ? "free" : "auto");
                }
            }
        });

        comment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                details.setComment(s.toString());
            }
        });

        // refreshViews needs the views and flexibilities assigned above, so it must run last.
        refreshViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
        // The request is skipped when the list was restored from saved state or has already
        // loaded.
        if (vehicles == null) {
            vehiclesCallId = vehicleApi.getOwn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on each resume, since the host's loading state may have changed while the
        // fragment was paused.
        refreshViewsEnabledState();
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The details become top-level keys of outState, which is why onCreate can read them with
        // the same fromBundle it uses for the arguments.
        outState.putAll(details.toBundle());
        if (vehicles != null) {
            outState.putString(KEY_VEHICLES, SyvirelVehicle.CollectionParser.serialize(gson, vehicles));
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(VehicleApi.GetOwnVehiclesEvent event) {
        // On an error, vehicles stays null, so the spinner keeps its loading label and stays
        // disabled.
        if (event.getCallId().equals(vehiclesCallId) && !event.isError()) {
            // A null payload becomes an empty list, so the spinner shows only the no-vehicle entry
            // and becomes enabled.
            vehicles = event.getData() != null ? event.getData() : new ArrayList<SyvirelVehicle>();
            refreshVehicles();
        }
    }

    @NonNull
    public OfferDetails getDetails() {
        return details;
    }

    public void setDetails(@NonNull OfferDetails details) {
        this.details = details;
        // Without a view there are no widgets to update yet. The refreshViews call in onCreateView
        // picks up the new details later.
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
            // A host that does not implement Loadable never locks the inputs.
            boolean loading = getActivity() instanceof Loadable && ((Loadable) getActivity()).isLoading();
            ViewUtil.setEnabled(!loading, flexibility, price, comment);
            // Until the list has loaded, the vehicle spinner also stays disabled.
            vehicle.setEnabled(!loading && vehicles != null);
        }
    }

    private void refreshViews() {
        int hint = details.getFlexibilityHint();
        int chosenPrice = details.getPrice();
        String text = details.getComment();

        // This uses the search fragment's helper, which appends hint to flexibilities when it is
        // not one of the offered values.
        flexibility.setSelection(SearchDetailsFragment.selectFlexibility(flexibility, flexibilities, hint));
        // Any price other than free is shown as the suggested price at position 1.
        price.setSelection(chosenPrice == OfferDetails.SYVIREL_PRICE_FREE ? 0 : 1);
        // Comparing first avoids firing the text watcher and resetting the cursor when the text is
        // already the same.
        if (!TextUtils.equals(comment.getText(), text)) {
            comment.setText(text);
        }
        refreshVehicles();
    }

    private void refreshVehicles() {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.ride_offer_details_no_vehicle));
        int selected = 0;
        if (vehicles != null) {
            // An explicit choice, including an explicit null for no vehicle, takes precedence over
            // the default vehicle. Example: with vehicles A and B, B the default and nothing
            // chosen, names become [no vehicle, A, B] and selected ends as 2.
            String shown = details.isVehicleIdHasBeenSet() ? details.getVehicleId() : getDefaultVehicleId();
            for (SyvirelVehicle each : vehicles) {
                names.add(each.toUIString());
                if (shown != null && shown.equals(each.getFullIdent())) {
                    selected = names.size() - 1;
                }
            }
        } else {
            // Before the list loads, position 0 shows a loading label instead of the no-vehicle
            // label.
            names.set(0, getString(R.string.ride_offer_details_vehicles_loading));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vehicle.setAdapter(adapter);
        vehicle.setSelection(selected);
        // Whether the spinner is enabled depends on vehicles having loaded, so it is recomputed on
        // every rebuild.
        refreshViewsEnabledState();
    }

    private void onVehicleSelected(int position) {
        if (vehicles == null) {
            return;
        }
        // Position 0 means no vehicle, and position n maps to vehicles index n - 1, matching the
        // names built in refreshVehicles.
        String id = position == 0 ? null : vehicles.get(position - 1).getFullIdent();
        // While the user has chosen nothing, the default vehicle is shown and the creation loads it
        // itself, so showing it does not count as a choice.
        if (!details.isVehicleIdHasBeenSet() && TextUtils.equals(id, getDefaultVehicleId())) {
            return;
        }
        details.setVehicleId(id);
    }

    @Nullable
    private String getDefaultVehicleId() {
        // The first vehicle flagged as default wins. The result is null when none is flagged or
        // the list has not loaded.
        if (vehicles != null) {
            for (SyvirelVehicle each : vehicles) {
                if (each.isDefaultVehicle()) {
                    return each.getFullIdent();
                }
            }
        }
        return null;
    }
}
