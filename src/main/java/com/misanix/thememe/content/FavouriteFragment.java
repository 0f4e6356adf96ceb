/*
 * Shows the user's saved GIFs in a two-column staggered grid and opens the detail screen when one
 * is tapped. A GifAdapter over the fragment's own lists and a GifFavouriteRepository are each
 * built lazily from the fragment's context on first use. Once the activity is created, the grid
 * gets its adapter and the repository's favourites are observed. FavouritesObserver then refills
 * the shared lists and tells the adapter to redraw. Taps come back through StartDetailFunction
 * into startDetailClicked.
 */
package com.misanix.thememe.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.misanix.gifs.memes.R;
import com.misanix.meme.data.repository.GifFavouriteRepository;
import com.misanix.thememe.activities.GifDetailActivity;
import com.misanix.thememe.adapters.GifAdapter;
import com.misanix.thememe.analytics.EventLogger;
import com.tenor.android.core.model.impl.MediaCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FavouriteFragment extends Fragment {
    public static final Companion Companion = new Companion((byte) 0);
    private HashMap viewCache;
    /**
     * Parallel to favouriteIds: the media at each index belongs to the favourite id at the same
     * index in the other list. Both lists are handed to the adapter and refilled in place by
     * FavouritesObserver, and neither field is reassigned.
     */
    private final List<MediaCollection> favouriteList = new ArrayList<>();
    private final List<String> favouriteIds = new ArrayList<>();
    /**
     * Both initializers call requireContext(), so the first getValue() must come after the
     * fragment is attached, or it throws IllegalStateException.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new AdapterInitializer());
    private final Lazy dataSourceLazy = LazyKt.lazy(new RepositoryInitializer());

    /**
     * These static accessors let FavouritesObserver, a separate class, reach this fragment's
     * private lists and adapter.
     */
    public static final List getFavouriteList(FavouriteFragment favouriteFragment) {
        return favouriteFragment.favouriteList;
    }

    public static final List getFavouriteIds(FavouriteFragment favouriteFragment) {
        return favouriteFragment.favouriteIds;
    }

    public static final GifAdapter getAdapter(FavouriteFragment favouriteFragment) {
        return favouriteFragment.getAdapter();
    }

    // Looks up views of the fragment's root view once and caches them by id.
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            // While getView() is null the method returns null and caches nothing, so a later call looks
            // the view up again.
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
            return view;
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_fav_gif, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        // Logs the event with an empty bundle on every resume, not only the first.
        EventLogger.logEvent(bundle, "fav_frag_opened");
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // getView() is already set here because onCreateView has returned. The null check throws
        // if the layout has no rv_fav_frag.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_fav_frag);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_fav_frag");
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        RecyclerView favouritesView = (RecyclerView) findCachedView(R.id.rv_fav_frag);
        Intrinsics.checkNotNullExpressionValue(favouritesView, "rv_fav_frag");
        // This is normally the first getAdapter() call, which builds the adapter over
        // favouriteList and favouriteIds. The observation below is tied to the view's lifecycle
        // owner rather than the fragment's, because onActivityCreated runs again for each new view
        // while the fragment instance lives on.
        favouritesView.setAdapter(getAdapter());
        ((GifFavouriteRepository) this.dataSourceLazy.getValue()).favouriteDao.getAllFavourites().observe(getViewLifecycleOwner(), new FavouritesObserver(this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops the views of the destroyed layout, so lookups for a new view go
        // through findViewById again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Launches GifDetailActivity from the hosting activity; requireActivity() throws if the
     * fragment is detached. A null extra is passed on as "", and the type argument is always
     * "gif".
     */
    public static final void startDetailClicked(FavouriteFragment favouriteFragment, MediaCollection media, String gifId, String extra) {
        FragmentActivity requireActivity = favouriteFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        GifDetailActivity.Launcher.start(requireActivity, gifId, media, extra == null ? "" : extra, "gif", "");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    private final class AdapterInitializer extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            List favouriteList = FavouriteFragment.this.favouriteList;
            List favouriteIds = FavouriteFragment.this.favouriteIds;
            Context requireContext = FavouriteFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The tap callback is a function reference bound to this fragment that forwards to
            // startDetailClicked.
            return new GifAdapter(favouriteList, favouriteIds, requireContext, new StartDetailFunction(FavouriteFragment.this));
        }

        AdapterInitializer() {
            super(0);
        }
    }

    private final class RepositoryInitializer extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            Context requireContext = FavouriteFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            return new GifFavouriteRepository(requireContext);
        }

        RepositoryInitializer() {
            super(0);
        }
    }

    /**
     * The first call builds the adapter, and every later call returns that same instance.
     */
    private final GifAdapter getAdapter() {
        return (GifAdapter) this.adapterLazy.getValue();
    }
}
