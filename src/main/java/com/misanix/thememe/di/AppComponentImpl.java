/*
 * Builds the app's object graph by hand. The constructor chains providers from the Application
 * through the database, two repositories and three ViewModel factories into a class-keyed map, and
 * wraps a factory built from that map so it is created only once. inject(Global) gives Global a
 * dispatching injector for three activity classes, and each activity's injector sets that
 * activity's androidInjector field, plus viewModelFactory for SearchActivity. That androidInjector
 * covers the same three activities plus three fragment classes, whose injectors set the fragment's
 * injector and, for two of them, the shared factory. Calls must run in this order:
 * AppComponentBuilder.application, build, then inject.
 */
package com.misanix.thememe.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.misanix.meme.data.database.AppDatabase;
import com.misanix.meme.data.repository.settings.CategoriesDaoFactory;
import com.misanix.meme.data.repository.settings.HomeCategoriesRepository;
import com.misanix.meme.data.repository.search.SearchHistoryRepository;
import com.misanix.meme.data.repository.search.SearchDaoFactory;
import com.misanix.thememe.Global;
import com.misanix.thememe.MainActivity;
import com.misanix.thememe.home.fragments.HomeFragment2;
import com.misanix.thememe.home.fragments.HomeViewModel;
import com.misanix.thememe.home.fragments.HomeViewModelFactory;
import com.misanix.thememe.content.HomeNavFragment;
import com.misanix.thememe.search.SearchActivity;
import com.misanix.thememe.search.SearchViewModel;
import com.misanix.thememe.search.SearchViewModelFactory;
import com.misanix.thememe.settings.activities.EditHomeCategoriesActivity;
import com.misanix.thememe.settings.viewmodel.CategoriesViewModel;
import com.misanix.thememe.settings.viewmodel.CategoriesViewModelFactory;
import com.misanix.thememe.settings.viewmodel.MapViewModelFactoryProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The unchecked warnings come from the raw Provider casts used to fill the typed maps below.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent {
    /**
     * None of these providers is wrapped in DoubleCheck, so each get runs its factory again;
     * settingsViewModelFactoryProvider is the only memoized one.
     */
    private Provider<AppDatabase> appDatabaseProvider;
    private Provider<HomeCategoriesRepository> homeCategoriesRepositoryProvider;
    private Provider<CategoriesViewModel> categoriesViewModelProvider;
    private Provider<HomeViewModel> homeViewModelProvider;
    private Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;
    private Provider<SearchViewModel> searchViewModelProvider;
    /**
     * Returns the Application passed to the builder on every get.
     */
    private Provider<Application> applicationProvider;
    /**
     * Each get returns a new builder; this field and the two like it are also read by the nested
     * activity injectors, so every level can route back to the three top-level activities.
     */
    Provider<MainSubcomponent.Builder> mainActivitySubcomponentBuilderProvider =
            new Provider<MainSubcomponent.Builder>() {
                @Override
                public MainSubcomponent.Builder get() {
                    return new MainSubcomponentBuilder();
                }
            };

    Provider<EditHomeSubcomponent.Builder> editHomeSubcomponentBuilderProvider =
            new Provider<EditHomeSubcomponent.Builder>() {
                @Override
                public EditHomeSubcomponent.Builder get() {
                    return new EditHomeSubcomponentBuilder();
                }
            };

    /**
     * Keyed by CategoriesViewModel, HomeViewModel and SearchViewModel; it is the only input to
     * MapViewModelFactoryProvider.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
            viewModelProviderMap;

    Provider<SearchSubcomponent.Builder> searchSubcomponentBuilderProvider =
            new Provider<SearchSubcomponent.Builder>() {
                @Override
                public SearchSubcomponent.Builder get() {
                    return new SearchSubcomponentBuilder();
                }
            };

    /**
     * Memoized with DoubleCheck, so the first get builds the holder and every activity and
     * fragment injected later receives that same object.
     */
    Provider<com.misanix.thememe.settings.viewmodel.SettingsViewModelHolder> settingsViewModelFactoryProvider;

    /**
     * Order matters: each factory takes providers created on earlier lines. For example,
     * appDatabaseProvider must exist before both DAO factories, and homeCategoriesRepositoryProvider
     * before the categories and home ViewModel factories. Moving a line up would pass null into a
     * factory.
     */
    private AppComponentImpl(
            AppModule appModuleParam, Application applicationParam) {

        // InstanceFactory lets the plain Application object be passed wherever a Provider is
        // expected.
        this.applicationProvider = InstanceFactory.create(applicationParam);
        // appModuleParam goes only to this factory; nothing else in the component reads it.
        this.appDatabaseProvider = new AppDatabaseFactory(appModuleParam, applicationProvider);
        // This repository provider feeds two ViewModel factories, the categories one and the home
        // one.
        this.homeCategoriesRepositoryProvider = new CategoriesDaoFactory(appDatabaseProvider);
        this.categoriesViewModelProvider = new CategoriesViewModelFactory(homeCategoriesRepositoryProvider);
        // HomeViewModel is the only ViewModel here that also receives the Application.
        this.homeViewModelProvider = new HomeViewModelFactory(applicationProvider, homeCategoriesRepositoryProvider);
        // The search repository reads from the same database provider as the categories
        // repository.
        this.searchHistoryRepositoryProvider = new SearchDaoFactory(appDatabaseProvider);
        this.searchViewModelProvider = new SearchViewModelFactory(searchHistoryRepositoryProvider);
        // builder(3) is sized for the three entries put below; the raw casts let the typed
        // providers go into a map whose value type is Provider of ViewModel.
        MapProviderFactory.Builder mapBuilder = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3)
                .put(CategoriesViewModel.class, (Provider) categoriesViewModelProvider)
                .put(HomeViewModel.class, (Provider) homeViewModelProvider)
                .put(SearchViewModel.class, (Provider) searchViewModelProvider);
        this.viewModelProviderMap = mapBuilder.build();
        // DoubleCheck wraps the provider rather than the map, so the map is read once, when the
        // holder is first built.
        this.settingsViewModelFactoryProvider =
                DoubleCheck.provider(
                        new MapViewModelFactoryProvider(viewModelProviderMap));
    }

    /**
     * Only the three activity classes are registered here; the fragment classes can be reached
     * only through the injectors those activities receive. Each call builds a new dispatcher and
     * overwrites app.dispatchingAndroidInjector.
     */
    @Override
    public void inject(Global app) {
        // The second argument, an empty map, adds no injectors looked up by class name.
        app.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3)
                        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
                        .put(EditHomeCategoriesActivity.class, (Provider) editHomeSubcomponentBuilderProvider)
                        .put(SearchActivity.class, (Provider) searchSubcomponentBuilderProvider)
                        .build(), Collections.emptyMap());
    }

    /**
     * Made by mainActivitySubcomponentBuilderProvider. create type- and null-checks the activity,
     * and the returned injector keeps no reference to it.
     */
    final class MainSubcomponentBuilder implements MainSubcomponent.Builder {
        private MainSubcomponentBuilder() {
        }

        @Override
        public AndroidInjector create(Object mainActivity) {
            // The cast throws ClassCastException for any other type and checkNotNull throws
            // NullPointerException on null, so a bad argument fails before an injector is made.
            Preconditions.checkNotNull(
                    (MainActivity) mainActivity);
            return new MainSubcomponentImpl();
        }
    }

    /**
     * Per-activity injector. Its three provider fields make builders of its own nested classes,
     * which call this instance's androidInjector and the outer component's shared factory.
     */
    final class MainSubcomponentImpl implements MainSubcomponent {

        private Provider<SettingsSubcomponent.Builder> settingsSubcomponentBuilderProvider =
                new Provider<SettingsSubcomponent.Builder>() {
                    @Override
                    public SettingsSubcomponent.Builder get() {
                        return new SettingsSubcomponentBuilder();
                    }
                };

        private Provider<HomeSubcomponent.Builder> homeSubcomponentBuilderProvider =
                new Provider<HomeSubcomponent.Builder>() {
                    @Override
                    public HomeSubcomponent.Builder get() {
                        return new HomeSubcomponentBuilder();
                    }
                };

        private Provider<DetailSubcomponent.Builder> detailSubcomponentBuilderProvider =
                new Provider<DetailSubcomponent.Builder>() {
                    @Override
                    public DetailSubcomponent.Builder get() {
                        return new DetailSubcomponentBuilder();
                    }
                };

        private MainSubcomponentImpl() {
        }

        @Override
        public void inject(Object instance) {
            // A non-MainActivity argument fails the cast with ClassCastException.
            injectMainActivity((MainActivity) instance);
        }

        private MainActivity injectMainActivity(MainActivity instance) {
            // Sets only the injector field; MainActivity receives no ViewModel factory.
            instance.androidInjector = androidInjector();
            return instance;
        }

        /**
         * Six entries: the three activity builders from the outer component plus three fragment
         * builders owned by this MainSubcomponentImpl. Each call returns a new dispatcher, so the
         * activity and each fragment injected below get their own.
         */
        final DispatchingAndroidInjector<Object> androidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(6)
                            .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
                            .put(EditHomeCategoriesActivity.class, (Provider) editHomeSubcomponentBuilderProvider)
                            .put(SearchActivity.class, (Provider) searchSubcomponentBuilderProvider)
                            .put(com.misanix.thememe.settings.categories.EditCategoriesFragment.class, (Provider) settingsSubcomponentBuilderProvider)
                            .put(HomeFragment2.class, (Provider) homeSubcomponentBuilderProvider)
                            .put(HomeNavFragment.class, (Provider) detailSubcomponentBuilderProvider)
                            .build(), Collections.emptyMap());
        }

        /**
         * Builder for EditCategoriesFragment injectors within the main activity's graph.
         */
        final class SettingsSubcomponentBuilder implements SettingsSubcomponent.Builder {
            private SettingsSubcomponentBuilder() {
            }

            @Override
            public AndroidInjector create(Object instance) {
                // Same guard as the activity builders: a wrong type or null throws before the impl
                // is created.
                Preconditions.checkNotNull(
                        (com.misanix.thememe.settings.categories.EditCategoriesFragment) instance);
                // The impl holds no state; every dependency it sets comes from the enclosing
                // objects.
                return new SettingsSubcomponentImpl();
            }
        }

        final class SettingsSubcomponentImpl implements SettingsSubcomponent {
            private SettingsSubcomponentImpl() {
            }

            @Override
            public void inject(Object instance) {
                injectEditCategoriesFragment((com.misanix.thememe.settings.categories.EditCategoriesFragment) instance);
            }

            private com.misanix.thememe.settings.categories.EditCategoriesFragment injectEditCategoriesFragment(
                    com.misanix.thememe.settings.categories.EditCategoriesFragment instance) {
                // The fragment's injector is set through the library's members injector and is a
                // fresh six-entry dispatcher, so the fragment can in turn inject child fragments
                // of the same classes.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector());
                // The same memoized holder that SearchActivity and HomeFragment2 receive.
                instance.viewModelFactory = settingsViewModelFactoryProvider.get();
                return instance;
            }
        }

        final class HomeSubcomponentBuilder implements HomeSubcomponent.Builder {
            private HomeSubcomponentBuilder() {
            }

            @Override
            public AndroidInjector create(Object instance) {
                // Rejects null or any type other than HomeFragment2.
                Preconditions.checkNotNull(
                        (HomeFragment2) instance);
                return new HomeSubcomponentImpl();
            }
        }

        final class HomeSubcomponentImpl implements HomeSubcomponent {
            private HomeSubcomponentImpl() {
            }

            @Override
            public void inject(Object instance) {
                injectHomeFragment2((HomeFragment2) instance);
            }

            private HomeFragment2 injectHomeFragment2(HomeFragment2 instance) {
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector());
                // Sharing the holder means HomeFragment2 sees the same three ViewModel providers
                // that EditCategoriesFragment sees.
                instance.viewModelFactory = settingsViewModelFactoryProvider.get();
                return instance;
            }
        }

        final class DetailSubcomponentBuilder implements DetailSubcomponent.Builder {
            private DetailSubcomponentBuilder() {
            }

            @Override
            public AndroidInjector create(Object instance) {
                // Rejects null or any type other than HomeNavFragment.
                Preconditions.checkNotNull(
                        (HomeNavFragment) instance);
                return new DetailSubcomponentImpl();
            }
        }

        final class DetailSubcomponentImpl implements DetailSubcomponent {
            private DetailSubcomponentImpl() {
            }

            @Override
            public void inject(Object instance) {
                injectHomeNavFragment((HomeNavFragment) instance);
            }

            private HomeNavFragment injectHomeNavFragment(HomeNavFragment instance) {
                // HomeNavFragment gets only an injector; no viewModelFactory is set on it.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector());
                return instance;
            }
        }
    }

    /**
     * Same check-then-construct steps as MainSubcomponentBuilder, for EditHomeCategoriesActivity.
     */
    final class EditHomeSubcomponentBuilder implements EditHomeSubcomponent.Builder {
        private EditHomeSubcomponentBuilder() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            Preconditions.checkNotNull(
                    (EditHomeCategoriesActivity) instance);
            return new EditHomeSubcomponentImpl();
        }
    }

    /**
     * Mirrors MainSubcomponentImpl, with nested classes of its own, so the fragments it injects
     * are tied to this instance's androidInjector.
     */
    final class EditHomeSubcomponentImpl implements EditHomeSubcomponent {

        private Provider<SettingsSubcomponent.Builder> settingsSubcomponentBuilderProvider =
                new Provider<SettingsSubcomponent.Builder>() {
                    @Override
                    public SettingsSubcomponent.Builder get() {
                        return new SettingsSubcomponentBuilder();
                    }
                };

        private Provider<HomeSubcomponent.Builder> homeSubcomponentBuilderProvider =
                new Provider<HomeSubcomponent.Builder>() {
                    @Override
                    public HomeSubcomponent.Builder get() {
                        return new HomeSubcomponentBuilder();
                    }
                };

        private Provider<DetailSubcomponent.Builder> detailSubcomponentBuilderProvider =
                new Provider<DetailSubcomponent.Builder>() {
                    @Override
                    public DetailSubcomponent.Builder get() {
                        return new DetailSubcomponentBuilder();
                    }
                };

        private EditHomeSubcomponentImpl() {
        }

        @Override
        public void inject(Object instance) {
            // A non-EditHomeCategoriesActivity argument fails the cast with ClassCastException.
            injectEditHomeCategoriesActivity((EditHomeCategoriesActivity) instance);
        }

        private EditHomeCategoriesActivity injectEditHomeCategoriesActivity(
                EditHomeCategoriesActivity instance) {
            // Like MainActivity, this activity receives only androidInjector.
            instance.androidInjector = androidInjector();
            return instance;
        }

        /**
         * The same six keys as MainSubcomponentImpl's map, but its three fragment builders come
         * from this class's own provider fields.
         */
        final DispatchingAndroidInjector<Object> androidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(6)
                            .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
                            .put(EditHomeCategoriesActivity.class, (Provider) editHomeSubcomponentBuilderProvider)
                            .put(SearchActivity.class, (Provider) searchSubcomponentBuilderProvider)
                            .put(com.misanix.thememe.settings.categories.EditCategoriesFragment.class, (Provider) settingsSubcomponentBuilderProvider)
                            .put(HomeFragment2.class, (Provider) homeSubcomponentBuilderProvider)
                            .put(HomeNavFragment.class, (Provider) detailSubcomponentBuilderProvider)
                            .build(), Collections.emptyMap());
        }

        final class SettingsSubcomponentBuilder implements SettingsSubcomponent.Builder {
            private SettingsSubcomponentBuilder() {
            }

            @Override
            public AndroidInjector create(Object instance) {
                // A wrong type or null throws here, as in the main graph.
                Preconditions.checkNotNull(
                        (com.misanix.thememe.settings.categories.EditCategoriesFragment) instance);
                return new SettingsSubcomponentImpl();
            }
        }

        final class SettingsSubcomponentImpl implements SettingsSubcomponent {
            private SettingsSubcomponentImpl() {
            }

            @Override
            public void inject(Object instance) {
                injectEditCategoriesFragment((com.misanix.thememe.settings.categories.EditCategoriesFragment) instance);
            }

            private com.misanix.thememe.settings.categories.EditCategoriesFragment injectEditCategoriesFragment(
                    com.misanix.thememe.settings.categories.EditCategoriesFragment instance) {
                // The injector set here comes from EditHomeSubcomponentImpl, not from the main
                // activity's graph.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector());
                // The shared holder, the same object in every graph.
                instance.viewModelFactory = settingsViewModelFactoryProvider.get();
                return instance;
            }
        }

        final class HomeSubcomponentBuilder implements HomeSubcomponent.Builder {
            private HomeSubcomponentBuilder() {
            }

            @Override
            public AndroidInjector create(Object instance) {
                // Rejects null or any type other than HomeFragment2.
                Preconditions.checkNotNull(
                        (HomeFragment2) instance);
                return new HomeSubcomponentImpl();
            }
        }

        final class HomeSubcomponentImpl implements HomeSubcomponent {
            private HomeSubcomponentImpl() {
            }

            @Override
            public void inject(Object instance) {
                injectHomeFragment2((HomeFragment2) instance);
            }

            private HomeFragment2 injectHomeFragment2(HomeFragment2 instance) {
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector());
                // Same holder as every other injected target.
                instance.viewModelFactory = settingsViewModelFactoryProvider.get();
                return instance;
            }
        }

        final class DetailSubcomponentBuilder implements DetailSubcomponent.Builder {
            private DetailSubcomponentBuilder() {
            }

            @Override
            public AndroidInjector create(Object instance) {
                // Rejects null or any type other than HomeNavFragment.
                Preconditions.checkNotNull(
                        (HomeNavFragment) instance);
                return new DetailSubcomponentImpl();
            }
        }

        final class DetailSubcomponentImpl implements DetailSubcomponent {
            private DetailSubcomponentImpl() {
            }

            @Override
            public void inject(Object instance) {
                injectHomeNavFragment((HomeNavFragment) instance);
            }

            private HomeNavFragment injectHomeNavFragment(HomeNavFragment instance) {
                // As in the main graph, only the injector is set.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector());
                return instance;
            }
        }
    }

    /**
     * Builder for SearchActivity injectors; the activity is only checked, not stored.
     */
    final class SearchSubcomponentBuilder implements SearchSubcomponent.Builder {
        private SearchSubcomponentBuilder() {
        }

        @Override
        public AndroidInjector create(Object instance) {
            // A wrong type or null fails before an impl is created.
            Preconditions.checkNotNull(
                    (SearchActivity) instance);
            return new SearchSubcomponentImpl();
        }
    }

    /**
     * The third activity injector, and the only one that also sets viewModelFactory on its
     * activity.
     */
    final class SearchSubcomponentImpl implements SearchSubcomponent {
        private Provider<SettingsSubcomponent.Builder> settingsSubcomponentBuilderProvider =
                new Provider<SettingsSubcomponent.Builder>() {
                    @Override
                    public SettingsSubcomponent.Builder get() {
                        return new SettingsSubcomponentBuilder();
                    }
                };

        private Provider<HomeSubcomponent.Builder> homeSubcomponentBuilderProvider =
                new Provider<HomeSubcomponent.Builder>() {
                    @Override
                    public HomeSubcomponent.Builder get() {
                        return new HomeSubcomponentBuilder();
                    }
                };

        private Provider<DetailSubcomponent.Builder> detailSubcomponentBuilderProvider =
                new Provider<DetailSubcomponent.Builder>() {
                    @Override
                    public DetailSubcomponent.Builder get() {
                        return new DetailSubcomponentBuilder();
                    }
                };

        private SearchSubcomponentImpl() {
        }

        @Override
        public void inject(Object instance) {
            injectSearchActivity((SearchActivity) instance);
        }

        private SearchActivity injectSearchActivity(SearchActivity instance) {
            // Set first, so the activity can inject its fragments as soon as injection returns.
            instance.androidInjector = androidInjector();
            // Because the provider is memoized, this is the same holder its EditCategoriesFragment
            // and HomeFragment2 children later receive.
            instance.viewModelFactory = settingsViewModelFactoryProvider.get();
            return instance;
        }

        /**
         * Same six keys; the fragment builders come from SearchSubcomponentImpl's own provider
         * fields.
         */
        final DispatchingAndroidInjector<Object> androidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(6)
                            .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
                            .put(EditHomeCategoriesActivity.class, (Provider) editHomeSubcomponentBuilderProvider)
                            .put(SearchActivity.class, (Provider) searchSubcomponentBuilderProvider)
                            .put(com.misanix.thememe.settings.categories.EditCategoriesFragment.class, (Provider) settingsSubcomponentBuilderProvider)
                            .put(HomeFragment2.class, (Provider) homeSubcomponentBuilderProvider)
                            .put(HomeNavFragment.class, (Provider) detailSubcomponentBuilderProvider)
                            .build(), Collections.emptyMap());
        }

        final class SettingsSubcomponentBuilder implements SettingsSubcomponent.Builder {
            private SettingsSubcomponentBuilder() {
            }

            @Override
            public AndroidInjector create(Object instance) {
                // A wrong type or null throws here.
                Preconditions.checkNotNull(
                        (com.misanix.thememe.settings.categories.EditCategoriesFragment) instance);
                return new SettingsSubcomponentImpl();
            }
        }

        final class SettingsSubcomponentImpl implements SettingsSubcomponent {
            private SettingsSubcomponentImpl() {
            }

            @Override
            public void inject(Object instance) {
                injectEditCategoriesFragment((com.misanix.thememe.settings.categories.EditCategoriesFragment) instance);
            }

            private com.misanix.thememe.settings.categories.EditCategoriesFragment injectEditCategoriesFragment(
                    com.misanix.thememe.settings.categories.EditCategoriesFragment instance) {
                // Fragments under SearchActivity get dispatchers built by SearchSubcomponentImpl.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector());
                instance.viewModelFactory = settingsViewModelFactoryProvider.get();
                return instance;
            }
        }

        final class HomeSubcomponentBuilder implements HomeSubcomponent.Builder {
            private HomeSubcomponentBuilder() {
            }

            @Override
            public AndroidInjector create(Object instance) {
                Preconditions.checkNotNull(
                        (HomeFragment2) instance);
                return new HomeSubcomponentImpl();
            }
        }

        final class HomeSubcomponentImpl implements HomeSubcomponent {
            private HomeSubcomponentImpl() {
            }

            @Override
            public void inject(Object instance) {
                injectHomeFragment2((HomeFragment2) instance);
            }

            private HomeFragment2 injectHomeFragment2(HomeFragment2 instance) {
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector());
                // Same holder object as the activity above it.
                instance.viewModelFactory = settingsViewModelFactoryProvider.get();
                return instance;
            }
        }

        final class DetailSubcomponentBuilder implements DetailSubcomponent.Builder {
            private DetailSubcomponentBuilder() {
            }

            @Override
            public AndroidInjector create(Object instance) {
                // Rejects null or any type other than HomeNavFragment.
                Preconditions.checkNotNull(
                        (HomeNavFragment) instance);
                return new DetailSubcomponentImpl();
            }
        }

        final class DetailSubcomponentImpl implements DetailSubcomponent {
            private DetailSubcomponentImpl() {
            }

            @Override
            public void inject(Object instance) {
                injectHomeNavFragment((HomeNavFragment) instance);
            }

            private HomeNavFragment injectHomeNavFragment(HomeNavFragment instance) {
                // Only the injector is set, as for HomeNavFragment in the other two graphs.
                DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector());
                return instance;
            }
        }
    }

    /**
     * The only code that calls the private AppComponentImpl constructor; it is static, so it needs
     * no component to exist first.
     */
    static final class AppComponentBuilder implements AppComponent.Builder {
        private Application application;

        @Override
        public AppComponent build() {
            // Throws IllegalStateException if application was never called before build.
            Preconditions.checkBuilderRequirement(application, Application.class);
            // Each build makes a new AppModule and a new graph, so two builds share no providers,
            // not even the memoized holder.
            return new AppComponentImpl(new AppModule(), application);
        }

        @Override
        public AppComponent.Builder application(Application application) {
            // Null throws NullPointerException at once; a second call replaces the Application
            // stored by the first.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
    }
}
