/*
 * Shows one contact profile in a row and turns taps into listener calls. The constructor looks up
 * the views once and wires four click handlers. Each handler reads the profile field at tap time,
 * so after a holder is recycled and bound again, taps act on the newly bound profile. onBindView
 * stores the profile, then sets the name, residence and avatar and picks the action buttons. That
 * choice depends on the relationship flags and on whether the profile is the signed-in user's own.
 */
package org.syvirel.app.profile.contacts.list.holders;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.image.AvatarImageView;
import org.syvirel.app.profile.contacts.list.ProfileItemClickListener;
import org.syvirel.app.profile.contacts.list.items.ListItem;
import org.syvirel.app.profile.contacts.list.items.ProfileItem;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.util.ViewUtil;

public class ProfileItemViewHolder extends ItemViewHolder
{
   private final AvatarImageView avatar;
   private final TextView name;
   private final TextView residence;
   private final TextView requested;
   private final View request;
   private final View reject;
   private final View accept;
   /**
    * Last bound profile. It is null until the first ProfileItem is bound, and the click handlers
    * do nothing while it or the listener is null.
    */
   private SyvirelUserProfile profile;

   public ProfileItemViewHolder(View itemView, @Nullable ProfileItemClickListener listener)
   {
      super(itemView);
      avatar = itemView.findViewById(R.id.contacts_profile_item_avatar);
      name = itemView.findViewById(R.id.contacts_profile_item_name);
      residence = itemView.findViewById(R.id.contacts_profile_item_residence);
      request = itemView.findViewById(R.id.contacts_profile_item_request);
      requested = itemView.findViewById(R.id.contacts_profile_item_requested);
      reject = itemView.findViewById(R.id.contacts_profile_item_reject);
      accept = itemView.findViewById(R.id.contacts_profile_item_accept);

      request.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            if (listener != null && profile != null)
            {
               listener.onRequestClick(profile);
            }
         }
      });

      reject.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            if (listener != null && profile != null)
            {
               listener.onRejectClick(profile);
            }
         }
      });

      accept.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            if (listener != null && profile != null)
            {
               listener.onAcceptClick(profile);
            }
         }
      });

      // A tap anywhere on the person area, rather than on an action button, opens the profile
      // through onProfileClick.
      itemView.findViewById(R.id.contacts_profile_item_person_root).setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            if (listener != null && profile != null)
            {
               listener.onProfileClick(profile);
            }
         }
      });
   }

   @Override
   public void onBindView(ListItem item)
   {
      if (item instanceof ProfileItem)
      {
         ProfileItem profileItem = (ProfileItem) item;
         // Assigned before applyProfile so the click handlers act on the same profile that is
         // drawn.
         profile = profileItem.getUserProfile();

         applyProfile(profile);
      }
   }

   private void applyProfile(SyvirelUserProfile profile)
   {
      // All four action views are hidden first because holders are reused. Without this, a button
      // from the previously bound row would stay visible.
      ViewUtil.setVisible(View.GONE, request, requested, reject, accept);
      if (profile != null)
      {
         avatar.setProfile(profile);
         name.setText(profile.getFullName());
         residence.setText(profile.getResidence());

         // At most one action state is shown, checked in this order. A pending outgoing request
         // shows the requested label. An incoming request shows reject and accept. No relationship
         // shows request. An existing contact or the user's own profile shows none. For example, a
         // profile flagged both requested and requesting shows only the requested label.
         if (!isOwnProfile(profile))
         {
            if (profile.isRequestedContact())
            {
               requested.setVisibility(View.VISIBLE);
            }
            else if (profile.isRequestingContact())
            {
               reject.setVisibility(View.VISIBLE);
               accept.setVisibility(View.VISIBLE);
            }
            else if (!profile.isContact())
            {
               request.setVisibility(View.VISIBLE);
            }
         }
      }
   }

   private boolean isOwnProfile(SyvirelUserProfile userProfile)
   {
      // Compares against the profile kept in shared preferences. When that profile or its ident is
      // null, the row is treated as someone else's.
      SyvirelUserProfile profile = Syvirel.getComponent().sharedPreferences().getProfile();
      return profile != null && profile.getIdent() != null && profile.getIdent().equals(userProfile.getIdent());
   }
}
