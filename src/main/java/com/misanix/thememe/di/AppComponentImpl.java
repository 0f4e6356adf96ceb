package com.misanix.thememe.di;

import android.app.Application;

import androidx.lifecycle.ac;

import com.misanix.meme.data.database.AppDatabase;
import com.misanix.meme.data.repository.settings.CategoriesDaoFactory;
import com.misanix.meme.data.repository.settings.HomeCategoriesRepository;
import com.misanix.meme.data.source.search.SearchDao;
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

import java.util.Collections;
import java.util.Map;

/**
 * Builds the app-wide providers once in the constructor. Each activity and fragment is wired
 * through a builder provider keyed by its class, and each injected screen gets a new subcomponent.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent {
    private javax.a.a_2<AppDatabase> appDatabaseProvider;
    private javax.a.a_2<HomeCategoriesRepository> preferenceDataSourceProvider;
    private javax.a.a_2<CategoriesViewModel> settingsViewModelProvider;
    private javax.a.a_2<HomeViewModel> homeViewModelProvider;
    private javax.a.a_2<SearchDao> categoryDataSourceProvider;
    private javax.a.a_2<SearchViewModel> searchViewModelProvider;
    private javax.a.a_2<Application> applicationProvider;
    /**
     * get returns a new builder every call, so no builder is shared between two MainActivity
     * instances.
     */
    javax.a.a_2<MainSubcomponent.Builder> mainActivitySubcomponentBuilderProvider =
            new javax.a.a_2<MainSubcomponent.Builder>() {
                @Override
                public MainSubcomponent.Builder get() {
                    return new MainSubcomponentBuilder();
                }
            };

    javax.a.a_2<EditHomeSubcomponent.Builder> editHomeSubcomponentBuilderProvider =
            new javax.a.a_2<EditHomeSubcomponent.Builder>() {
                @Override
                public EditHomeSubcomponent.Builder get() {
                    return new EditHomeSubcomponentBuilder();
                }
            };

    /**
     * Maps a ViewModel class to its provider. Only the three classes added in the constructor are
     * keys; a ViewModel left out here has no entry.
     */
    private javax.a.a_2<Map<Class<? extends ac>, javax.a.a_2<ac>>>
            viewModelProviderMap;

    javax.a.a_2<SearchSubcomponent.Builder> searchSubcomponentBuilderProvider =
            new javax.a.a_2<SearchSubcomponent.Builder>() {
                @Override
                public SearchSubcomponent.Builder get() {
                    return new SearchSubcomponentBuilder();
                }
            };

    /**
     * One factory provider serves every screen that gets a viewModelFactory:
     * EditCategoriesFragment, HomeFragment2 and SearchActivity.
     */
    javax.a.a_2<com.misanix.thememe.settings.viewmodel.SettingsViewModelHolder> settingsViewModelFactoryProvider;

    /**
     * Order matters: each factory takes providers created on earlier lines. For example,
     * appDatabaseProvider must exist before both DAO factories, and preferenceDataSourceProvider
     * before the categories and home ViewModel factories. Moving a line up would pass null into a
     * factory.
     */
    private AppComponentImpl(
            AppModule appModuleParam, Application applicationParam) {

        this.applicationProvider = dagger.a.f.a(applicationParam);
        // appModuleParam is used only to build this factory; the database is obtained when its get
        // is called.
        this.appDatabaseProvider = new AppDatabaseFactory(appModuleParam, applicationProvider);
        this.preferenceDataSourceProvider = new CategoriesDaoFactory(appDatabaseProvider);
        this.settingsViewModelProvider = new CategoriesViewModelFactory(preferenceDataSourceProvider);
        // HomeViewModel needs both the Application and the categories repository. SearchViewModel,
        // below, needs only the search DAO.
        this.homeViewModelProvider = new HomeViewModelFactory(applicationProvider, preferenceDataSourceProvider);
        this.categoryDataSourceProvider = new SearchDaoFactory(appDatabaseProvider);
        this.searchViewModelProvider = new SearchViewModelFactory(categoryDataSourceProvider);
        // Three entries. Adding a ViewModel needs a provider field, a line in the constructor and
        // an entry here.
        dagger.a.h.a_2 mapBuilder = new dagger.a.h.a_2<>((byte) 0)
                .b(CategoriesViewModel.class, settingsViewModelProvider)
                .b(HomeViewModel.class, homeViewModelProvider)
                .b(SearchViewModel.class, searchViewModelProvider);
        this.viewModelProviderMap = new dagger.a.h<>(mapBuilder.a, (byte) 0);
        // Wraps the provider map; every viewModelFactory assignment below calls get on this field.
        this.settingsViewModelFactoryProvider =
                dagger.a.d_2.a(
                        new MapViewModelFactoryProvider(viewModelProviderMap));
    }

    /**
     * Only the three activities are registered at root level. Fragments resolve through the
     * injector that each activity subcomponent installs.
     */
    @Override
    public void inject(Global app) {
        // The 3 equals the number of entries that follow; keep the two equal when adding an
        // activity.
        app.androidInjector = dagger.android.d_2.a(dagger.a.g.a(3)
                        .a(MainActivity.class, mainActivitySubcomponentBuilderProvider)
                        .a(EditHomeCategoriesActivity.class, editHomeSubcomponentBuilderProvider)
                        .a(SearchActivity.class, searchSubcomponentBuilderProvider)
                        .a(), Collections.emptyMap());
    }

    /**
     * Casts its argument to MainActivity, so passing any other type throws ClassCastException.
     */
    final class MainSubcomponentBuilder implements MainSubcomponent.Builder {
        private MainSubcomponentBuilder() {
        }

        @Override
        public dagger.android.b_2 a(Object mainActivity) {
            dagger.a.j.a(
                    (MainActivity) mainActivity);
            return new MainSubcomponentImpl();
        }
    }

    /**
     * MainActivity subcomponent. It owns the builder providers for the three fragments, so
     * fragments created under this activity are wired by its nested classes.
     */
    final class MainSubcomponentImpl implements MainSubcomponent {

        private javax.a.a_2<SettingsSubcomponent.Builder> settingsActivityBuilderProvider =
                new javax.a.a_2<SettingsSubcomponent.Builder>() {
                    @Override
                    public SettingsSubcomponent.Builder get() {
                        return new SettingsSubcomponentBuilder();
                    }
                };

        private javax.a.a_2<HomeSubcomponent.Builder> homeActivityBuilderProvider =
                new javax.a.a_2<HomeSubcomponent.Builder>() {
                    @Override
                    public HomeSubcomponent.Builder get() {
                        return new HomeSubcomponentBuilder();
                    }
                };

        private javax.a.a_2<DetailSubcomponent.Builder> detailBuilderProvider =
                new javax.a.a_2<DetailSubcomponent.Builder>() {
                    @Override
                    public DetailSubcomponent.Builder get() {
                        return new DetailSubcomponentBuilder();
                    }
                };

        private MainSubcomponentImpl() {
        }

        @Override
        public void a(Object arg0) {
            injectMainActivity((MainActivity) arg0);
        }

        /**
         * Each call to androidInjector builds a new injector; the activity keeps the one assigned
         * here.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            instance.androidInjector = androidInjector();
            return instance;
        }

        /**
         * Six entries: the three root activity builders plus this subcomponent's three fragment
         * builders. EditHomeSubcomponentImpl and SearchSubcomponentImpl repeat the same list, and
         * a new fragment must be added to all three.
         */
        final dagger.android.c_2<Object> androidInjector() {
            return dagger.android.d_2.a(dagger.a.g.a(6)
                            .a(MainActivity.class, mainActivitySubcomponentBuilderProvider)
                            .a(EditHomeCategoriesActivity.class, editHomeSubcomponentBuilderProvider)
                            .a(SearchActivity.class, searchSubcomponentBuilderProvider)
                            .a(com.misanix.thememe.settings.categories.EditCategoriesFragment.class, settingsActivityBuilderProvider)
                            .a(HomeFragment2.class, homeActivityBuilderProvider)
                            .a(HomeNavFragment.class, detailBuilderProvider)
                            .a(), Collections.emptyMap());
        }

        final class SettingsSubcomponentBuilder implements SettingsSubcomponent.Builder {
            private SettingsSubcomponentBuilder() {
            }

            @Override
            public dagger.android.b_2 a(Object builder) {
                dagger.a.j.a(
                        (com.misanix.thememe.settings.categories.EditCategoriesFragment) builder);
                return new SettingsSubcomponentImpl();
            }
        }

        /**
         * EditCategoriesFragment gets both an injector and the shared viewModelFactory.
         */
        final class SettingsSubcomponentImpl implements SettingsSubcomponent {
            private SettingsSubcomponentImpl() {
            }

            @Override
            public void a(Object instance) {
                injectEditCategoriesFragment((com.misanix.thememe.settings.categories.EditCategoriesFragment) instance);
            }

            private com.misanix.thememe.settings.categories.EditCategoriesFragment injectEditCategoriesFragment(
                    com.misanix.thememe.settings.categories.EditCategoriesFragment instance) {
                // androidInjector resolves to the enclosing MainSubcomponentImpl method, so
                // fragments nested in this fragment see the same six entries.
                instance.androidInjector = androidInjector();
                instance.viewModelFactory = settingsViewModelFactoryProvider.get();
                return instance;
            }
        }

        final class HomeSubcomponentBuilder implements HomeSubcomponent.Builder {
            private HomeSubcomponentBuilder() {
            }

            @Override
            public dagger.android.b_2 a(Object builder) {
                dagger.a.j.a(
                        (HomeFragment2) builder);
                return new HomeSubcomponentImpl();
            }
        }

        /**
         * HomeFragment2 is wired like EditCategoriesFragment: injector plus shared factory.
         */
        final class HomeSubcomponentImpl implements HomeSubcomponent {
            private HomeSubcomponentImpl() {
            }

            @Override
            public void a(Object instance) {
                injectHomeFragment2((HomeFragment2) instance);
            }

            private HomeFragment2 injectHomeFragment2(HomeFragment2 instance) {
                instance.androidInjector = androidInjector();
                instance.viewModelFactory = settingsViewModelFactoryProvider.get();
                return instance;
            }
        }

        final class DetailSubcomponentBuilder implements DetailSubcomponent.Builder {
            private DetailSubcomponentBuilder() {
            }

            @Override
            public dagger.android.b_2 a(Object builder) {
                dagger.a.j.a(
                        (HomeNavFragment) builder);
                return new DetailSubcomponentImpl();
            }
        }

        /**
         * HomeNavFragment gets only an injector and no viewModelFactory.
         */
        final class DetailSubcomponentImpl implements DetailSubcomponent {
            private DetailSubcomponentImpl() {
            }

            @Override
            public void a(Object instance) {
                injectHomeNavFragment((HomeNavFragment) instance);
            }

            private HomeNavFragment injectHomeNavFragment(HomeNavFragment instance) {
                instance.androidInjector = androidInjector();
                return instance;
            }
        }
    }

    /**
     * Casts to EditHomeCategoriesActivity; any other argument throws ClassCastException.
     */
    final class EditHomeSubcomponentBuilder implements EditHomeSubcomponent.Builder {
        private EditHomeSubcomponentBuilder() {
        }

        @Override
        public dagger.android.b_2 a(Object mainActivity) {
            dagger.a.j.a(
                    (EditHomeCategoriesActivity) mainActivity);
            return new EditHomeSubcomponentImpl();
        }
    }

    /**
     * Same fragment wiring as MainSubcomponentImpl. The activity itself gets only an injector and
     * no viewModelFactory.
     */
    final class EditHomeSubcomponentImpl implements EditHomeSubcomponent {

        private javax.a.a_2<SettingsSubcomponent.Builder> settingsActivityBuilderProvider =
                new javax.a.a_2<SettingsSubcomponent.Builder>() {
                    @Override
                    public SettingsSubcomponent.Builder get() {
                        return new SettingsSubcomponentBuilder();
                    }
                };

        private javax.a.a_2<HomeSubcomponent.Builder> homeActivityBuilderProvider =
                new javax.a.a_2<HomeSubcomponent.Builder>() {
                    @Override
                    public HomeSubcomponent.Builder get() {
                        return new HomeSubcomponentBuilder();
                    }
                };

        private javax.a.a_2<DetailSubcomponent.Builder> detailBuilderProvider =
                new javax.a.a_2<DetailSubcomponent.Builder>() {
                    @Override
                    public DetailSubcomponent.Builder get() {
                        return new DetailSubcomponentBuilder();
                    }
                };

        private EditHomeSubcomponentImpl() {
        }

        @Override
        public void a(Object arg0) {
            injectEditHomeCategoriesActivity((EditHomeCategoriesActivity) arg0);
        }

        private EditHomeCategoriesActivity injectEditHomeCategoriesActivity(
                EditHomeCategoriesActivity instance) {
            instance.androidInjector = androidInjector();
            return instance;
        }

        /**
         * Same six entries as MainSubcomponentImpl.androidInjector; keep the lists in step.
         */
        final dagger.android.c_2<Object> androidInjector() {
            return dagger.android.d_2.a(dagger.a.g.a(6)
                            .a(MainActivity.class, mainActivitySubcomponentBuilderProvider)
                            .a(EditHomeCategoriesActivity.class, editHomeSubcomponentBuilderProvider)
                            .a(SearchActivity.class, searchSubcomponentBuilderProvider)
                            .a(com.misanix.thememe.settings.categories.EditCategoriesFragment.class, settingsActivityBuilderProvider)
                            .a(HomeFragment2.class, homeActivityBuilderProvider)
                            .a(HomeNavFragment.class, detailBuilderProvider)
                            .a(), Collections.emptyMap());
        }

        final class SettingsSubcomponentBuilder implements SettingsSubcomponent.Builder {
            private SettingsSubcomponentBuilder() {
            }

            @Override
            public dagger.android.b_2 a(Object builder) {
                dagger.a.j.a(
                        (com.misanix.thememe.settings.categories.EditCategoriesFragment) builder);
                return new SettingsSubcomponentImpl();
            }
        }

        final class SettingsSubcomponentImpl implements SettingsSubcomponent {
            private SettingsSubcomponentImpl() {
            }

            @Override
            public void a(Object instance) {
                injectEditCategoriesFragment((com.misanix.thememe.settings.categories.EditCategoriesFragment) instance);
            }

            private com.misanix.thememe.settings.categories.EditCategoriesFragment injectEditCategoriesFragment(
                    com.misanix.thememe.settings.categories.EditCategoriesFragment instance) {
                // Here androidInjector is EditHomeSubcomponentImpl's, so this fragment's children
                // resolve through this activity's entries.
                instance.androidInjector = androidInjector();
                instance.viewModelFactory = settingsViewModelFactoryProvider.get();
                return instance;
            }
        }

        final class HomeSubcomponentBuilder implements HomeSubcomponent.Builder {
            private HomeSubcomponentBuilder() {
            }

            @Override
            public dagger.android.b_2 a(Object builder) {
                dagger.a.j.a(
                        (HomeFragment2) builder);
                return new HomeSubcomponentImpl();
            }
        }

        final class HomeSubcomponentImpl implements HomeSubcomponent {
            private HomeSubcomponentImpl() {
            }

            @Override
            public void a(Object instance) {
                injectHomeFragment2((HomeFragment2) instance);
            }

            private HomeFragment2 injectHomeFragment2(HomeFragment2 instance) {
                instance.androidInjector = androidInjector();
                instance.viewModelFactory = settingsViewModelFactoryProvider.get();
                return instance;
            }
        }

        final class DetailSubcomponentBuilder implements DetailSubcomponent.Builder {
            private DetailSubcomponentBuilder() {
            }

            @Override
            public dagger.android.b_2 a(Object builder) {
                dagger.a.j.a(
                        (HomeNavFragment) builder);
                return new DetailSubcomponentImpl();
            }
        }

        final class DetailSubcomponentImpl implements DetailSubcomponent {
            private DetailSubcomponentImpl() {
            }

            @Override
            public void a(Object instance) {
                injectHomeNavFragment((HomeNavFragment) instance);
            }

            private HomeNavFragment injectHomeNavFragment(HomeNavFragment instance) {
                instance.androidInjector = androidInjector();
                return instance;
            }
        }
    }

    /**
     * Casts to SearchActivity; any other argument throws ClassCastException.
     */
    final class SearchSubcomponentBuilder implements SearchSubcomponent.Builder {
        private SearchSubcomponentBuilder() {
        }

        @Override
        public dagger.android.b_2 a(Object builder) {
            dagger.a.j.a(
                    (SearchActivity) builder);
            return new SearchSubcomponentImpl();
        }
    }

    /**
     * SearchActivity subcomponent. The fragment wiring is the same as in the other two activity
     * subcomponents.
     */
    final class SearchSubcomponentImpl implements SearchSubcomponent {
        private javax.a.a_2<SettingsSubcomponent.Builder> settingsActivityBuilderProvider =
                new javax.a.a_2<SettingsSubcomponent.Builder>() {
                    @Override
                    public SettingsSubcomponent.Builder get() {
                        return new SettingsSubcomponentBuilder();
                    }
                };

        private javax.a.a_2<HomeSubcomponent.Builder> homeActivityBuilderProvider =
                new javax.a.a_2<HomeSubcomponent.Builder>() {
                    @Override
                    public HomeSubcomponent.Builder get() {
                        return new HomeSubcomponentBuilder();
                    }
                };

        private javax.a.a_2<DetailSubcomponent.Builder> detailBuilderProvider =
                new javax.a.a_2<DetailSubcomponent.Builder>() {
                    @Override
                    public DetailSubcomponent.Builder get() {
                        return new DetailSubcomponentBuilder();
                    }
                };

        private SearchSubcomponentImpl() {
        }

        @Override
        public void a(Object arg0) {
            injectSearchActivity((SearchActivity) arg0);
        }

        private SearchActivity injectSearchActivity(SearchActivity instance) {
            instance.androidInjector = androidInjector();
            // SearchActivity gets the shared factory, whose map includes SearchViewModel.
            instance.viewModelFactory = settingsViewModelFactoryProvider.get();
            return instance;
        }

        /**
         * Same six entries as the other activity subcomponents; keep the lists in step.
         */
        final dagger.android.c_2<Object> androidInjector() {
            return dagger.android.d_2.a(dagger.a.g.a(6)
                            .a(MainActivity.class, mainActivitySubcomponentBuilderProvider)
                            .a(EditHomeCategoriesActivity.class, editHomeSubcomponentBuilderProvider)
                            .a(SearchActivity.class, searchSubcomponentBuilderProvider)
                            .a(com.misanix.thememe.settings.categories.EditCategoriesFragment.class, settingsActivityBuilderProvider)
                            .a(HomeFragment2.class, homeActivityBuilderProvider)
                            .a(HomeNavFragment.class, detailBuilderProvider)
                            .a(), Collections.emptyMap());
        }

        final class SettingsSubcomponentBuilder implements SettingsSubcomponent.Builder {
            private SettingsSubcomponentBuilder() {
            }

            @Override
            public dagger.android.b_2 a(Object builder) {
                dagger.a.j.a(
                        (com.misanix.thememe.settings.categories.EditCategoriesFragment) builder);
                return new SettingsSubcomponentImpl();
            }
        }

        final class SettingsSubcomponentImpl implements SettingsSubcomponent {
            private SettingsSubcomponentImpl() {
            }

            @Override
            public void a(Object instance) {
                injectEditCategoriesFragment((com.misanix.thememe.settings.categories.EditCategoriesFragment) instance);
            }

            private com.misanix.thememe.settings.categories.EditCategoriesFragment injectEditCategoriesFragment(
                    com.misanix.thememe.settings.categories.EditCategoriesFragment instance) {
                instance.androidInjector = androidInjector();
                instance.viewModelFactory = settingsViewModelFactoryProvider.get();
                return instance;
            }
        }

        final class HomeSubcomponentBuilder implements HomeSubcomponent.Builder {
            private HomeSubcomponentBuilder() {
            }

            @Override
            public dagger.android.b_2 a(Object builder) {
                dagger.a.j.a(
                        (HomeFragment2) builder);
                return new HomeSubcomponentImpl();
            }
        }

        final class HomeSubcomponentImpl implements HomeSubcomponent {
            private HomeSubcomponentImpl() {
            }

            @Override
            public void a(Object instance) {
                injectHomeFragment2((HomeFragment2) instance);
            }

            private HomeFragment2 injectHomeFragment2(HomeFragment2 instance) {
                instance.androidInjector = androidInjector();
                instance.viewModelFactory = settingsViewModelFactoryProvider.get();
                return instance;
            }
        }

        final class DetailSubcomponentBuilder implements DetailSubcomponent.Builder {
            private DetailSubcomponentBuilder() {
            }

            @Override
            public dagger.android.b_2 a(Object builder) {
                dagger.a.j.a(
                        (HomeNavFragment) builder);
                return new DetailSubcomponentImpl();
            }
        }

        final class DetailSubcomponentImpl implements DetailSubcomponent {
            private DetailSubcomponentImpl() {
            }

            @Override
            public void a(Object instance) {
                injectHomeNavFragment((HomeNavFragment) instance);
            }

            private HomeNavFragment injectHomeNavFragment(HomeNavFragment instance) {
                instance.androidInjector = androidInjector();
                return instance;
            }
        }
    }

    /**
     * application must be set before build. Each build creates a new AppModule and a new
     * AppComponentImpl, so two builds share no providers.
     */
    static final class AppComponentBuilder implements AppComponent.Builder {
        private Application application;

        @Override
        public AppComponent build() {
            dagger.a.j.a(application, Application.class);
            return new AppComponentImpl(new AppModule(), application);
        }

        @Override
        public AppComponent.Builder application(Application application) {
            // Returns this so application(...).build() can be chained.
            this.application = dagger.a.j.a(application);
            return this;
        }
    }
}
