package com.misanix.thememe.home.fragments;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ab;
import androidx.lifecycle.t;

import b.a.g;
import b.a.w;
import b.e.b.j;
import b.p;

import com.misanix.meme.data.entities.settings.HomeCategoriesEntity;
import com.misanix.meme.data.repository.settings.HomeCategoriesRepository;
import com.misanix.meme.data.resource.Resource;
import com.misanix.thememe.Global;
import com.misanix.thememe.home.TenorRepository;
import com.misanix.thememe.model.CategoryModel;
import com.misanix.thememe.model.result.Result;
import com.misanix.util.AppPreferences;
import com.misanix.util.AppUtils;
import com.tenor.android.core.d.a.c_2;
import com.tenor.android.core.d.a.f;

import d.b_2;
import d.d_2;
import d.l;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * ViewModel for Home Screen
 *
 */
public final class HomeViewModel extends androidx.lifecycle.a_2
{
    final HomeCategoriesRepository repository;
    //exposed api
    final LiveData<Result<CategoryModel>> gifs;
    final t<b.t> categoryTrigger;
    //exposed categories
    final LiveData<Resource<List<HomeCategoriesEntity>>> categories;
    //tenor
    private final TenorRepository tenorRepository;
    //internal
    private final t<Result<CategoryModel>> mutableGifs;

    /**
     * Lets the anonymous callbacks below post to the private mutable LiveData.
     */
    public static final t getMutableGifs(HomeViewModel viewModel)
    {
        return viewModel.mutableGifs;
    }

    /**
     * Sends one trending request and one search request per category. Each response is posted on
     * its own, so observers get results one at a time, in the order they arrive rather than the
     * order they were requested.
     */
    public final void loadCategoryGifs(List<HomeCategoriesEntity> homeCategoriesEntity,
                                       String mediaType)
    {
        j.d(homeCategoriesEntity, "homeCategoriesEntity");
        j.d(mediaType, "mediaType");
        // The greeting always comes first. Entity display names are appended after it in list
        // order.
        List<String> categories = g.b(new String[]{AppUtils.getTimeOfDayGreeting()});
        Iterable<HomeCategoriesEntity> entities = (Iterable)homeCategoriesEntity;
        Collection displayNames = (Collection)(new ArrayList(g.a(entities, 10)));

        for (HomeCategoriesEntity entity : entities) {
            displayNames.add(entity.categoryDisplayName);
        }

        categories.addAll(displayNames);

        Collection positionPairs = (Collection)(new ArrayList(g.a(entities, 10)));

        for (HomeCategoriesEntity entity : entities) {
            positionPairs.add(p.a(entity.categoryId, entity.position));
        }

        // Built once before any request is sent, then read from the search callbacks.
        final Map categoryPositions = w.a((Iterable)positionPairs);
        // Trending always starts from the first page (empty pos) and is posted as "Trending" at
        // position 0.
        b_2 trendingCall = this.tenorRepository.trending("", mediaType);
        trendingCall.a((d_2)(new d_2<f>()
        {
            @Override
            public void onResponse(b_2 call, l response) {
                j.d(call, "call");
                j.d(response, "response");
                f gifResponse = (f)response.b;
                // A response with no body posts nothing, so observers get neither a success nor an
                // error for it.
                if(gifResponse != null) {
                    t liveData = getMutableGifs(HomeViewModel.this);
                    j.b(gifResponse, "gifResponse");
                    c_2 categoryResponse = (c_2)gifResponse;
                    CategoryModel gifData = new CategoryModel("Trending", "Trending", categoryResponse, 0);
                    liveData.b((Object)(new Result.Success(gifData)));
                }

            }

            @Override
            public void onFailure(b_2 call, Throwable t) {
                j.d(call, "call");
                j.d(t, "t");
                getMutableGifs(HomeViewModel.this).b((Object)(new Result.Error(t)));
            }
        }));

        for (final String it : categories) {
            AppPreferences prefs = Global.Companion.getSharePref();
            // Resumes from the page token saved by the last successful search for this category,
            // under "<category>_gifnew". If no token is stored, the empty string requests the
            // first page.
            String savedPos = prefs.getString2(it + "_gifnew", "");
            String lastLimit = savedPos != null?savedPos:"";
            b_2 searchCall = this.tenorRepository.search2(it, lastLimit, mediaType);
            searchCall.a((d_2) (new d_2<c_2>() {
                @Override
                public void onResponse(b_2 call, l response) {
                    j.d(call, "call");
                    j.d(response, "response");
                    c_2 categoryResponse = (c_2)response.b;
                    if(categoryResponse != null) {
                        // An error reported inside the body becomes Result.Error with that error
                        // text. The saved page token is left unchanged.
                        if(categoryResponse.hasError()) {
                            t liveData = getMutableGifs(HomeViewModel.this);
                            j.b(categoryResponse, "gifResponse");

                            String error = categoryResponse.getError();
                            Throwable throwable = new Throwable(error);
                            liveData.b((Object) new Result.Error(throwable));
                        } else {
                            AppPreferences preferences = Global.Companion.getSharePref();
                            String key = it + "_gifnew";
                            j.b(categoryResponse, "gifResponse");
                            String next = categoryResponse.getNext();
                            j.b(next, "gifResponse.next");
                            // Saving the next token makes the following load of this category
                            // continue where this one stopped.
                            preferences.putString2(key, next);
                            t liveData = getMutableGifs(HomeViewModel.this);
                            String current = it;
                            Integer position = (Integer)categoryPositions.get(current);
                            // A category with no entry in the map gets position 0, the same as
                            // Trending.
                            int positionValue = position != null?position.intValue():0;
                            CategoryModel gifData = new CategoryModel(current, current, categoryResponse, positionValue);
                            liveData.b((Object)(new Result.Success(gifData)));
                        }

                    }
                }

                @Override
                public void onFailure(b_2 call, Throwable t) {
                    j.d(call, "call");
                    j.d(t, "t");
                    getMutableGifs(HomeViewModel.this).b((Object)(new Result.Error(t)));
                }
            }));
        }

    }

    public HomeViewModel(Application application,
                         HomeCategoriesRepository homeCategoriesRepository) {
        super(application);
        j.d(application, "application");
        j.d(homeCategoriesRepository, "homeCategoriesRepository");
        this.repository = homeCategoriesRepository;
        Map serviceIds = com.tenor.android.core.c.a_2.getServiceIds((Context)application);
        j.b(serviceIds, "ApiClient.getServiceIds(application)");
        this.tenorRepository = new TenorRepository(serviceIds);

        // gifs exposes the same object read-only. Only this class posts to it.
        this.mutableGifs = new t();
        this.gifs = (LiveData)this.mutableGifs;


        this.categoryTrigger = new t();
        // Every value set on categoryTrigger queries the repository again, and categories follows
        // the newest query.
        LiveData categoriesData = ab.b((LiveData)this.categoryTrigger, (androidx.a.a.c.a_2)(new androidx.a.a.c.a_2() {
            @Override
            public final Object a(Object it) {
                return HomeViewModel.this.repository.observeCategories();
            }
        }));
        j.b(categoriesData, "Transformations.switchMa\u2026   .getCategories()\n    }");
        this.categories = categoriesData;
    }
}
