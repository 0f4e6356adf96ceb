/*
 * Feeds the database into the component's graph as a Provider for the repository factories.
 */
package com.misanix.thememe.di;

import android.app.Application;

import com.misanix.meme.data.database.AppDatabase;
import com.misanix.meme.data.database.DatabaseHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the AppDatabase from DatabaseHolder.getDb. The Application is read from the
 * provider each time get is called.
 */
public final class AppDatabaseFactory implements Factory {
    private final AppModule appModule;
    private final Provider<Application> applicationProvider;

    public AppDatabaseFactory(AppModule appModule, Provider<Application> applicationProvider) {
        this.appModule = appModule;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // The Application is read afresh on each get and checked, so a null from the provider
        // stops here.
        Application application = applicationProvider.get();
        Intrinsics.checkNotNullParameter(application, "application");
        // A null from getDb fails here with this message instead of reaching a repository; the
        // cast fixes the returned type.
        return (AppDatabase) Preconditions.checkNotNull(DatabaseHolder.INSTANCE.getDb(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
