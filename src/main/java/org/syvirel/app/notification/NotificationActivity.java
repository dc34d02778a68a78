/*
 * Shows the user's notifications in a pull-to-refresh list and opens a notification's deep link
 * when its row is tapped. The injected live data drives the screen: onStart forces a refresh, each
 * emitted result updates the empty-state text, the refresh spinner and the adapter, and onStop
 * marks the notifications as read. The inner adapter binds one notification per row and stores it
 * on the row view so the shared click listener can recover it.
 */
package org.syvirel.app.notification;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.syvirel.api.RemoteData;
import org.syvirel.api.notification.NotificationApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.NotificationLiveData;
import org.syvirel.app.R;
import org.syvirel.app.deeplinking.DeepLink;
import org.syvirel.app.deeplinking.DeepLinkResolver;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.base.data.SyvirelNotification;
import org.syvirel.base.data.types.SyvirelNotificationType;
import org.syvirel.util.CircleTransform;
import org.syvirel.util.Logger;
import org.syvirel.util.time.DateFormatUtils;

public class NotificationActivity extends SyvirelActivity {

	@Inject NotificationLiveData notificationLiveData;
	@Inject NotificationApi notificationApi;

	private final Logger log = Logger.get(getClass());
	private RequestManager glide;
	private SwipeRefreshLayout swipeRefreshLayout;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_notifications);
		// Injection has to come before the listener and observer below use notificationLiveData.
		Syvirel.getComponent().inject(this);
		glide = Glide.with(this);

		ActivityUtil.setToolbar(this);

		swipeRefreshLayout = findViewById(R.id.swipe_container);
		// A pull only asks the live data to reload; the spinner is switched off later by the
		// observer once the status is no longer LOADING.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				notificationLiveData.forceRefresh();
			}
		});

		RecyclerView recyclerView = findViewById(android.R.id.list);
		final TextView emptyState = findViewById(android.R.id.empty);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Starts empty until the first live data result arrives.
		final RecyclerViewAdapter adapter = new RecyclerViewAdapter(Collections.<SyvirelNotification>emptyList(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The row tag is set in onBindViewHolder; a tag of another type is logged
					// instead of crashing.
					SyvirelNotification notification = (SyvirelNotification) v.getTag();
					DeepLink deepLink = DeepLinkResolver.forUrl(notification.getUrl());
					// URLs the resolver does not recognise return null here, so the tap does
					// nothing.
					if(deepLink == null) return;
					startActivity(deepLink.createIntent(NotificationActivity.this));
				} catch (ClassCastException ex) {
					log.w(ex, "could not cast to SyvirelNotification");
				}
			}
		});
		recyclerView.setAdapter(adapter);

		notificationLiveData.observe(this, new Observer<RemoteData<List<SyvirelNotification>>>() {
			@Override
			public void onChanged(@Nullable RemoteData<List<SyvirelNotification>> listRemoteData) {
				// Null emissions are skipped, leaving the current list and indicators as they
				// were.
				if (listRemoteData == null ) return;
				// The empty state and the adapter read the live data's own notification list, not
				// the payload of the emitted wrapper.
				if (notificationLiveData.getNotifications().isEmpty()) {
					emptyState.setVisibility(View.VISIBLE);
				} else {
					emptyState.setVisibility(View.GONE);
				}
				// The spinner shows exactly while the status is LOADING.
				swipeRefreshLayout.setRefreshing(listRemoteData.getStatus() == RemoteData.Status.LOADING);
				adapter.setNotifications(notificationLiveData.getNotifications());
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every return to the foreground, not just after creation.
		notificationLiveData.forceRefresh();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Marks the notifications as read once the screen is no longer visible.
		notificationLiveData.markAsRead();
	}

	@Override
	public String getAnalyticsPageURL() {
		return "/dashboard/notification_all";
	}

	/**
	 * Inner class so binding can use the activity's Glide manager and context.
	 */
	class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder> {
		private List<SyvirelNotification> notifications;
		private View.OnClickListener clickListener;

		public RecyclerViewAdapter(List<SyvirelNotification> notifications, View.OnClickListener clickListener) {
			this.notifications = notifications;
			this.clickListener = clickListener;
		}

		class RecyclerViewHolder extends RecyclerView.ViewHolder {
			private TextView topicView;
			private TextView messageView;
			private ImageView imageView;

			RecyclerViewHolder(View itemView) {
				super(itemView);
				this.topicView = itemView.findViewById(R.id.notification_list_item_topic);
				this.imageView = itemView.findViewById(R.id.notification_list_item_image);
				this.messageView = itemView.findViewById(R.id.notification_list_item_message);
			}
		}

		@Override
		public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false));
		}

		@Override
		public void onBindViewHolder(RecyclerViewHolder holder, int position) {
			SyvirelNotification notification = notifications.get(position);
			// Ride notifications show their topic; others show a short date and time, or blank
			// text without a timestamp, so a recycled row never keeps stale text.
			if(notification.getType() == SyvirelNotificationType.Ride) {
				holder.topicView.setText(notification.getTopic());
			} else if (notification.getTimestamp() != null) {
				holder.topicView.setText(DateFormatUtils.textDateShortTime(NotificationActivity.this, notification.getTimestamp()));
			} else {
				holder.topicView.setText("");
			}
			// Unread rows get the blue background; read rows reset to the default because row
			// views are reused.
			int backgroundRes = notification.isUnread() ? R.drawable.csl_blue_bg : R.drawable.csl_default_bg;
			holder.itemView.setBackgroundResource(backgroundRes);
			// Loads the icon cropped to a circle, fading it in and caching the transformed result
			// on disk.
			glide.load(notification.getIcon()).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).transform(new CircleTransform(NotificationActivity.this)).into(holder.imageView);
			holder.messageView.setText(notification.getMessage());
			// Tag and listener together let one listener instance serve every row.
			holder.itemView.setTag(notification);
			holder.itemView.setOnClickListener(clickListener);
		}

		@Override
		public int getItemCount() {
			return notifications.size();
		}

		public void setNotifications(List<SyvirelNotification> notifications) {
			this.notifications = notifications;
			// Redraws every row, as the new list replaces the old one wholesale.
			this.notifyDataSetChanged();
		}
	}
}
