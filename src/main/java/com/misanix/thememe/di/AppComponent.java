/*
 * Root injector contract: set an Application through Builder, build, then inject Global.
 */
package com.misanix.thememe.di;

import android.app.Application;

import com.misanix.thememe.Global;

public interface AppComponent {
    void inject(Global app);

    interface Builder {
        Builder application(Application application);

        AppComponent build();
    }
}
