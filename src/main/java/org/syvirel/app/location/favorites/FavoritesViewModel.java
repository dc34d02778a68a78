/*
 * Holds the favorites screen state as two LiveData streams of RemoteData, one for the list and one
 * for delete requests. downloadFavorites and deleteFavorite set their stream to loading right
 * away, then enqueue a Retrofit call whose callback posts success or error. A successful delete
 * starts a new download, so the list stream goes back to loading and then to the fresh data. The
 * two clear methods let the view reset an error once it has shown it.
 */
package org.syvirel.app.location.favorites;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import org.syvirel.api.FavoritesService;
import org.syvirel.api.SyvirelApi;
import org.syvirel.api.RemoteData;
import org.syvirel.app.Syvirel;
import org.syvirel.app.util.LiveRemoteDataUtil;
import org.syvirel.base.data.SyvirelFavorite;
import org.syvirel.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoritesViewModel extends ViewModel {

    /**
     * Assigned by the component in the constructor; it stays non-private so the injector can set
     * it.
     */
    @Inject SyvirelApi api;

    private final MutableLiveData<RemoteData<List<SyvirelFavorite>>> favoritesLiveData = new MutableLiveData<>();
    private final MutableLiveData<RemoteData<Void>> deleteFavoriteLiveData = new MutableLiveData<>();

    private final Logger log = Logger.get(getClass());

    public FavoritesViewModel() {
        // Injecting in the constructor lets the default no-argument ViewModel factory create this
        // class.
        Syvirel.getComponent().inject(this);
    }

    public LiveData<RemoteData<List<SyvirelFavorite>>> favoritesLiveData() {
        return favoritesLiveData;
    }

    public LiveData<RemoteData<Void>> deleteFavoriteLiveData() {
        return deleteFavoriteLiveData;
    }

    public void downloadFavorites() {
        // setValue publishes loading at once, so isLoading is true before the request returns; the
        // callbacks use postValue, which works from any thread.
        favoritesLiveData.setValue(RemoteData.<List<SyvirelFavorite>>loading());

        api.favoritesService().getAll().enqueue(new Callback<FavoritesService.SyvirelFavoritesEnvelope>() {
            @Override public void onResponse(Call<FavoritesService.SyvirelFavoritesEnvelope> call, Response<FavoritesService.SyvirelFavoritesEnvelope> response) {
                // The envelope's favorites list becomes the data, and FavoritesAdapter shows a
                // null list as empty.
                favoritesLiveData.postValue(RemoteData.success(response.body().favorites));
            }

            @Override public void onFailure(Call<FavoritesService.SyvirelFavoritesEnvelope> call, Throwable t) {
                log.w(t, "Error when trying to download favorites");
                // The error state carries no data; the fragment clears it after showing its
                // snackbar.
                favoritesLiveData.postValue(RemoteData.<List<SyvirelFavorite>>error());
            }
        });
    }

    public void deleteFavorite(final String favoriteId) {
        deleteFavoriteLiveData.setValue(RemoteData.<Void>loading());

        api.favoritesService().delete(favoriteId).enqueue(new Callback<Void>() {
            @Override public void onResponse(Call<Void> call, Response<Void> response) {
                deleteFavoriteLiveData.postValue(RemoteData.<Void>success());
                // Reloads the list so the deleted entry disappears from the screen.
                downloadFavorites();
            }

            @Override public void onFailure(Call<Void> call, Throwable t) {
                log.w(t, "Error when trying to delete favorite with id '%s'", favoriteId);
                // On failure the list stream is left as it was.
                deleteFavoriteLiveData.postValue(RemoteData.<Void>error());
            }
        });
    }

    public void clearFavoritesError() {
        LiveRemoteDataUtil.clearError(favoritesLiveData);
    }

    public void clearDeleteFavoriteError() {
        LiveRemoteDataUtil.clearError(deleteFavoriteLiveData);
    }
}
