/*
 * Shows offer details in a single fragment under a toolbar, and hands the fragment's data back to
 * the caller as an OK result when the activity finishes. The caller's details travel as intent
 * extras in the fragment's argument format. onCreate reads them back with fromIntent and rebuilds
 * the arguments for a new fragment.
 */
package org.syvirel.app.ride;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.ride.model.OfferDetails;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.FragmentUtils;

public class OfferDetailsActivity extends SyvirelActivity {

	public static Intent createIntent(Context context, OfferDetails offerDetails) {
		return new Intent(context, OfferDetailsActivity.class)
			.putExtras(OfferDetailsFragment.createArguments(offerDetails));
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_with_toolbar);
		ActivityUtil.setToolbar(this);

		if (savedInstanceState == null) {
			// setup detailsFragment only on first creation - otherwise we use the restored one
			OfferDetailsFragment detailsFragment = new OfferDetailsFragment();
			detailsFragment.setArguments(OfferDetailsFragment.createArguments(OfferDetailsFragment.fromIntent(getIntent())));

			FragmentUtils.addFragment(this, R.id.fragment_container, detailsFragment);
		}
	}

	@Override
	public void finish() {
		// setResult has to run before super.finish(), or the caller would not receive the
		// fragment's data; every exit through finish returns RESULT_OK.
		setResultFromFragment();

		super.finish();
	}

	private void setResultFromFragment() {
		setResult(RESULT_OK, findDetailsFragment().getData());
	}

	private OfferDetailsFragment findDetailsFragment() {
		return (OfferDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Override
	public String getAnalyticsPageURL() {
		return "/ride/create/offer_details";
	}
}
