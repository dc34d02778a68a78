/*
 * Shows the search details fragment under a toolbar, seeded from the launching intent's extras,
 * and hands the fragment's data back as the activity result when it finishes.
 */
package org.syvirel.app.ride;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.ride.model.SearchDetails;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.FragmentUtils;

/**
 * Hosts a SearchDetailsFragment, the search's counterpart of OfferDetailsActivity.
 */
public class SearchDetailsActivity extends SyvirelActivity {

	public static Intent createIntent(Context context, SearchDetails searchDetails) {
		return new Intent(context, SearchDetailsActivity.class)
			.putExtras(SearchDetailsFragment.createArguments(searchDetails));
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_with_toolbar);
		ActivityUtil.setToolbar(this);

		// On recreation the fragment manager restores the fragment by itself, so adding one here
		// would put a second fragment in the container.
		if (savedInstanceState == null) {
			SearchDetailsFragment detailsFragment = new SearchDetailsFragment();
			// The extras are parsed into SearchDetails and turned back into a bundle, so the
			// fragment receives only the fields that toBundle writes.
			detailsFragment.setArguments(SearchDetailsFragment.createArguments(SearchDetailsFragment.fromIntent(getIntent())));

			FragmentUtils.addFragment(this, R.id.fragment_container, detailsFragment);
		}
	}

	@Override
	public void finish() {
		// Like the offer details, every finish reports the fragment's current data.
		setResult(RESULT_OK, findDetailsFragment().getData());

		super.finish();
	}

	/**
	 * The cast holds because onCreate only ever adds a SearchDetailsFragment to this container.
	 */
	private SearchDetailsFragment findDetailsFragment() {
		return (SearchDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Override
	public String getAnalyticsPageURL() {
		return "/ride/create/search_details";
	}
}
