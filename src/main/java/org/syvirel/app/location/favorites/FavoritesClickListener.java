/*
 * Callbacks a favorites row sends on tap and on long press, each carrying that row's favorite.
 */
package org.syvirel.app.location.favorites;

import org.syvirel.base.data.SyvirelFavorite;

public interface FavoritesClickListener {
    void onFavoriteClicked(SyvirelFavorite favorite);
    void onFavoriteLongClicked(SyvirelFavorite favorite);
}
