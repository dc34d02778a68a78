/*
 * Screen logic for the favorites list. onViewCreated builds the views and adapter, then
 * onActivityCreated gets the FavoritesViewModel, observes its list and delete LiveData and starts
 * the first download. Each change on either stream runs updateViews, which redraws the progress
 * bar, the rows and the error snackbars from the current values. A tap returns the favorite
 * through FavoritesActivity, and a long press opens ConfirmDeleteFavoriteDialog, whose confirm
 * comes back to onClickDeleteFavorite. Neither download nor delete starts while either request is
 * loading.
 */
package org.syvirel.app.location.favorites;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.syvirel.api.RemoteData;
import org.syvirel.app.R;
import org.syvirel.app.util.FragmentUtils;
import org.syvirel.app.util.LiveRemoteDataUtil;
import org.syvirel.app.util.view.FadingProgressBar;
import org.syvirel.base.data.SyvirelFavorite;

public class FavoritesFragment extends Fragment implements FavoritesClickListener, ConfirmDeleteFavoriteDialog.Listener {

    /**
     * Builds the same intent as FavoritesActivity.createIntent.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, FavoritesActivity.class);
    }

    private FavoritesViewModel viewModel;
    /**
     * The default factory calls the view model's no-argument constructor. Tests can swap it
     * through setViewModelFactory, which must happen before onActivityCreated.
     */
    private ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.NewInstanceFactory();

    private FadingProgressBar progressBar;
    private RecyclerView recyclerView;
    private FavoritesAdapter favoritesAdapter;

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.all_favorites_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.all_favorites_loading);
        recyclerView = view.findViewById(R.id.all_favorites);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        favoritesAdapter = new FavoritesAdapter(this);
        recyclerView.setAdapter(favoritesAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so updateViews finds the progress bar, list and adapter
        // already in place.
        initViewModel();
    }

    private void initViewModel() {
        // Scoped to this fragment, so the same view model and its LiveData outlive configuration
        // changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FavoritesViewModel.class);

        viewModel.favoritesLiveData().observe(this, new Observer<RemoteData<List<SyvirelFavorite>>>() {
            // The value passed in is ignored; updateViews reads the current values of both streams
            // itself.
            @Override public void onChanged(@Nullable RemoteData<List<SyvirelFavorite>> listRemoteData) {
                updateViews();
            }
        });
        viewModel.deleteFavoriteLiveData().observe(this, new Observer<RemoteData<Void>>() {
            @Override public void onChanged(@Nullable RemoteData<Void> listRemoteData) {
                updateViews();
            }
        });

        // Skipped when a request started before recreation is still loading in the kept view
        // model.
        tryDownloadFavorites();
    }

    @Override public void onClickDeleteFavorite(SyvirelFavorite favorite) {
        // A null favorite is ignored.
        if (favorite != null) {
            tryDeleteFavorite(favorite);
        }
    }

    @Override public void onFavoriteClicked(@NonNull SyvirelFavorite favorite) {
        ((FavoritesActivity) getActivity()).finishWithResult(favorite);
    }

    @Override public void onFavoriteLongClicked(SyvirelFavorite favorite) {
        // The dialog reports back to its parent fragment if it has one, and this fragment
        // implements its Listener for that case.
        FragmentUtils.showDialogFragment(this, ConfirmDeleteFavoriteDialog.newInstance(favorite));
    }

    private void tryDeleteFavorite(SyvirelFavorite favorite) {
        // Deletes by the favorite's full ident; after a successful delete the view model reloads
        // the list by itself.
        if (!isLoading()) viewModel.deleteFavorite(favorite.getFullIdent());
    }

    private void tryDownloadFavorites() {
        if (!isLoading()) viewModel.downloadFavorites();
    }

    private void updateViews() {
        // The progress bar shows while either request is loading.
        progressBar.setLoading(isLoading());

        RemoteData<List<SyvirelFavorite>> favoritesRemoteData = viewModel.favoritesLiveData().getValue();

        if (favoritesRemoteData != null) {
            // Statuses other than SUCCESS and ERROR change no rows, so the previous list stays on
            // screen while loading.
            switch (favoritesRemoteData.getStatus()) {
                case SUCCESS:
                    favoritesAdapter.update(favoritesRemoteData.getData());
                    break;

                case ERROR:
                    // The error is cleared before the snackbar appears, so a later updateViews
                    // call, from a change on either stream, does not show it again.
                    viewModel.clearFavoritesError();
                    // LENGTH_INDEFINITE keeps the message up until the user acts. The retry goes
                    // through tryDownloadFavorites, so it does nothing while a request is loading.
                    Snackbar.make(recyclerView, R.string.all_favorites_error_loading, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.try_again, new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                tryDownloadFavorites();
                            }
                        }).show();
                    break;
            }
        }

        // Delete errors use the same clear-then-show order, with a short message and no retry.
        if (LiveRemoteDataUtil.hasError(viewModel.deleteFavoriteLiveData())) {
            viewModel.clearDeleteFavoriteError();
            Snackbar.make(recyclerView, R.string.all_favorites_error_deleting, Snackbar.LENGTH_SHORT)
                .show();
        }
    }

    private boolean isLoading() {
        // Checks both streams together, so one loading request blocks both download and delete.
        return LiveRemoteDataUtil.isLoading(viewModel.favoritesLiveData(), viewModel.deleteFavoriteLiveData());
    }


    @VisibleForTesting
    void setViewModelFactory(ViewModelProvider.Factory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

}
