/*
 * Shows featured tags in a two-column staggered grid and opens a category screen when one is
 * tapped. onActivityCreated() builds a CategoryAdapter over the shared tags list and attaches it
 * to rv_category_frag. It then enqueues a featured-tags request that carries the default time
 * zone's offset. CategoryTagsCallback appends the returned tags to that list and refreshes the
 * adapter, reaching both through the static accessors, while CategoryClickHandler passes a tapped
 * tag's name to CategoryActivity. The adapter is assigned before the request is enqueued, so
 * getCategoryAdapter() finds it when success() runs.
 */
package com.misanix.thememe.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.misanix.gifs.memes.R;
import com.misanix.thememe.activities.CategoryActivity;
import com.misanix.thememe.adapters.CategoryAdapter;
import com.tenor.android.core.model.impl.Tag;
import com.tenor.android.core.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the "featured" tags in a staggered grid. The list is filled by the tag request that onActivityCreated()
 * starts.
 */
public final class CategoryFragment extends Fragment {
   /**
    * Null until onActivityCreated() assigns it; getCategoryAdapter() throws if it is read before
    * then.
    */
   private CategoryAdapter categoryAdapter;
   /**
    * The adapter gets this same list instance in onActivityCreated(), so results are appended to it in place.
    * Assigning a new list would leave the adapter reading the old one.
    */
   private final List<Tag> tags = new ArrayList<>();
   /**
    * Holds no members; the byte argument only routes to the private constructor.
    */
   public static final CategoryFragment.Companion Companion = new CategoryFragment.Companion((byte)0);
   /**
    * Created lazily by findViewCached() and emptied in onDestroyView().
    */
   private HashMap viewCache;


   /**
    * Returns the live list rather than a copy, so CategoryTagsCallback's addAll() changes what the
    * adapter shows.
    */
   public static final List getTags(CategoryFragment fragment) {
      return fragment.tags;
   }

   /**
    * Gives CategoryTagsCallback the adapter, and throws an uninitialized-property exception named
    * categoryTVAdapter while the field is still null.
    */
   public static final CategoryAdapter getCategoryAdapter(CategoryFragment fragment) {
      CategoryAdapter adapter = fragment.categoryAdapter;
      if(adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("categoryTVAdapter");
      }

      return adapter;
   }

   /**
    * Caches view lookups by id. While getView() is null it returns null and caches nothing. A null lookup
    * result is stored, but a stored null reads as a miss, so that id is searched again next time.
    */
   private View findViewCached(int id) {
        if(viewCache == null) {
           viewCache = new HashMap();
        }

        View result = (View)viewCache.get(id);
        if(result == null) {
           // getView() is null before onCreateView() returns and after the view is destroyed.
           View inflatedView = getView();
           if(inflatedView == null) {
              return null;
           } else {
           result = inflatedView.findViewById(id);
           viewCache.put(id, result);
           return result;
           }
        } else {
           return result;
        }
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Dropping the cached views makes later lookups search the current getView() instead of returning
      // views found earlier.
      HashMap cache = viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return inflater.inflate(R.layout.fragment_category, container, false);
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // requireContext() throws IllegalStateException when the fragment is not attached.
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      List<Tag> tagList = this.tags;
      // Each tap on a tag launches CategoryActivity with that tag's name.
      Function1<Tag, Unit> onTagClick = new CategoryFragment.CategoryClickHandler(this);
      CategoryAdapter adapter = new CategoryAdapter(context, tagList, onTagClick);
      this.categoryAdapter = adapter;

      // A null lookup, such as from a layout without rv_category_frag, fails the check on the next
      // line; the second lookup below is served from the cache.
      RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rv_category_frag);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_category_frag");
      // Re-reads the field that was just assigned, so this check cannot throw here.
      adapter = this.categoryAdapter;
      if(adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("categoryTVAdapter");
      }

      recyclerView.setAdapter(adapter);
      recyclerView = (RecyclerView) findViewCached(R.id.rv_category_frag);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_category_frag");
      // Two columns, with items stacked vertically at staggered heights.
      recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
      // The calendar's GMT zone does not reach the output: getTime() is an instant with no zone,
      // and the formatter uses the default time zone, so pattern Z yields that zone's offset, e.g.
      // -0500 on a device set to UTC-5.
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
      Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
      Date currentLocalTime = calendar.getTime();
      SimpleDateFormat date = new SimpleDateFormat("Z");
      String localTime = date.format(currentLocalTime);
      // Fall back to +0530 when no offset could be formatted
      if(localTime == null || localTime.length() == 0) {
         localTime = "+0530";
      }

      HashMap<String, String> params = new HashMap();
      // The request always carries platform=android.
      params.put("platform", "android");
      ApiClient apiClient = ApiClient.getInstance(this.requireContext());
      // Passes the params, the tag type "featured" and the offset string to the tag request.
      Call<com.tenor.android.core.response.impl.TagsResponse> call = apiClient.getTags(params, "featured", localTime);
      FragmentActivity activity = this.requireActivity();
      Callback callback = new CategoryFragment.CategoryTagsCallback(this, activity);
      // enqueue() does not block; the grid stays empty until success() appends results.
      call.enqueue(callback);
   }

   public static final class Companion {
      private Companion() {}

      public Companion(byte b) {
         this();
      }
   }

   /**
    * Receives the tags response: success() fills the grid, and failure() leaves it as it is.
    */
   final class CategoryTagsCallback extends com.tenor.android.core.response.WeakRefCallback {
      final CategoryFragment fragment;

      @Override
      public final void success(Object activity, Object response) {
         Activity act = (Activity)activity;
         com.tenor.android.core.response.impl.TagsResponse result = (com.tenor.android.core.response.impl.TagsResponse)response;
         Intrinsics.checkNotNullParameter(act, "act");
         // While the fragment's isDetached() flag is set, nothing runs, including the adapter call below.
         if(!this.fragment.isDetached()) {
            // A null response or a null tag list appends nothing, yet the adapter below is still
            // notified.
            if(result != null) {
               List<Tag> resultTags = result.getTags();
               if(resultTags != null) {
                  List list = CategoryFragment.getTags(this.fragment);
                  Intrinsics.checkNotNullExpressionValue(resultTags, "it");
                  // Appends without clearing, so the tags from every completed request on this
                  // fragment stay in the list in the order they arrived.
                  list.addAll(resultTags);
               }
            }

            CategoryFragment.getCategoryAdapter(this.fragment).notifyDataSetChanged();
         }

      }

      @Override
      public final void failure(Object activity, Throwable error) {
         // Only the activity is null-checked; the error is not reported and the grid is not
         // changed.
         Intrinsics.checkNotNullParameter((Activity)activity, "activity");
      }

      /**
       * The activity goes to the superclass; the fragment is kept to reach the tags and the
       * adapter.
       */
      CategoryTagsCallback(CategoryFragment fragment, Activity activity) {
    	  super(activity);
    	  this.fragment = fragment;

      }
   }
   /**
    * A Kotlin one-argument function object that the adapter calls with the tapped Tag.
    */
   final class CategoryClickHandler extends Lambda implements Function1 {
	      final CategoryFragment fragment;

	      public final void openCategory(Tag tag) {
	         Intrinsics.checkNotNullParameter(tag, "it");
	         FragmentActivity activity = this.fragment.requireActivity();
	         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
	         // A tag with a null name fails this check before any activity is started.
	         String tagName = tag.getName();
	         Intrinsics.checkNotNullExpressionValue(tagName, "it.name");
	         CategoryActivity.Launcher.start(activity, tagName);
	      }

		@Override
		public Object invoke(Object tag) {
	          openCategory((Tag)tag);
	          return Unit.INSTANCE;
		}

	      CategoryClickHandler(CategoryFragment fragment) {
	         // 1 is the function's arity.
	         super(1);
	         this.fragment = fragment;
	      }
	   }
}
