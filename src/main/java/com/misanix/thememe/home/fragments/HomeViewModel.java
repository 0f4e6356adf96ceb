/*
 * Loads the home screen's media rows and publishes them through one LiveData stream of results.
 * loadCategoryGifs fires one trending request, plus one search for each category: a time-of-day
 * greeting followed by the given entities' display names. Every response, success or failure, is
 * set on the private mutableGifs, which gifs exposes, so observers receive rows one at a time in
 * whatever order responses arrive. Each successful search saves its next-page token in preferences
 * under the category name plus "_gifnew", so the next load continues from there. Categories are
 * read from the repository only after categoryTrigger receives a value.
 */
package com.misanix.thememe.home.fragments;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

import com.misanix.meme.data.entities.settings.HomeCategoriesEntity;
import com.misanix.meme.data.repository.settings.HomeCategoriesRepository;
import com.misanix.meme.data.resource.Resource;
import com.misanix.thememe.Global;
import com.misanix.thememe.home.TenorRepository;
import com.misanix.thememe.model.CategoryModel;
import com.misanix.thememe.model.result.Result;
import com.misanix.util.AppPreferences;
import com.misanix.util.AppUtils;
import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.core.response.impl.TrendingGifResponse;
import com.tenor.android.core.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * ViewModel for Home Screen
 *
 */
public final class HomeViewModel extends AndroidViewModel
{
    final HomeCategoriesRepository repository;
    //exposed api
    final LiveData<Result<CategoryModel>> gifs;
    final MutableLiveData<Unit> categoryTrigger;
    //exposed categories
    final LiveData<Resource<List<HomeCategoriesEntity>>> categories;
    //tenor
    private final TenorRepository tenorRepository;
    //internal
    private final MutableLiveData<Result<CategoryModel>> mutableGifs;

    /**
     * Static accessor the anonymous callbacks use to reach mutableGifs.
     */
    public static final MutableLiveData getMutableGifs(HomeViewModel viewModel)
    {
        return viewModel.mutableGifs;
    }

    public final void loadCategoryGifs(List<HomeCategoriesEntity> homeCategoriesEntity,
                                       String mediaType)
    {
        Intrinsics.checkNotNullParameter(homeCategoriesEntity, "homeCategoriesEntity");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        // The greeting is always the first category and has no entry in categoryPositions, so its
        // row gets position 0.
        List<String> categories = CollectionsKt.mutableListOf(new String[]{AppUtils.getTimeOfDayGreeting()});
        Iterable<HomeCategoriesEntity> entities = homeCategoriesEntity;
        // Capacity hint only; collectionSizeOrDefault falls back to 10 when the iterable's size is
        // unknown.
        Collection displayNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));

        for (HomeCategoriesEntity entity : entities) {
            displayNames.add(entity.categoryDisplayName);
        }

        categories.addAll(displayNames);

        Collection positionPairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));

        for (HomeCategoriesEntity entity : entities) {
            positionPairs.add(TuplesKt.to(entity.categoryDisplayName, entity.position));
        }

        // Maps display name to position; when two entities share a display name, the later
        // entity's position wins.
        final Map categoryPositions = MapsKt.toMap(positionPairs);
        // Trending always starts from an empty position and, unlike the searches, saves no token
        // between loads.
        Call trendingCall = this.tenorRepository.trending("", mediaType);
        trendingCall.enqueue(new Callback<TrendingGifResponse>()
        {
            @Override
            public void onResponse(Call call, Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                TrendingGifResponse gifResponse = (TrendingGifResponse)response.body();
                // A null body, as Retrofit gives for a non-success HTTP status, sets no value at
                // all, so observers see nothing for trending.
                if(gifResponse != null) {
                    MutableLiveData liveData = getMutableGifs(HomeViewModel.this);
                    Intrinsics.checkNotNullExpressionValue(gifResponse, "gifResponse");
                    // Trending is placed at position 0, the same position the greeting row falls
                    // back to.
                    CategoryModel gifData = new CategoryModel("Trending", "Trending", gifResponse, 0);
                    liveData.setValue(new Result.Success(gifData));
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                getMutableGifs(HomeViewModel.this).setValue(new Result.Error(t));
            }
        });

        for (final String category : categories) {
            AppPreferences prefs = Global.Companion.getSharePref();
            // Example: category "Funny" reads key "Funny_gifnew", the token saved by its last
            // successful search; with nothing saved, "" is passed.
            String savedPos = prefs.getString(category + "_gifnew", "");
            String lastPos = savedPos != null?savedPos:"";
            Call searchCall = this.tenorRepository.search(category, lastPos, mediaType);
            searchCall.enqueue(new Callback<GifsResponse>() {
                @Override
                public void onResponse(Call call, Response response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    GifsResponse categoryResponse = (GifsResponse)response.body();
                    if(categoryResponse != null) {
                        // An error reported inside the response body becomes a Result.Error
                        // carrying that error text.
                        if(categoryResponse.hasError()) {
                            MutableLiveData liveData = getMutableGifs(HomeViewModel.this);
                            Intrinsics.checkNotNullExpressionValue(categoryResponse, "gifResponse");

                            String error = categoryResponse.getError();
                            Throwable throwable = new Throwable(error);
                            liveData.setValue(new Result.Error(throwable));
                        } else {
                            AppPreferences preferences = Global.Companion.getSharePref();
                            String key = category + "_gifnew";
                            Intrinsics.checkNotNullExpressionValue(categoryResponse, "gifResponse");
                            String next = categoryResponse.getNext();
                            Intrinsics.checkNotNullExpressionValue(next, "gifResponse.next");
                            // Saving the token means the next loadCategoryGifs call for this
                            // category asks for the following page rather than repeating this one.
                            preferences.putString(key, next);
                            MutableLiveData liveData = getMutableGifs(HomeViewModel.this);
                            // Category names missing from the map, such as the greeting, fall back
                            // to position 0.
                            Integer position = (Integer)categoryPositions.get(category);
                            int positionValue = position != null?position.intValue():0;
                            CategoryModel gifData = new CategoryModel(category, category, categoryResponse, positionValue);
                            liveData.setValue(new Result.Success(gifData));
                        }

                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    // Network failures emit an error without touching the saved token, so the next
                    // load asks for the same page again.
                    getMutableGifs(HomeViewModel.this).setValue(new Result.Error(t));
                }
            });
        }

    }

    public HomeViewModel(Application application,
                         HomeCategoriesRepository homeCategoriesRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(homeCategoriesRepository, "homeCategoriesRepository");
        this.repository = homeCategoriesRepository;
        Map serviceIds = ApiClient.getServiceIds(application);
        Intrinsics.checkNotNullExpressionValue(serviceIds, "ApiClient.getServiceIds(application)");
        this.tenorRepository = new TenorRepository(serviceIds);

        this.mutableGifs = new MutableLiveData();
        // gifs and mutableGifs are the same object; gifs is typed as LiveData, so readers through
        // it get no setter.
        this.gifs = this.mutableGifs;


        this.categoryTrigger = new MutableLiveData();
        // switchMap calls observeCategories again for each trigger value and drops the previous
        // source, so categories emits nothing until categoryTrigger is first set.
        LiveData categoriesData = Transformations.switchMap(this.categoryTrigger, new Function() {
            @Override
            public final Object apply(Object it) {
                return HomeViewModel.this.repository.observeCategories();
            }
        });
        Intrinsics.checkNotNullExpressionValue(categoriesData, "Transformations.switchMa\u2026   .getCategories()\n    }");
        this.categories = categoriesData;
    }
}
