/*
 * Binds each kind of match-chat row to its view. Each holder looks up its child views once in its
 * constructor, and bindItem fills them, casting the item to the concrete MatchItem type that
 * holder expects. Message rows share MessageHolder, which sets the body and a timestamp from
 * getTime; they also get long-press copy from MessageViewHolder. Button clicks go to a shared
 * RideMatchPresenter, which also supplies all data for the match-info header. That header's map
 * loads asynchronously, so drawing happens in onMapReady or in a later bind that finds the map
 * ready.
 */
package org.syvirel.app.ride.match;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

import org.syvirel.app.R;
import org.syvirel.app.image.AvatarImageView;
import org.syvirel.util.ViewUtil;
import org.syvirel.util.time.DateFormatUtils;
import org.syvirel.util.time.Duration;

/* view holders for the different kinds of items shown in the match chat:
own and foreign messages, status messages, day headers, the foreign ride comment,
outbox messages, the "load earlier messages" button and the match info with map.
 */
public abstract class MatchViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Runs on every bind of a possibly recycled row. Implementations cast item to one MatchItem
	 * subtype, so the adapter must pair each holder with its own item type, or the cast throws
	 * ClassCastException.
	 */
	public abstract void bindItem(MatchItem item);

	public MatchViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * Chooses a label by the absolute distance from now, so timestamps slightly in the future are
	 * treated like past ones. For example, 30 s gives the "now" string, 4 minutes gives a relative
	 * span, and 25 minutes gives the time of day.
	 */
	private static CharSequence getTime(final Context context, final Date date) {
		final long time = System.currentTimeMillis();
		final long timeDiff = Math.abs(time - date.getTime());

		// Less than a minute should be now
		if (timeDiff < DateUtils.MINUTE_IN_MILLIS) {
			return context.getString(R.string.ride_match_time_now);
		}
		// Less than 10 minutes only relative time
		else if (timeDiff < Duration.minutes(10)) {
			// Passing MINUTE_IN_MILLIS as the minimum resolution keeps the relative span in whole
			// minutes rather than seconds.
			return DateUtils.getRelativeTimeSpanString(date.getTime(), time, DateUtils.MINUTE_IN_MILLIS);
		}
		// Message older than 10 minutes should be displayed with actual time of day
		else {
			return DateFormatUtils.textDaytime( context, date );
		}
	}

	/**
	 * Own messages also show a delivery mark: a double tick once every recipient has seen the
	 * message, otherwise a single tick.
	 */
	public static class OwnMessageHolder extends MessageHolder {
		ImageView
			messageSeen;

		public OwnMessageHolder(View itemView) {
			super(itemView);
			messageSeen = (ImageView) itemView.findViewById( R.id.ride_match_message_seen);
		}

		@Override
		public void bindItem(MatchItem item) {
			// The superclass binds body and time first; this override only adds the seen mark.
			super.bindItem(item);
			MatchItem.OwnMessageItem ownMessageItem = (MatchItem.OwnMessageItem) item;
			messageSeen.setImageResource( ownMessageItem.message.seenByAllRecipients() ? R.drawable.ic_done_all_black_18dp : R.drawable.ic_done_black_18dp );
		}
	}

	/**
	 * Binds only body and time through MessageHolder; it has no avatar view to fill.
	 */
	public static class ForeignMessageNoAvatarHolder extends MessageHolder {
		public ForeignMessageNoAvatarHolder(View itemView) {
			super(itemView );
		}
	}

	public static class ForeignMessageWithAvatarHolder extends MessageHolder {
		AvatarImageView
			avatarImageView;

		public ForeignMessageWithAvatarHolder(View itemView) {
			super(itemView);
			avatarImageView = (AvatarImageView) itemView.findViewById( R.id.ride_match_message_avatar);
		}

		@Override
		public void bindItem(MatchItem item) {
			super.bindItem(item);
			MatchItem.ForeignMessageWithAvatarItem foreignMessageItem = (MatchItem.ForeignMessageWithAvatarItem) item;
			bindAvatar(foreignMessageItem);
		}

		private void bindAvatar( MatchItem.ForeignMessageWithAvatarItem ride ) {
			// Shows the profile picture of the message's author.
			avatarImageView.setProfile( ride.message.getAuthor(), true );
		}
	}

	/**
	 * Status rows reuse the body and time binding and add an icon chosen from the message
	 * category.
	 */
	public static class StatusHolder extends MessageHolder {
		ImageView
			statusIcon;

		public StatusHolder(View itemView) {
			super(itemView);
			statusIcon = (ImageView) itemView.findViewById( R.id.ride_match_status_icon );
		}

		@Override
		public void bindItem(MatchItem item) {
			super.bindItem(item);
			MatchItem.StatusItem comment = (MatchItem.StatusItem) item;

			int drawableId = findStatusIcon(comment);
			statusIcon.setImageResource(drawableId);
		}

		@DrawableRes
		private static int findStatusIcon( MatchItem.StatusItem comment ) {
			switch ( comment.message.getCategory() ) {
				case Failure:
					return R.drawable.icon_chat_failure;

				case Info:
					return R.drawable.icon_chat_info;

				case Success:
					return R.drawable.icon_chat_success;

				case Warning:
					return R.drawable.icon_chat_warning;
			}

			return R.drawable.icon_chat_unknown;
		}
	}

	/**
	 * Row with nothing to bind.
	 */
	public static class EmptyChatHolder extends MatchViewHolder {

		public EmptyChatHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bindItem(MatchItem item) {

		}
	}

	public static class LoadEarlierMessagesHolder extends MatchViewHolder {
		Button
			loadEarlierMessages;

		/**
		 * The click always requests the presenter's next message page. The listener holds the
		 * presenter rather than the item, so bindItem has nothing to update.
		 */
		public LoadEarlierMessagesHolder(View itemView, final RideMatchPresenter presenter ) {
			super(itemView );
			loadEarlierMessages = (Button) itemView.findViewById( R.id.ride_match_load_earlier_messages );

			loadEarlierMessages.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.downloadNextMessagePage(false );
				}
			});
		}

		@Override
		public void bindItem(MatchItem item) {

		}
	}

	/**
	 * Shows a locally queued outgoing message. currentItem is replaced on each bind, so the retry
	 * listener, set once in the constructor, acts on whatever item the recycled row currently
	 * shows.
	 */
	public static class OutboxMessageHolder extends MatchViewHolder {
		TextView
			message;
		View
			messageNotSent,
			messageNotSentImage,
			messageInFlightImage,
			messageRetry;
		MatchItem.OutboxMessageItem
			currentItem;

		public OutboxMessageHolder(View itemView, final RideMatchPresenter presenter ) {
			super(itemView);
			message = (TextView) itemView.findViewById( R.id.ride_match_message );
			messageNotSent = itemView.findViewById( R.id.ride_match_message_not_sent );
			messageNotSentImage = itemView.findViewById( R.id.ride_match_message_not_sent_image );
			messageInFlightImage = itemView.findViewById( R.id.ride_match_message_inflight_image );
			messageRetry = itemView.findViewById( R.id.ride_match_message_retry );

			messageRetry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					presenter.chatOutbox.retry( currentItem.message );
					// Refreshing the adapter after the retry lets rows rebind, so this row can
					// show the outbox status that changed.
					presenter.refreshMatchAdapter();
				}
			});
		}

		@Override
		public void bindItem(MatchItem item) {
			currentItem = (MatchItem.OutboxMessageItem) item;
			message.setText( currentItem.message.conversationMessage.getBody() );
			// Only one state is shown at a time. An in-flight message shows just the in-flight
			// image; any other status hides it and shows the not-sent label, its image and the
			// retry control.
			boolean isInflight = currentItem.message.status == ChatOutbox.Status.inflight;

			messageInFlightImage.setVisibility( isInflight ? View.VISIBLE : View.GONE );
			ViewUtil.setVisible(  isInflight ? View.GONE : View.VISIBLE,
				messageNotSent,
				messageNotSentImage,
				messageRetry
			);
		}
	}

	public static class DayHeaderHolder extends MatchViewHolder {
		TextView chatDayHeader;

		public DayHeaderHolder(View itemView) {
			super(itemView);
			chatDayHeader = (TextView) itemView.findViewById( R.id.ride_match_chat_day_header);
		}

		@Override
		public void bindItem(MatchItem item) {
			MatchItem.DayHeaderItem dayHeaderItem = (MatchItem.DayHeaderItem) item;
			// The header shows only the date in long form; grouping messages by day happens
			// wherever these items are built.
			Date date = dayHeaderItem.date;

			// bind date
			chatDayHeader.setText( DateFormatUtils.textDateLong( chatDayHeader.getContext(), date ) );
		}
	}

	/**
	 * Shared base for rows showing a conversation message's body and timestamp. getMessage returns
	 * the text on screen, so long-press copy copies exactly what the user sees.
	 */
	public abstract static class MessageHolder extends MessageViewHolder {
		TextView
			message;
		TextView
			messageDate;

		public MessageHolder(View itemView) {
			super(itemView);
			message = (TextView) itemView.findViewById( R.id.ride_match_message );
			messageDate = (TextView) itemView.findViewById( R.id.ride_match_message_date );
		}

		@Override
		public void bindItem(MatchItem item) {
			MatchItem.MessageItem messageItem = (MatchItem.MessageItem) item;
			message.setText( messageItem.message.getBody() );
			// The label is computed at bind time, so a "now" or relative label only changes when
			// the row is bound again.
			messageDate.setText( getTime( messageDate.getContext(), messageItem.message.getCreatedAt() ) );
		}

		@Override
		public CharSequence getMessage() {
			return message.getText();
		}
	}

	/**
	 * Shows the other party's ride comment next to their avatar, and supports long-press copy
	 * through getMessage.
	 */
	public static class ForeignRideCommentHolder extends MessageViewHolder {
		AvatarImageView
			avatarImageView;
		TextView
			comment;

		public ForeignRideCommentHolder(View itemView) {
			super(itemView);
			avatarImageView = (AvatarImageView) itemView.findViewById( R.id.ride_match_foreign_ride_avatar);
			// Clears any click listener on the avatar, so tapping it starts no action here.
			avatarImageView.setOnClickListener( null );
			comment = (TextView) itemView.findViewById( R.id.ride_match_foreign_ride_comment );
		}

		@Override
		public void bindItem(MatchItem item) {
			MatchItem.ForeignRideCommentItem foreignRideCommentItem = (MatchItem.ForeignRideCommentItem) item;
			bindAvatar(foreignRideCommentItem);
			bindComment( foreignRideCommentItem );
		}

		private void bindAvatar(MatchItem.ForeignRideCommentItem ride) {
			avatarImageView.setProfile( ride.matchProfile, false );
		}

		public void bindComment( @NonNull MatchItem.ForeignRideCommentItem foreignRideCommentItem ) {
			// The string resource takes the first name and the comment text as its two format
			// arguments, in that order.
			String text = comment.getContext().getString(R.string.ride_match_foreign_comment,
				foreignRideCommentItem.matchProfile.getFirstname(),
				foreignRideCommentItem.comment
			);
			comment.setText( text );
		}

		@Override
		protected CharSequence getMessage() {
			return this.comment.getText();
		}
	}

	/**
	 * Header row of the match: avatar, names, pickup, price, detour, route text, map and the
	 * action buttons. It receives its own OnMapReadyCallback, and it reads all its data from the
	 * presenter rather than from the bound item.
	 */
	public static class MatchInfoWithMapHolder extends MatchViewHolder implements OnMapReadyCallback {
		private AvatarImageView
			avatarImageView;

		private View
			isLiveIcon,
			groupsIcon,
			vehicle
		;

		private View
			ctaArea,
			requestSendRoot,
			requestAcceptRejectRoot,
			requestRevokeRoot,
			rateRoot,
			abandon,
			separatorLine;

		private MapView
			mapView;
		private TextView
			requestSend,
			requestAccept,
			requestReject,
			requestRevoke,
			rate,
			firstName,
			lastName,
			pickupTime,
			pickupText,
			price,
			detour,
			rideMatchStart,
			destinationPrimary,
			destinationSecondary
		;

		/**
		 * Stays null until onMapReady runs. Bind checks it before drawing.
		 */
		@Nullable
		private GoogleMap
			map;

		private RideMatchPresenter
			presenter;

		private void onMapClicked() {
			presenter.onMapClick();
		}

		public MatchInfoWithMapHolder(View itemView, RideMatchPresenter presenter) {
			super(itemView );
			this.presenter = presenter;
			// Views must be looked up before initViewBehavior attaches listeners to them.
			this.initViews(itemView);
			this.initViewBehavior(itemView);

			// MapView needs its onCreate lifecycle call before the map can load. A null bundle
			// means no saved map state is restored.
			mapView.onCreate( null );
			mapView.getMapAsync(this);
		}

		private void initViews( View itemView ) {
			this.mapView = (MapView) itemView.findViewById( R.id.ride_match_chat_map );
			this.isLiveIcon = itemView.findViewById(R.id.ride_match_is_live_icon);
			this.avatarImageView = (AvatarImageView) itemView.findViewById(R.id.ride_match_avatar);

			requestSendRoot = itemView.findViewById(R.id.ride_match_request_send_root);
			requestSend = (TextView) itemView.findViewById(R.id.ride_match_request_send);

			requestAcceptRejectRoot = itemView.findViewById(R.id.ride_match_request_accept_reject_root);
			requestAccept = (TextView) itemView.findViewById(R.id.ride_match_request_accept);
			requestReject = (TextView) itemView.findViewById(R.id.ride_match_request_reject);

			requestRevokeRoot = itemView.findViewById(R.id.ride_match_request_revoke_root);
			requestRevoke = (TextView) itemView.findViewById(R.id.ride_match_request_revoke);

			rate = (TextView) itemView.findViewById(R.id.ride_match_rate);
			abandon = itemView.findViewById(R.id.ride_match_ride_abandon);

			groupsIcon = itemView.findViewById(R.id.ride_match_common_groups_icon);
			vehicle = itemView.findViewById(R.id.ride_match_vehicle);

			ctaArea = itemView.findViewById(R.id.ride_match_cta_area);
			rateRoot = itemView.findViewById(R.id.ride_match_rate_root);
			separatorLine = itemView.findViewById(R.id.ride_match_separator_line);

			firstName = (TextView) itemView.findViewById(R.id.ride_match_first_name);
			lastName = (TextView) itemView.findViewById(R.id.ride_match_last_name);
			pickupTime = (TextView) itemView.findViewById(R.id.ride_match_pickup_time);
			pickupText = (TextView) itemView.findViewById(R.id.ride_match_desired_pickup_text);
			price = (TextView) itemView.findViewById(R.id.ride_match_price);
			detour = (TextView) itemView.findViewById(R.id.ride_match_detour);
			rideMatchStart = (TextView) itemView.findViewById(R.id.ride_match_start);
			destinationPrimary = (TextView) itemView.findViewById(R.id.ride_match_destination_primary);
			destinationSecondary = (TextView) itemView.findViewById(R.id.ride_match_destination_secondary);

			this.rate = (TextView) itemView.findViewById( R.id.ride_match_rate );
		}

		/**
		 * Connects each control to the presenter once. The handlers read nothing from the bound
		 * item, so they stay valid across rebinds.
		 */
		private void initViewBehavior( View itemView ) {
			// map
			this.mapView.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onMapClicked();
				}
			});

			itemView.findViewById(R.id.ride_match_phone).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					presenter.onPhoneClick();
				}
			});

			itemView.findViewById(R.id.ride_match_vehicle).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					presenter.showVehicleDetailsDialog();
				}
			});

			itemView.findViewById(R.id.ride_match_show_map_full).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.onMapClick();
				}
			});

			itemView.findViewById(R.id.ride_match_show_map_full).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.onMapClick();
				}
			});

			itemView.findViewById(R.id.ride_match_request_send).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.sendRequestMatch();
				}
			});
			itemView.findViewById(R.id.ride_match_request_accept).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.sendAcceptMatch();
				}
			});
			itemView.findViewById(R.id.ride_match_request_reject).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.onRejectMatchClick();
				}
			});
			itemView.findViewById(R.id.ride_match_request_revoke).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.sendRevokeRequest();
				}
			});
			itemView.findViewById(R.id.ride_match_rate).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.showRateDialog();
				}
			});

			itemView.findViewById(R.id.ride_match_ride_abandon).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.showConfirmAbandonDialog();
				}
			});
		}

		@Override
		public void onMapReady( GoogleMap map ) {
			Context context = mapView.getContext();

			// Initializes the Maps API with the application context, which Maps helper factories
			// need before they are used.
			MapsInitializer.initialize( context.getApplicationContext() );
			this.map = map;

			// disable the map toolbar
			this.map.getUiSettings().setMapToolbarEnabled( false );

			// trap click action ourselves
			this.map.setOnMapClickListener( new GoogleMap.OnMapClickListener() {
				@Override
				public void onMapClick( LatLng latLng ) {
					// Map taps go to the same handler as clicks on the MapView.
					onMapClicked();
				}
			});

			// set map type, then let the presenter draw on the map and zoom it
			this.map.setMapType( GoogleMap.MAP_TYPE_NORMAL );
			// This is the first draw: at bind time the map may not have been ready yet.
			this.presenter.drawOnAndZoomMap( context, this.map );
		}

		@Override
		public void bindItem(MatchItem item) {
			// While the map is still loading, the draw is skipped and left to onMapReady.
			if ( this.map != null ) {
				this.presenter.drawOnAndZoomMap( this.mapView.getContext(), this.map );
			}

			isLiveIcon.setVisibility(presenter.showIsLiveIcon() ? View.VISIBLE : View.GONE);
			bindInfo();
			bindVisibility();
			bindEnabledStatus();
		}

		/**
		 * All values come from the presenter, so a rebind shows whatever match state the presenter
		 * currently holds.
		 */
		private void bindInfo() {
			avatarImageView.setProfile( presenter.getOtherUser() );
			firstName.setText( presenter.getOtherUser().getFirstname() );
			lastName.setText(presenter.getOtherUser().getLastname());
			pickupTime.setText(presenter.getPickupTime());
			pickupText.setText( presenter.getDesiredPickupText() );
			price.setText(presenter.getPrice());
			detour.setText( presenter.getDetour() );

			rideMatchStart.setText( presenter.getPickupLocationText() );
			destinationPrimary.setText( presenter.getDestinationLocationPrimaryText() );
			destinationSecondary.setText( presenter.getDestinationLocationSecondaryText() );

			// request/reject/accept view needs sender information.
			final boolean userOfferer = presenter.isUserOfferer();

			requestSend.setText( userOfferer ? R.string.ride_match_send_request_to_searcher : R.string.ride_match_send_request_to_offerer);
			requestAccept.setText( userOfferer ? R.string.ride_match_accept_request_from_searcher : R.string.ride_match_accept_request_from_offerer );
			requestReject.setText( userOfferer ? R.string.ride_match_reject_request_from_searcher : R.string.ride_match_reject_request_from_offerer );
			requestRevoke.setText( userOfferer ? R.string.ride_match_revoke_request_to_searcher : R.string.ride_match_revoke_request_to_offerer );
			rate.setText( userOfferer ? R.string.ride_match_give_rating_to_searcher : R.string.ride_match_give_rating_to_offerer );
		}

		/**
		 * All six actions share one enabled flag from the presenter.
		 */
		private void bindEnabledStatus() {
			requestSend.setEnabled(presenter.isEnabled());
			requestAccept.setEnabled(presenter.isEnabled());
			requestReject.setEnabled(presenter.isEnabled());
			requestRevoke.setEnabled(presenter.isEnabled());
			rate.setEnabled(presenter.isEnabled());
			abandon.setEnabled( presenter.isEnabled() );
		}

		private void bindVisibility() {
			// Each part is switched between VISIBLE and GONE, so hidden parts take up no space in
			// the layout.
			groupsIcon.setVisibility( presenter.showCommonGroupsIcon() ? View.VISIBLE : View.GONE );
			vehicle.setVisibility( presenter.isVehicleIconVisible() ? View.VISIBLE : View.GONE );
			// only show pickup Text for Offerer
			this.pickupText.setVisibility(presenter.isUserOfferer() ? View.VISIBLE : View.GONE);

			// The CTA area and each action group are toggled independently. Which combination
			// appears depends only on the presenter's show flags.
			ctaArea.setVisibility( presenter.showCtaArea() ? View.VISIBLE : View.GONE);
			requestSendRoot.setVisibility( presenter.showSendRequest() ? View.VISIBLE : View.GONE);
			requestAcceptRejectRoot.setVisibility( presenter.showAcceptOrRejectRequest() ? View.VISIBLE : View.GONE);
			requestRevokeRoot.setVisibility( presenter.showRevokeRequest() ? View.VISIBLE : View.GONE);
			rateRoot.setVisibility( presenter.showRateOrAbandonMatch() ? View.VISIBLE : View.GONE);

			separatorLine.setVisibility( presenter.showSeparatorLine() ? View.VISIBLE : View.GONE);
		}
	}

}
