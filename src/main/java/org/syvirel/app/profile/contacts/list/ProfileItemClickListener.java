package org.syvirel.app.profile.contacts.list;

import org.syvirel.base.data.SyvirelUserProfile;

/**
 * Simple interface to receive click events on {@link ProfileItem}s
 * Used by {@link ProfileItemViewHolder}
 */
public interface ProfileItemClickListener {

    /**
     * One callback per row action, each given the profile of that row.
     */
    void onProfileClick(SyvirelUserProfile profile);

    void onRequestClick(SyvirelUserProfile profile);

    void onAcceptClick(SyvirelUserProfile profile);

    void onRejectClick(SyvirelUserProfile profile);

}
