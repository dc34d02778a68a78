/*
 * Turns a list of MatchItem objects into the rows of a match chat screen. Each item reports a
 * layout resource as its view type. onCreateViewHolder inflates that layout and picks the matching
 * holder class, and onBindViewHolder hands the item to the holder. Holders for the load-earlier,
 * map-info and outbox rows also receive the presenter.
 */
package org.syvirel.app.ride.match;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.syvirel.app.R;
import org.syvirel.app.util.recycler.StableRecyclerAdapter;

public class MatchAdapter extends StableRecyclerAdapter<MatchItem, MatchViewHolder> {
	private final RideMatchPresenter presenter;

	public MatchAdapter(final RideMatchPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * viewType is itself a layout id, so the same value both inflates the view and selects the
	 * holder. A layout added to MatchItem without a case here throws IllegalStateException.
	 */
	@Override
	public MatchViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		final View itemView = inflater.inflate(viewType, parent, false);

		switch (viewType) {
			case R.layout.ride_match_list_item_day_header: {
				return new MatchViewHolder.DayHeaderHolder(itemView);
			}
			case R.layout.ride_match_list_item_empty_chat: {
				return new MatchViewHolder.EmptyChatHolder(itemView);
			}
			case R.layout.ride_match_list_item_message_foreign_no_avatar: {
				return new MatchViewHolder.ForeignMessageNoAvatarHolder(itemView);
			}
			case R.layout.ride_match_list_item_message_foreign_with_avatar: {
				return new MatchViewHolder.ForeignMessageWithAvatarHolder(itemView);
			}
			case R.layout.ride_match_list_item_foreign_ride_comment: {
				return new MatchViewHolder.ForeignRideCommentHolder(itemView);
			}
			case R.layout.ride_match_list_item_load_earlier_messages: {
				return new MatchViewHolder.LoadEarlierMessagesHolder(itemView, presenter);
			}
			case R.layout.ride_match_list_item_match_info_with_map: {
				return new MatchViewHolder.MatchInfoWithMapHolder(itemView, presenter);
			}
			case R.layout.ride_match_list_item_message_sending: {
				return new MatchViewHolder.OutboxMessageHolder(itemView, presenter);
			}
			case R.layout.ride_match_list_item_message_own: {
				return new MatchViewHolder.OwnMessageHolder(itemView);
			}
			case R.layout.ride_match_list_item_status: {
				return new MatchViewHolder.StatusHolder(itemView);
			}
			default:
				throw new IllegalStateException("invalid view type " + viewType);
		}
	}

	@Override
	public void onBindViewHolder(final MatchViewHolder holder, final int position) {
		// The holder at this position was created from this item's own view type, so the item and
		// its holder come from the same layout id.
		holder.bindItem(getItem(position));
	}

	@Override
	@LayoutRes
	public int getItemViewType(final int position) {
		return super.getItem(position).getViewType();
	}
}
