/*
 * Feeds the dashboard RecyclerView from the list that DashboardItemBuilder produces. Each item's
 * view type is a layout resource id. onCreateViewHolder inflates that layout and picks the
 * matching holder class, and most holders receive the fragment to call back into.
 * rebuildItemsAndRefresh asks the builder for a new list and passes it to the base class update.
 */
package org.syvirel.app.dashboard;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.util.recycler.StableRecyclerAdapter;

public class DashboardAdapter extends StableRecyclerAdapter<DashboardItem, DashboardItemViewHolder> {

	private final DashboardItemBuilder itemBuilder;

	private DashboardFragment dashboardFragment;

	@Inject
	Analytics analytics;

	public DashboardAdapter(DashboardItemBuilder itemBuilder, DashboardFragment dashboardFragment) {
		this.itemBuilder = itemBuilder;
		this.dashboardFragment = dashboardFragment;
		// Injection runs before the first list is built and assigned to the base class items
		// field.
		Syvirel.getComponent().inject(this);
		this.items = itemBuilder.build();
	}

	@Override
	public DashboardItemViewHolder onCreateViewHolder(ViewGroup parent, @LayoutRes int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(viewType, parent, false);

		// The switch must list every layout a DashboardItem can report. Any other value throws, so
		// a new item type needs its own case here.
		switch (viewType) {
			case R.layout.cell_welcome:
				return new DashboardItemViewHolder.WelcomeItemViewHolder(view, dashboardFragment);
			case R.layout.cell_incomplete_profile:
				return new DashboardItemViewHolder.IncompleteProfileItemViewHolder(view, dashboardFragment);
			case R.layout.cell_button_earlier:
				return new DashboardItemViewHolder.LoadEarlierItemViewHolder(view, dashboardFragment);
			case R.layout.cell_button_later:
				return new DashboardItemViewHolder.LoadLaterItemViewHolder(view, dashboardFragment);
			case R.layout.cell_ride_day_header:
				return new DashboardItemViewHolder.DayHeaderItemViewHolder(view);
			case R.layout.cell_calendar_empty:
				return new DashboardItemViewHolder.NothingFoundItemViewHolder(view);
			case R.layout.cell_ridedetails_card:
				return new DashboardItemViewHolder.RideItemViewHolder(view, dashboardFragment);
			default:
				throw new UnsupportedOperationException();
		}
	}

	@Override
	public void onBindViewHolder(DashboardItemViewHolder holder, int position) {
		DashboardItem item = getItem(position);
		holder.bindItem(item);
	}

	@Override
	@LayoutRes
	public int getItemViewType(int position) {
		// The layout id returned here is the viewType that onCreateViewHolder later receives.
		return getItem(position).getViewType();
	}

	public void rebuildItemsAndRefresh() {
		super.update(itemBuilder.build());
	}

}
