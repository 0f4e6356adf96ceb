package com.misanix.thememe.di;

import android.app.Application;
import android.content.Context;

import com.misanix.meme.data.database.AppDatabase;
import com.misanix.meme.data.database.DatabaseProvider;

/**
 * Supplies the AppDatabase from DatabaseProvider.getDatabase. The Application is read from the
 * provider each time get is called.
 */
public final class AppDatabaseFactory implements dagger.a.e {
    private final AppModule appModule;
    private final javax.a.a_2<Application> applicationProvider;

    public AppDatabaseFactory(AppModule appModule, javax.a.a_2<Application> applicationProvider) {
        this.appModule = appModule;
        this.applicationProvider = applicationProvider;
    }

    /**
     * The return type is Object, so AppDatabase typing rests on the cast. The message names the
     * rule that this result must not be null.
     */
    @Override
    public Object get() {
        Application application = applicationProvider.get();
        b.e.b.j.d(application, "application");
        return (AppDatabase) dagger.a.j.a(DatabaseProvider.getDatabase((Context) application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
