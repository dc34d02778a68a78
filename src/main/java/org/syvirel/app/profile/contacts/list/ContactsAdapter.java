/*
 * Maps each ListItem kind to a layout resource id and uses that id as the view type. Because of
 * this, getItemViewType and onCreateViewHolder must stay in step: the id chosen for a position is
 * the layout that gets inflated, and it also picks the holder class. Only profile holders receive
 * the click listener, and binding passes the item to the holder's onBindView.
 */
package org.syvirel.app.profile.contacts.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.syvirel.app.R;
import org.syvirel.app.profile.contacts.list.holders.HeaderItemViewHolder;
import org.syvirel.app.profile.contacts.list.holders.ItemViewHolder;
import org.syvirel.app.profile.contacts.list.holders.LetterItemViewHolder;
import org.syvirel.app.profile.contacts.list.holders.ProfileItemViewHolder;
import org.syvirel.app.profile.contacts.list.items.CharacterItem;
import org.syvirel.app.profile.contacts.list.items.HeaderItem;
import org.syvirel.app.profile.contacts.list.items.ListItem;
import org.syvirel.app.profile.contacts.list.items.ProfileItem;
import org.syvirel.app.util.recycler.StableRecyclerAdapter;

/**
 * Adapter used as RecyclerView Adapter.
 * This adapter has a backing {@link ListItem} as items.
 * It has different view types that are set up via {@link #getItemViewType(int)} (see implementations of {@link ListItem})
 * and build via {@link #onCreateViewHolder(ViewGroup, int)}
 */
public class ContactsAdapter extends StableRecyclerAdapter<ListItem, ItemViewHolder> {

    private final ProfileItemClickListener listener;

    public ContactsAdapter(ProfileItemClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        final ListItem item = getItem(position);
        // Kinds are checked with instanceof, so a subclass of HeaderItem would map to the header
        // layout; an item of none of these three types throws.
        if (item instanceof HeaderItem) {
            return R.layout.contacts_header_item;
        } else if (item instanceof CharacterItem) {
            return R.layout.contacts_character_item;
        } else if (item instanceof ProfileItem) {
            return R.layout.contacts_profile_item;
        }
        throw new IllegalStateException("Unknown type for position " + position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Layout ids can serve as case labels only because they are compile-time constants in
            // the app's R class.
            case R.layout.contacts_header_item:
                return new HeaderItemViewHolder(inflate(parent, viewType));
            case R.layout.contacts_character_item:
                return new LetterItemViewHolder(inflate(parent, viewType));
            case R.layout.contacts_profile_item:
                return new ProfileItemViewHolder(inflate(parent, viewType), listener);
            default:
                throw new IllegalStateException("Unknown viewType " + viewType);
        }
    }

    private View inflate(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still gives the inflated root the parent's layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final ListItem listItem = getItem(position);
        // The holder was created for this position's view type, so it receives the matching item
        // kind.
        holder.onBindView(listItem);
    }
}
