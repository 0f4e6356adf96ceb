/*
 * Wires Dagger injection into the app at startup. inject builds the component from the
 * Application, injects the Application itself, then registers an activity lifecycle callback that
 * lasts for the whole process. Every created activity goes through handleActivity, which injects
 * it if it is Injectable; for a FragmentActivity it also registers a fragment callback that
 * injects each Injectable fragment. Activities and fragments therefore need only the marker
 * interface. inject must run once, before any activity is created, or earlier activities are
 * missed.
 */
package com.misanix.thememe.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.misanix.thememe.Global;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;

/**
 * Builds the app component and injects the Application; from then on every Injectable activity is
 * injected as it is created, and every Injectable fragment of it as it is attached.
 */
public final class Injector {
    private Injector() {
    }

    public static void inject(Global app) {
        // The component is built and used once to inject the Application, then not kept here;
        // activities and fragments reach injection through AndroidInjection and
        // AndroidSupportInjection, which look it up from the Application.
        new AppComponentImpl.AppComponentBuilder().application(app).build().inject(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                handleActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void handleActivity(Activity activity) {
        // This runs from onActivityCreated, which fires inside the activity's super.onCreate, so
        // injected fields are set only once that call has returned.
        if (activity instanceof Injectable) {
            AndroidInjection.inject(activity);
        }
        if (activity instanceof FragmentActivity) {
            // Recursive, so fragments nested in other fragments are injected too. Attached comes
            // before the fragment's onCreate, where the injected factories are first used.
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                    new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                            if (f instanceof Injectable) {
                                AndroidSupportInjection.inject(f);
                            }
                        }
                    }, true);
        }
    }
}
