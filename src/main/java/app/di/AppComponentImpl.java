/*
 * Builds the application's dependency graph with Dagger's runtime helpers: the constructor wires
 * one Provider per dependency, from the Context through the HTTP client, API service, database
 * DAOs and repositories, and wraps the shared ones in DoubleCheck so each is created once per
 * component. Inner builder and subcomponent pairs, one per screen, read those outer providers when
 * constructed. When they inject, each hands its fragment a MapViewModelFactory keyed by view-model
 * class, plus the shared VideoPlayer or cache server where needed. The main-screen subcomponent
 * also gives MainFragment a MapFragmentFactory for its child fragments, while the application and
 * main activity are injected directly with worker factories, the signature set and the user config
 * store. The constructor is private, so instances come from builder().create(context).
 */
package app.di;

import app.security.SignatureSet;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.auth.ApiService;
import app.auth.AuthInterceptorProvider;
import app.auth.AuthInterceptor;
import app.data.gson.SeriesDaoFactory;
import app.data.gson.MovieDaoFactory;
import app.data.gson.UserConfigDaoFactory;
import app.data.gson.ServerDaoFactory;
import app.data.gson.AccessTokenDaoFactory;
import app.data.gson.SearchDaoFactory;
import app.data.gson.ProgramDaoFactory;
import app.data.gson.UserDaoFactory;
import app.data.gson.ChannelDaoFactory;
import app.data.gson.CategoryDaoFactory;
import app.data.gson.DatabaseFactory;
import app.data.gson.XmltvParserFactory;
import app.data.gson.GsonFactory;
import app.data.gson.OkHttpClientFactory;
import app.data.gson.RetrofitFactory;
import app.guide.sync.UserConfigStoreProvider;
import app.guide.sync.ThemeState;
import app.guide.sync.UserConfigStore;
import app.guide.sync.XmltvParser;
import app.media.api.VideoPlayer;
import app.media.player.PlayerProvider;
import app.prefs.PrefsStore;
import app.prefs.PreferencesStoreProvider;
import app.repository.AccountRepository;
import app.repository.AppRepository;
import app.repository.ChannelRepositoryProvider;
import app.repository.AuthRepository;
import app.repository.CategoryRepository;
import app.repository.ChannelRepository;
import app.repository.LocalMovieRepositoryProvider;
import app.repository.SyncRepositoryProvider;
import app.repository.LocalProgramRepositoryProvider;
import app.repository.AccountRepositoryProvider;
import app.repository.RemoteRepositoryProvider;
import app.repository.LocalMovieRepository;
import app.repository.LocalProgramRepository;
import app.repository.LocalSeriesRepository;
import app.repository.CategoryRepositoryProvider;
import app.repository.AuthRepositoryProvider;
import app.repository.SearchRepositoryProvider;
import app.repository.RemoteRepository;
import app.repository.SearchRepository;
import app.repository.AppRepositoryProvider;
import app.repository.LocalSeriesRepositoryProvider;
import app.repository.SyncRepository;

import com.danikula.videocache.HttpProxyCacheServer;
import com.welbera.androidiptv.app.IPTVApplication;
import com.welbera.androidiptv.app.MainActivity;
import com.welbera.androidiptv.auth.AuthFragment;
import com.welbera.androidiptv.auth.AuthViewModel;
import com.welbera.androidiptv.auth.AuthViewModelFactory;
import com.welbera.androidiptv.auth.inject.AuthComponent;
import com.welbera.androidiptv.login.LoginFragment;
import com.welbera.androidiptv.login.LoginViewModel;
import com.welbera.androidiptv.login.LoginViewModelFactory;
import com.welbera.androidiptv.login.inject.LoginFragmentInjector;
import com.welbera.androidiptv.main.MainFragment;
import com.welbera.androidiptv.main.MainViewModel;
import com.welbera.androidiptv.main.MainViewModelFactory;
import com.welbera.androidiptv.main.apps.AppsFragment;
import com.welbera.androidiptv.main.apps.AppsFragmentFactory;
import com.welbera.androidiptv.main.apps.AppsViewModel;
import com.welbera.androidiptv.main.apps.AppsViewModelFactory;
import com.welbera.androidiptv.main.apps.adapter.AppsPresenterProvider;
import com.welbera.androidiptv.main.catchup.ChannelsFragment;
import com.welbera.androidiptv.main.catchup.ChannelsFragmentFactory;
import com.welbera.androidiptv.main.catchup.ChannelsViewModel;
import com.welbera.androidiptv.main.catchup.ChannelsViewModelFactory;
import com.welbera.androidiptv.main.catchup.programs.ProgramsFragment;
import com.welbera.androidiptv.main.catchup.programs.ProgramsFragmentFactory;
import com.welbera.androidiptv.main.catchup.programs.ProgramsViewModel;
import com.welbera.androidiptv.main.catchup.programs.ProgramsViewModelFactory;
import com.welbera.androidiptv.main.catchup.programs.adapter.ProgramsPresenterProvider;
import com.welbera.androidiptv.main.guide.GuideFragment;
import com.welbera.androidiptv.main.guide.GuideFragmentFactory;
import com.welbera.androidiptv.main.guide.GuideViewModel;
import com.welbera.androidiptv.main.guide.GuideViewModelFactory;
import com.welbera.androidiptv.main.home.HomeFragment;
import com.welbera.androidiptv.main.home.HomeFragmentFactory;
import com.welbera.androidiptv.main.home.HomeViewModel;
import com.welbera.androidiptv.main.home.HomeViewModelFactory;
import com.welbera.androidiptv.main.home.presenter.HomePresenterProvider;
import com.welbera.androidiptv.main.inject.MainFragmentInjector;
import com.welbera.androidiptv.main.movies.MoviesFragment;
import com.welbera.androidiptv.main.movies.MoviesFragmentFactory;
import com.welbera.androidiptv.main.movies.MoviesViewModel;
import com.welbera.androidiptv.main.movies.MoviesViewModelFactory;
import com.welbera.androidiptv.main.movies.adapter.MovieAdapterProvider;
import com.welbera.androidiptv.main.navigation.categories.catchup.CatchupNavigationFactory;
import com.welbera.androidiptv.main.navigation.categories.catchup.CatchupNavigationFragment;
import com.welbera.androidiptv.main.navigation.categories.live.LiveNavigationFactory;
import com.welbera.androidiptv.main.navigation.categories.live.LiveNavigationFragment;
import com.welbera.androidiptv.main.navigation.categories.movies.MoviesNavigationFactory;
import com.welbera.androidiptv.main.navigation.categories.movies.MoviesNavigationFragment;
import com.welbera.androidiptv.main.navigation.categories.series.SeriesNavigationFactory;
import com.welbera.androidiptv.main.navigation.categories.series.SeriesNavigationFragment;
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapterProvider;
import com.welbera.androidiptv.main.navigation.date.DateNavigationFactory;
import com.welbera.androidiptv.main.navigation.date.DateNavigationFragment;
import com.welbera.androidiptv.main.navigation.date.DateNavigationViewModel;
import com.welbera.androidiptv.main.navigation.date.DateNavigationViewModelFactory;
import com.welbera.androidiptv.main.navigation.items.CategoriesNavigationViewModel;
import com.welbera.androidiptv.main.navigation.items.CategoriesNavigationViewModelFactory;
import com.welbera.androidiptv.main.navigation.main.MainNavigationFactory;
import com.welbera.androidiptv.main.navigation.main.MainNavigationFragment;
import com.welbera.androidiptv.main.navigation.main.MainNavigationViewModel;
import com.welbera.androidiptv.main.navigation.main.MainNavigationViewModelProvider;
import com.welbera.androidiptv.main.navigation.seasons.SeasonsNavigationFactory;
import com.welbera.androidiptv.main.navigation.seasons.SeasonsNavigationFragment;
import com.welbera.androidiptv.main.navigation.seasons.SeasonsNavigationViewModel;
import com.welbera.androidiptv.main.navigation.seasons.SeasonsNavigationViewModelFactory;
import com.welbera.androidiptv.main.search.SearchFragment;
import com.welbera.androidiptv.main.search.SearchFragmentFactory;
import com.welbera.androidiptv.main.search.SearchViewModel;
import com.welbera.androidiptv.main.search.SearchViewModelFactory;
import com.welbera.androidiptv.main.search.adapter.SearchResultAdapterProvider;
import com.welbera.androidiptv.main.series.SeriesFragment;
import com.welbera.androidiptv.main.series.SeriesFragmentProvider;
import com.welbera.androidiptv.main.series.SeriesViewModel;
import com.welbera.androidiptv.main.series.SeriesViewModelFactory;
import com.welbera.androidiptv.main.series.injection.SeriesAdapterFactory;
import com.welbera.androidiptv.main.series.episodes.EpisodesFragment;
import com.welbera.androidiptv.main.series.episodes.EpisodesViewModel;
import com.welbera.androidiptv.main.series.episodes.EpisodesViewModelFactory;
import com.welbera.androidiptv.main.series.episodes.EpisodesFragmentProvider;
import com.welbera.androidiptv.main.series.episodes.injection.EpisodesAdapterFactory;
import com.welbera.androidiptv.player.catchup.CatchupPlayerFragment;
import com.welbera.androidiptv.player.catchup.CatchupViewModel;
import com.welbera.androidiptv.player.catchup.CatchupViewModelFactory;
import com.welbera.androidiptv.player.catchup.injection.CatchupPlayerComponent;
import com.welbera.androidiptv.player.movies.MovieViewModel;
import com.welbera.androidiptv.player.movies.MoviePlayerFragment;
import com.welbera.androidiptv.player.movies.MovieViewModelFactory;
import com.welbera.androidiptv.player.movies.injection.MoviePlayerComponent;
import com.welbera.androidiptv.player.series.SeriesPlayerFragment;
import com.welbera.androidiptv.player.series.SeriesPlayerViewModel;
import com.welbera.androidiptv.player.series.SeriesPlayerViewModelFactory;
import com.welbera.androidiptv.player.series.injection.SeriesPlayerComponent;
import com.welbera.androidiptv.player.PlayerFragmentInjector;
import com.welbera.androidiptv.splash.SplashFragment;
import com.welbera.androidiptv.splash.SplashViewModel;
import com.welbera.androidiptv.splash.SplashViewModelFactory;
import com.welbera.androidiptv.splash.injection.SplashComponent;
import com.welbera.androidiptv.workmanager.ConfigWorker;
import com.welbera.androidiptv.workmanager.ConfigWorkerFactory_Factory;
import com.welbera.androidiptv.workmanager.MapWorkerFactory;
import com.welbera.androidiptv.workmanager.SyncWorker;
import com.welbera.androidiptv.workmanager.SyncWorkerFactory_Factory;
import com.welbera.dataprovider.local.DPDatabase;
import com.welbera.dataprovider.local.dao.ChannelDao;
import com.welbera.dataprovider.local.dao.UserDao;
import com.welbera.dataprovider.local.dao.ServerDao;
import com.welbera.dataprovider.local.dao.UserConfigDao;
import com.welbera.dataprovider.local.dao.AccessTokenDao;
import com.welbera.dataprovider.local.dao.CategoryDao;
import com.welbera.dataprovider.local.dao.MovieDao;
import com.welbera.dataprovider.local.dao.ProgramDao;
import com.welbera.dataprovider.local.dao.SearchDao;
import com.welbera.dataprovider.local.dao.SeriesDao;
import com.welbera.dataprovider.models.ThemeManifest;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;

import javax.inject.Provider;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AppComponentImpl implements AppComponent {

    /**
     * Wraps the Context given to the factory; every Context-based provider assigned in the
     * constructor reads it, from the database to the themes directory and the package name.
     */
    private Provider<Context> contextProvider;

    private Provider<ThemeState> themeStateProvider;

    private Provider<AuthInterceptor> authInterceptorProvider;

    private Provider<ApiService> apiServiceProvider;

    /**
     * Memoized pinner whose only consumer is the OkHttp client factory.
     */
    private Provider<okhttp3.CertificatePinner> certificatePinnerProvider;

    /**
     * Not memoized here; the same provider object is passed to the Retrofit factory and to the
     * XMLTV parser factory.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Memoized, so every DAO provider draws its DAO from the one DPDatabase built for this
     * component.
     */
    private Provider<DPDatabase> dpDatabaseProvider;

    private Provider<ProgramDao> programDaoProvider;

    private Provider<XmltvParser> xmltvParserProvider;

    /**
     * Read by the SyncWorker factory and by MainViewModel in the main subcomponent.
     */
    private Provider<SyncRepository> syncRepositoryProvider;

    private Provider<SyncWorker.SyncWorkerFactory> syncWorkerFactoryProvider;

    private Provider<AccessTokenDao> accessTokenDaoProvider;

    private Provider<UserConfigDao> userConfigDaoProvider;

    /**
     * Read by the app repository and the auth repository providers.
     */
    private Provider<String> packageNameProvider;

    private Provider<AppRepository> appRepositoryProvider;

    private Provider<ConfigWorker.ConfigWorkerFactory> configWorkerFactoryProvider;

    /**
     * Only consumed by the SignaturesProvider that feeds signatureSetProvider.
     */
    private Provider<List<String>> signatureHashesProvider;

    private Provider<SignatureSet> signatureSetProvider;

    private Provider<ThemeManifest> themeManifestProvider;

    private Provider<File> themesDirectoryProvider;

    /**
     * Read by the auth, login, main and splash view models and by inject(MainActivity).
     */
    private Provider<UserConfigStore> userConfigStoreProvider;

    private Provider<UserDao> userDaoProvider;

    private Provider<ServerDao> serverDaoProvider;

    /**
     * Memoized; the auth and login subcomponents both read it.
     */
    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<HttpProxyCacheServer> httpProxyCacheServerProvider;

    private Provider<Application> applicationProvider;

    /**
     * Memoized; MainViewModel and the date and seasons navigation view models take it.
     */
    private Provider<CoroutineExceptionHandler> exceptionHandlerProvider;

    private Provider<ChannelDao> channelDaoProvider;

    private Provider<ChannelRepository> channelRepositoryProvider;

    private Provider<MovieDao> movieDaoProvider;

    private Provider<SeriesDao> seriesDaoProvider;

    private Provider<CategoryDao> categoryDaoProvider;

    private Provider<CategoryRepository> categoryRepositoryProvider;

    private Provider<SearchDao> searchDaoProvider;

    /**
     * Only input to the PrefsStore provider.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<PrefsStore> prefsStoreProvider;

    /**
     * Memoized, so MainFragment and the catchup, movie and series player fragments all receive the
     * same VideoPlayer from one component.
     */
    private Provider<VideoPlayer> videoPlayerProvider;

    /**
     * Each create call builds a separate graph with its own set of memoized singletons, so two
     * components never share a database, repository or player.
     */
    private static final class AppComponentFactory implements AppComponent.Factory {
        private AppComponentFactory() {
        }

        @Override
        public AppComponent create(Context context) {
            // A null Context is rejected at once: throw null raises a NullPointerException,
            // instead of the failure surfacing later when a provider first reads the Context.
            if (context == null) {
                throw null;
            }
            return new AppComponentImpl(context);
        }
    }

    /**
     * Each build() returns a new AuthSubcomponentImpl, so its view-model provider is rebuilt per
     * call while the outer memoized repositories stay shared.
     */
    private final class AuthSubcomponentBuilder implements AuthComponent.AuthComponentFactory {
        private AuthSubcomponentBuilder() {
        }

        @Override
        public AuthComponent build() {
            return new AuthSubcomponentImpl();
        }
    }

    private final class AuthSubcomponentImpl implements AuthComponent {
        private Provider<AuthViewModel> viewModel;

        private AuthSubcomponentImpl() {
            // Both inputs are memoized on the outer component, so whatever they resolve to is the
            // same AuthRepository and UserConfigStore the login screen sees.
            this.viewModel = new AuthViewModelFactory(AppComponentImpl.this.authRepositoryProvider, AppComponentImpl.this.userConfigStoreProvider);
        }

        @Override
        public void injectFragment(AuthFragment authFragment) {
            // The raw (Provider) cast lets a Provider<AuthViewModel> sit in a map typed
            // Provider<ViewModel>; the map has exactly one entry, so this factory knows only
            // AuthViewModel.class. A new factory object is assigned on each inject call.
            authFragment.factory = new MapViewModelFactory(Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(AuthViewModel.class, (Provider) this.viewModel));
        }
    }

    private final class CatchupPlayerSubcomponentBuilder implements CatchupPlayerComponent.CatchupPlayerComponentFactory {
        private CatchupPlayerSubcomponentBuilder() {
        }

        @Override
        public CatchupPlayerComponent build() {
            return new CatchupPlayerSubcomponentImpl();
        }
    }

    /**
     * Mirrors the other single-view-model subcomponents, with the extra step of injecting the
     * shared player.
     */
    private final class CatchupPlayerSubcomponentImpl implements CatchupPlayerComponent {
        private Provider<AccountRepository> accountRepository;
        private Provider<CatchupViewModel> viewModel;

        private CatchupPlayerSubcomponentImpl() {
            // Builds its own AccountRepositoryProvider from the outer user and server DAO
            // providers; the main, movie player and series player subcomponents each build a
            // separate one the same way, and none is wrapped in DoubleCheck.
            this.accountRepository = new AccountRepositoryProvider(AppComponentImpl.this.userDaoProvider, AppComponentImpl.this.serverDaoProvider);
            this.viewModel = new CatchupViewModelFactory(this.accountRepository);
        }

        @Override
        public void injectFragment(CatchupPlayerFragment catchupPlayerFragment) {
            catchupPlayerFragment.factory = new MapViewModelFactory(Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(CatchupViewModel.class, (Provider) this.viewModel));
            // PlayerFragmentInjector sets the player on the fragment; because videoPlayerProvider
            // is memoized, this is the same instance MainFragment receives.
            PlayerFragmentInjector.injectFragmentField(catchupPlayerFragment, AppComponentImpl.this.videoPlayerProvider.get());
        }
    }

    private final class LoginSubcomponentBuilder implements LoginFragmentInjector.ComponentBuilder {
        private LoginSubcomponentBuilder() {
        }

        @Override
        public LoginFragmentInjector create() {
            return new LoginSubcomponentImpl();
        }
    }

    /**
     * Same shape as the auth subcomponent, keyed by LoginViewModel instead; it also uses the outer
     * AuthRepository and UserConfigStore providers.
     */
    private final class LoginSubcomponentImpl implements LoginFragmentInjector {
        private Provider<LoginViewModel> viewModel;

        private LoginSubcomponentImpl() {
            this.viewModel = new LoginViewModelFactory(AppComponentImpl.this.authRepositoryProvider, AppComponentImpl.this.userConfigStoreProvider);
        }

        @Override
        public void inject(LoginFragment loginFragment) {
            loginFragment.factory = new MapViewModelFactory(Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(LoginViewModel.class, (Provider) this.viewModel));
        }
    }

    private final class MainSubcomponentBuilder implements MainFragmentInjector.ComponentBuilder {
        private MainSubcomponentBuilder() {
        }

        @Override
        public MainFragmentInjector create() {
            return new MainSubcomponentImpl();
        }
    }

    /**
     * Holds the providers for the main screen's fourteen view models and sixteen child fragments.
     * Everything is wired once in the constructor, and inject only assembles maps from these
     * fields.
     */
    private final class MainSubcomponentImpl implements MainFragmentInjector {
        private Provider<LocalProgramRepository> localProgramRepository;
        private Provider<AccountRepository> accountRepository;
        private Provider<MainViewModel> mainViewModel;
        private Provider<RemoteRepository> remoteRepository;
        private Provider<AppsViewModel> appsViewModel;
        private Provider<ChannelsViewModel> channelsViewModel;
        private Provider<ProgramsViewModel> programsViewModel;
        private Provider<GuideViewModel> guideViewModel;
        private Provider<HomeViewModel> homeViewModel;
        private Provider<LocalMovieRepository> localMovieRepository;
        private Provider<MoviesViewModel> moviesViewModel;
        private Provider<LocalSeriesRepository> localSeriesRepository;
        private Provider<SeriesViewModel> seriesViewModel;
        private Provider<EpisodesViewModel> episodesViewModel;
        private Provider<CategoriesNavigationViewModel> categoriesNavigationViewModel;
        private Provider<DateNavigationViewModel> dateNavigationViewModel;
        private Provider<SeasonsNavigationViewModel> seasonsNavigationViewModel;
        private Provider<SearchRepository> searchRepository;
        private Provider<SearchViewModel> searchViewModel;
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;
        private Provider<MapViewModelFactory> viewModelFactory;
        private Provider<AppsFragment> appsFragment;
        private Provider<ChannelsFragment> channelsFragment;
        private Provider<ProgramsFragment> programsFragment;
        private Provider<GuideFragment> guideFragment;
        private Provider<HomeFragment> homeFragment;
        private Provider<MoviesFragment> moviesFragment;
        private Provider<SeriesFragment> seriesFragment;
        private Provider<EpisodesFragment> episodesFragment;
        private Provider<MainNavigationFragment> mainNavigationFragment;
        private Provider<CatchupNavigationFragment> catchupNavigationFragment;
        private Provider<LiveNavigationFragment> liveNavigationFragment;
        private Provider<MoviesNavigationFragment> moviesNavigationFragment;
        private Provider<SeriesNavigationFragment> seriesNavigationFragment;
        private Provider<DateNavigationFragment> dateNavigationFragment;
        private Provider<SeasonsNavigationFragment> seasonsNavigationFragment;
        private Provider<SearchFragment> searchFragment;

        /**
         * Order matters: each factory captures the field values it is given at construction, so
         * repositories are assigned before the view-model factories that take them, and
         * viewModelFactory before every fragment factory. Moving an assignment later would leave a
         * null captured.
         */
        private MainSubcomponentImpl() {
            // The program repository needs the access-token DAO, the interceptor and the program
            // DAO, all assigned by the outer constructor before any subcomponent exists.
            this.localProgramRepository = new LocalProgramRepositoryProvider(AppComponentImpl.this.accessTokenDaoProvider, AppComponentImpl.this.authInterceptorProvider, AppComponentImpl.this.programDaoProvider);
            this.accountRepository = new AccountRepositoryProvider(AppComponentImpl.this.userDaoProvider, AppComponentImpl.this.serverDaoProvider);
            // The only view model memoized inside this subcomponent: repeated get() calls return
            // one MainViewModel until a new MainSubcomponentImpl is created. The other view-model
            // providers here are plain and add no caching.
            this.mainViewModel = DoubleCheck.provider(new MainViewModelFactory(AppComponentImpl.this.applicationProvider, AppComponentImpl.this.syncRepositoryProvider, this.localProgramRepository, this.accountRepository, AppComponentImpl.this.exceptionHandlerProvider, AppComponentImpl.this.userConfigStoreProvider));
            // One RemoteRepositoryProvider feeds ten view-model factories in this subcomponent:
            // apps, channels, programs, home, movies, series, episodes, date navigation, seasons
            // navigation and search.
            this.remoteRepository = new RemoteRepositoryProvider(AppComponentImpl.this.accessTokenDaoProvider, AppComponentImpl.this.authInterceptorProvider, AppComponentImpl.this.apiServiceProvider);
            this.appsViewModel = new AppsViewModelFactory(this.remoteRepository, AppComponentImpl.this.appRepositoryProvider);
            this.channelsViewModel = new ChannelsViewModelFactory(AppComponentImpl.this.channelRepositoryProvider, this.remoteRepository);
            this.programsViewModel = new ProgramsViewModelFactory(this.remoteRepository);
            this.guideViewModel = new GuideViewModelFactory(AppComponentImpl.this.channelRepositoryProvider);
            this.homeViewModel = new HomeViewModelFactory(AppComponentImpl.this.appRepositoryProvider, this.remoteRepository);
            this.localMovieRepository = new LocalMovieRepositoryProvider(AppComponentImpl.this.accessTokenDaoProvider, AppComponentImpl.this.authInterceptorProvider, AppComponentImpl.this.movieDaoProvider, AppComponentImpl.this.apiServiceProvider);
            this.moviesViewModel = new MoviesViewModelFactory(this.localMovieRepository, this.remoteRepository);
            this.localSeriesRepository = new LocalSeriesRepositoryProvider(AppComponentImpl.this.accessTokenDaoProvider, AppComponentImpl.this.authInterceptorProvider, AppComponentImpl.this.seriesDaoProvider);
            this.seriesViewModel = new SeriesViewModelFactory(this.remoteRepository, this.localSeriesRepository);
            this.episodesViewModel = new EpisodesViewModelFactory(this.remoteRepository);
            this.categoriesNavigationViewModel = new CategoriesNavigationViewModelFactory(AppComponentImpl.this.categoryRepositoryProvider);
            this.dateNavigationViewModel = new DateNavigationViewModelFactory(this.remoteRepository, AppComponentImpl.this.exceptionHandlerProvider);
            this.seasonsNavigationViewModel = new SeasonsNavigationViewModelFactory(this.remoteRepository, AppComponentImpl.this.exceptionHandlerProvider);
            this.searchRepository = new SearchRepositoryProvider(AppComponentImpl.this.accessTokenDaoProvider, AppComponentImpl.this.authInterceptorProvider, AppComponentImpl.this.searchDaoProvider);
            this.searchViewModel = new SearchViewModelFactory(this.searchRepository, this.remoteRepository, AppComponentImpl.this.channelRepositoryProvider);
            // Builds a Provider of the whole class-to-provider map; the expected size of 14
            // matches the fourteen puts that follow, one per view-model class.
            MapProviderFactory.Builder builder = MapProviderFactory.builder(14);
            builder.put(MainViewModel.class, this.mainViewModel);
            builder.put(AppsViewModel.class, this.appsViewModel);
            builder.put(ChannelsViewModel.class, this.channelsViewModel);
            builder.put(ProgramsViewModel.class, this.programsViewModel);
            builder.put(GuideViewModel.class, this.guideViewModel);
            builder.put(HomeViewModel.class, this.homeViewModel);
            builder.put(MoviesViewModel.class, this.moviesViewModel);
            builder.put(SeriesViewModel.class, this.seriesViewModel);
            builder.put(EpisodesViewModel.class, this.episodesViewModel);
            // MainNavigationViewModel has no field here; its provider is the static instance
            // returned by getInstance(), placed both in this map and in the one built in inject.
            builder.put(MainNavigationViewModel.class, MainNavigationViewModelProvider.getInstance());
            builder.put(CategoriesNavigationViewModel.class, this.categoriesNavigationViewModel);
            builder.put(DateNavigationViewModel.class, this.dateNavigationViewModel);
            builder.put(SeasonsNavigationViewModel.class, this.seasonsNavigationViewModel);
            builder.put(SearchViewModel.class, this.searchViewModel);
            // Stored as a provider of the map so that the factory provider below can resolve it.
            this.viewModelProviders = builder.build();
            // This single factory provider is passed to all sixteen child fragment factories
            // below.
            this.viewModelFactory = new ViewModelFactoryProvider(this.viewModelProviders);
            // Presenter providers come from static create() or getInstance() calls, so they are
            // not stored in fields.
            this.appsFragment = new AppsFragmentFactory(AppsPresenterProvider.create(), this.viewModelFactory);
            this.channelsFragment = new ChannelsFragmentFactory(this.viewModelFactory, com.welbera.androidiptv.main.catchup.adapter.CatchupPresenterProvider.create());
            this.programsFragment = new ProgramsFragmentFactory(this.viewModelFactory, ProgramsPresenterProvider.create());
            this.guideFragment = new GuideFragmentFactory(this.viewModelFactory);
            this.homeFragment = new HomeFragmentFactory(this.viewModelFactory, HomePresenterProvider.create());
            this.moviesFragment = new MoviesFragmentFactory(this.viewModelFactory, MovieAdapterProvider.getInstance());
            this.seriesFragment = new SeriesFragmentProvider(this.viewModelFactory, SeriesAdapterFactory.getInstance());
            this.episodesFragment = new EpisodesFragmentProvider(this.viewModelFactory, EpisodesAdapterFactory.getInstance());
            // MenuAdapterProvider.getInstance() is called once per navigation fragment factory.
            // Whether those calls return the same provider depends on that class.
            this.mainNavigationFragment = new MainNavigationFactory(this.viewModelFactory, MenuAdapterProvider.getInstance());
            this.catchupNavigationFragment = new CatchupNavigationFactory(this.viewModelFactory, MenuAdapterProvider.getInstance());
            this.liveNavigationFragment = new LiveNavigationFactory(this.viewModelFactory, MenuAdapterProvider.getInstance());
            this.moviesNavigationFragment = new MoviesNavigationFactory(this.viewModelFactory, MenuAdapterProvider.getInstance());
            this.seriesNavigationFragment = new SeriesNavigationFactory(this.viewModelFactory, MenuAdapterProvider.getInstance());
            this.dateNavigationFragment = new DateNavigationFactory(this.viewModelFactory, MenuAdapterProvider.getInstance());
            this.seasonsNavigationFragment = new SeasonsNavigationFactory(this.viewModelFactory, MenuAdapterProvider.getInstance());
            this.searchFragment = new SearchFragmentFactory(this.viewModelFactory, SearchResultAdapterProvider.getInstance());
        }

        /**
         * Gives MainFragment its own MapViewModelFactory, built from a fresh map holding the same
         * fourteen provider entries. This factory object is separate from the one the child
         * fragments receive through viewModelFactory, but because the entries are the same
         * providers, MainViewModel resolves to the one memoized instance through either.
         */
        @Override
        public void inject(MainFragment mainFragment) {
            // Expected size 14, matching the entries below and the map built in the constructor.
            MapBuilder builder = MapBuilder.newMapBuilder(14);
            builder.put(MainViewModel.class, this.mainViewModel);
            builder.put(AppsViewModel.class, this.appsViewModel);
            builder.put(ChannelsViewModel.class, this.channelsViewModel);
            builder.put(ProgramsViewModel.class, this.programsViewModel);
            builder.put(GuideViewModel.class, this.guideViewModel);
            builder.put(HomeViewModel.class, this.homeViewModel);
            builder.put(MoviesViewModel.class, this.moviesViewModel);
            builder.put(SeriesViewModel.class, this.seriesViewModel);
            builder.put(EpisodesViewModel.class, this.episodesViewModel);
            builder.put(MainNavigationViewModel.class, MainNavigationViewModelProvider.getInstance());
            builder.put(CategoriesNavigationViewModel.class, this.categoriesNavigationViewModel);
            builder.put(DateNavigationViewModel.class, this.dateNavigationViewModel);
            builder.put(SeasonsNavigationViewModel.class, this.seasonsNavigationViewModel);
            builder.put(SearchViewModel.class, this.searchViewModel);
            // Assigned before the player and fragment factory; inject reassigns the field each
            // time it is called.
            mainFragment.factory = new MapViewModelFactory(builder.build());
            // Resolved here but not injected into the fragment.
            AppComponentImpl.this.prefsStoreProvider.get();
            // The same memoized VideoPlayer that the three player subcomponents inject.
            mainFragment.mediaPlayer = AppComponentImpl.this.videoPlayerProvider.get();
            // Maps each child fragment class to its provider; 16 is the expected size and matches
            // the puts below.
            MapBuilder builder2 = MapBuilder.newMapBuilder(16);
            builder2.put(AppsFragment.class, this.appsFragment);
            builder2.put(ChannelsFragment.class, this.channelsFragment);
            builder2.put(ProgramsFragment.class, this.programsFragment);
            builder2.put(GuideFragment.class, this.guideFragment);
            builder2.put(HomeFragment.class, this.homeFragment);
            builder2.put(MoviesFragment.class, this.moviesFragment);
            builder2.put(SeriesFragment.class, this.seriesFragment);
            builder2.put(EpisodesFragment.class, this.episodesFragment);
            builder2.put(MainNavigationFragment.class, this.mainNavigationFragment);
            builder2.put(CatchupNavigationFragment.class, this.catchupNavigationFragment);
            builder2.put(LiveNavigationFragment.class, this.liveNavigationFragment);
            builder2.put(MoviesNavigationFragment.class, this.moviesNavigationFragment);
            builder2.put(SeriesNavigationFragment.class, this.seriesNavigationFragment);
            builder2.put(DateNavigationFragment.class, this.dateNavigationFragment);
            builder2.put(SeasonsNavigationFragment.class, this.seasonsNavigationFragment);
            builder2.put(SearchFragment.class, this.searchFragment);
            // MapFragmentFactory receives providers, not built fragments, so no child fragment is
            // instantiated during inject.
            mainFragment.fragmentFactory = new MapFragmentFactory(builder2.build());
        }
    }

    /**
     * Each create() yields a new MoviePlayerSubcomponentImpl with freshly built repository
     * providers.
     */
    private final class MoviePlayerSubcomponentBuilder implements MoviePlayerComponent.MoviePlayerComponentFactory {
        private MoviePlayerSubcomponentBuilder() {
        }

        @Override
        public MoviePlayerComponent create() {
            return new MoviePlayerSubcomponentImpl();
        }
    }

    /**
     * Wires MovieViewModel from three repositories and injects the shared player.
     */
    private final class MoviePlayerSubcomponentImpl implements MoviePlayerComponent {
        private Provider<LocalMovieRepository> localMovieRepository;
        private Provider<AccountRepository> accountRepository;
        private Provider<RemoteRepository> remoteMovieRepository;
        private Provider<MovieViewModel> movieViewModel;

        private MoviePlayerSubcomponentImpl() {
            // Local, account and remote repository providers are built the same way as in the main
            // subcomponent but are separate objects, not shared with it.
            this.localMovieRepository = new LocalMovieRepositoryProvider(AppComponentImpl.this.accessTokenDaoProvider, AppComponentImpl.this.authInterceptorProvider, AppComponentImpl.this.movieDaoProvider, AppComponentImpl.this.apiServiceProvider);
            this.accountRepository = new AccountRepositoryProvider(AppComponentImpl.this.userDaoProvider, AppComponentImpl.this.serverDaoProvider);
            this.remoteMovieRepository = new RemoteRepositoryProvider(AppComponentImpl.this.accessTokenDaoProvider, AppComponentImpl.this.authInterceptorProvider, AppComponentImpl.this.apiServiceProvider);
            this.movieViewModel = new MovieViewModelFactory(this.localMovieRepository, this.accountRepository, this.remoteMovieRepository);
        }

        @Override
        public void inject(MoviePlayerFragment moviePlayerFragment) {
            // Single-entry map, so this factory serves only MovieViewModel.class.
            moviePlayerFragment.factory = new MapViewModelFactory(Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MovieViewModel.class, (Provider) this.movieViewModel));
            PlayerFragmentInjector.injectFragmentField(moviePlayerFragment, AppComponentImpl.this.videoPlayerProvider.get());
        }
    }

    private final class SeriesPlayerSubcomponentBuilder implements SeriesPlayerComponent.SeriesPlayerComponentFactory {
        private SeriesPlayerSubcomponentBuilder() {
        }

        @Override
        public SeriesPlayerComponent build() {
            return new SeriesPlayerSubcomponentImpl();
        }
    }

    /**
     * The smallest player subcomponent: only an account repository feeds its view model.
     */
    private final class SeriesPlayerSubcomponentImpl implements SeriesPlayerComponent {
        private Provider<AccountRepository> accountRepository;
        private Provider<SeriesPlayerViewModel> seriesViewModel;

        private SeriesPlayerSubcomponentImpl() {
            this.accountRepository = new AccountRepositoryProvider(AppComponentImpl.this.userDaoProvider, AppComponentImpl.this.serverDaoProvider);
            this.seriesViewModel = new SeriesPlayerViewModelFactory(this.accountRepository);
        }

        @Override
        public void injectFragment(SeriesPlayerFragment seriesPlayerFragment) {
            // Single-entry map keyed by SeriesPlayerViewModel.class; the shared player is set
            // right after.
            seriesPlayerFragment.factory = new MapViewModelFactory(Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SeriesPlayerViewModel.class, (Provider) this.seriesViewModel));
            PlayerFragmentInjector.injectFragmentField(seriesPlayerFragment, AppComponentImpl.this.videoPlayerProvider.get());
        }
    }

    private final class SplashSubcomponentBuilder implements SplashComponent.SplashComponentFactory {
        private SplashSubcomponentBuilder() {
        }

        @Override
        public SplashComponent create() {
            return new SplashSubcomponentImpl();
        }
    }

    /**
     * Wires SplashViewModel from the shared UserConfigStore and hands the fragment the proxy cache
     * server.
     */
    private final class SplashSubcomponentImpl implements SplashComponent {
        private Provider<SplashViewModel> splashViewModel;

        private SplashSubcomponentImpl() {
            this.splashViewModel = new SplashViewModelFactory(AppComponentImpl.this.userConfigStoreProvider);
        }

        @Override
        public void inject(SplashFragment splashFragment) {
            splashFragment.factory = new MapViewModelFactory(Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SplashViewModel.class, (Provider) this.splashViewModel));
            // The proxy cache server is memoized on the outer component and built from the
            // Context; splash is the only injector here that hands it out.
            splashFragment.server = AppComponentImpl.this.httpProxyCacheServerProvider.get();
        }
    }

    /**
     * Assigns fields in dependency order: each factory is constructed with Provider objects
     * already stored, so moving an assignment below its first use would hand null to that factory.
     * Providers wrapped in DoubleCheck.provider cache their first result for the life of this
     * component; the rest are passed along unwrapped.
     */
    private AppComponentImpl(Context context) {
        // InstanceFactory returns this same Context on every get().
        this.contextProvider = InstanceFactory.create(context);
        // Its result feeds only the Retrofit factory below.
        this.themeStateProvider = new DebugConfigProvider(this.contextProvider);
        // Memoized, so the OkHttp client and every repository provider taking
        // authInterceptorProvider resolve to one AuthInterceptor.
        this.authInterceptorProvider = DoubleCheck.provider(AuthInterceptorProvider.getInstance());
        this.certificatePinnerProvider = DoubleCheck.provider(new CertificatePinnerProvider());
        // The pinner must be assigned first because the client factory captures it here.
        this.okHttpClientProvider = new OkHttpClientFactory(this.authInterceptorProvider, this.certificatePinnerProvider);
        // The API service combines a base URL provider, the client provider, the
        // GsonFactory.create() result and the theme state provider.
        this.apiServiceProvider = new RetrofitFactory(new BaseUrlProvider(), this.okHttpClientProvider, GsonFactory.create(), this.themeStateProvider);
        // One database per component; every DAO factory below takes this memoized provider.
        this.dpDatabaseProvider = DoubleCheck.provider(new DatabaseFactory(this.contextProvider));
        this.programDaoProvider = new ProgramDaoFactory(this.dpDatabaseProvider);
        // The parser takes the program DAO, so programDaoProvider is assigned on the line before.
        this.xmltvParserProvider = new XmltvParserFactory(this.okHttpClientProvider, XmltvUrlProvider.SingletonHolder.instance, this.programDaoProvider);
        // Unlike most repositories, the sync repository takes the database provider itself
        // alongside the API service, parser and interceptor.
        this.syncRepositoryProvider = new SyncRepositoryProvider(this.apiServiceProvider, this.dpDatabaseProvider, this.xmltvParserProvider, this.authInterceptorProvider);
        // Registered under SyncWorker.class in inject(IPTVApplication).
        this.syncWorkerFactoryProvider = new SyncWorkerFactory_Factory(this.syncRepositoryProvider);
        this.accessTokenDaoProvider = new AccessTokenDaoFactory(this.dpDatabaseProvider);
        this.userConfigDaoProvider = new UserConfigDaoFactory(this.dpDatabaseProvider);
        this.packageNameProvider = new PackageNameProvider(this.contextProvider);
        // Needs both the access-token and user-config DAOs plus the package name, all assigned
        // just above.
        this.appRepositoryProvider = new AppRepositoryProvider(this.apiServiceProvider, this.authInterceptorProvider, this.accessTokenDaoProvider, this.userConfigDaoProvider, this.packageNameProvider);
        // Registered under ConfigWorker.class in inject(IPTVApplication).
        this.configWorkerFactoryProvider = new ConfigWorkerFactory_Factory(this.appRepositoryProvider);
        this.signatureHashesProvider = new PackageSignatureHashesProvider(this.contextProvider);
        // Memoized: the first get(), which happens in inject(MainActivity), computes the
        // SignatureSet from the package signature hashes, and later calls reuse it.
        this.signatureSetProvider = DoubleCheck.provider(new SignaturesProvider(this.signatureHashesProvider));
        this.themesDirectoryProvider = new ThemesDirectoryProvider(this.contextProvider);
        // Memoized before the user config store is built, since that store captures this provider.
        this.themeManifestProvider = DoubleCheck.provider(new ThemeManifestProvider(this.contextProvider));
        // Scoped, so MainActivity.configSelector and every view model that takes UserConfigStore
        // share one instance. It is built from the user config DAO, the themes directory and the
        // scoped manifest, which are all assigned above.
        this.userConfigStoreProvider = DoubleCheck.provider(new UserConfigStoreProvider(this.userConfigDaoProvider, this.themesDirectoryProvider, this.themeManifestProvider));
        this.userDaoProvider = new UserDaoFactory(this.dpDatabaseProvider);
        this.serverDaoProvider = new ServerDaoFactory(this.dpDatabaseProvider);
        // Memoized, so the auth and login screens share one AuthRepository; it needs the user,
        // server and access-token DAOs, the interceptor, the package name and the API service, all
        // assigned above.
        this.authRepositoryProvider = DoubleCheck.provider(new AuthRepositoryProvider(this.userDaoProvider, this.serverDaoProvider, this.accessTokenDaoProvider, this.authInterceptorProvider, this.packageNameProvider, this.apiServiceProvider));
        // Memoized; resolved only by the splash subcomponent.
        this.httpProxyCacheServerProvider = DoubleCheck.provider(new VideoCacheProvider(this.contextProvider));
        this.applicationProvider = new ApplicationProvider(this.contextProvider);
        // Wraps a static holder instance; the one handler is shared by MainViewModel and the date
        // and seasons navigation view models.
        this.exceptionHandlerProvider = DoubleCheck.provider(ErrorHandlerProvider.SingletonHolder.instance);
        this.channelDaoProvider = new ChannelDaoFactory(this.dpDatabaseProvider);
        // Memoized; the channels, guide and search view models all read it.
        this.channelRepositoryProvider = DoubleCheck.provider(new ChannelRepositoryProvider(this.channelDaoProvider));
        this.movieDaoProvider = new MovieDaoFactory(this.dpDatabaseProvider);
        this.seriesDaoProvider = new SeriesDaoFactory(this.dpDatabaseProvider);
        this.categoryDaoProvider = new CategoryDaoFactory(this.dpDatabaseProvider);
        // Memoized; only the categories navigation view model reads it.
        this.categoryRepositoryProvider = DoubleCheck.provider(new CategoryRepositoryProvider(this.categoryDaoProvider));
        this.searchDaoProvider = new SearchDaoFactory(this.dpDatabaseProvider);
        this.sharedPreferencesProvider = DoubleCheck.provider(new PreferencesProvider(this.contextProvider));
        // Built on the memoized SharedPreferences; the only resolution shown is in
        // inject(MainFragment).
        this.prefsStoreProvider = DoubleCheck.provider(new PreferencesStoreProvider(this.sharedPreferencesProvider));
        // Memoized so every fragment that is injected with a player gets the same instance.
        this.videoPlayerProvider = DoubleCheck.provider(PlayerProvider.getInstance());
    }

    /**
     * Static entry point; each call returns a new factory, and each factory create builds a new
     * component.
     */
    public static AppComponent.Factory builder() {
        return new AppComponentFactory();
    }

    /**
     * Each subcomponent accessor returns a new builder, and each builder call returns a new
     * subcomponent, so per-screen providers are rebuilt each time while the outer memoized
     * providers stay shared.
     */
    @Override
    public AuthComponent.AuthComponentFactory authComponentFactory() {
        return new AuthSubcomponentBuilder();
    }

    @Override
    public SplashComponent.SplashComponentFactory splashComponentFactory() {
        return new SplashSubcomponentBuilder();
    }

    @Override
    public CatchupPlayerComponent.CatchupPlayerComponentFactory catchupPlayerComponentFactory() {
        return new CatchupPlayerSubcomponentBuilder();
    }

    @Override
    public MoviePlayerComponent.MoviePlayerComponentFactory moviePlayerComponentFactory() {
        return new MoviePlayerSubcomponentBuilder();
    }

    @Override
    public MainFragmentInjector.ComponentBuilder mainComponentFactory() {
        return new MainSubcomponentBuilder();
    }

    @Override
    public LoginFragmentInjector.ComponentBuilder loginComponentFactory() {
        return new LoginSubcomponentBuilder();
    }

    @Override
    public SeriesPlayerComponent.SeriesPlayerComponentFactory seriesPlayerComponentFactory() {
        return new SeriesPlayerSubcomponentBuilder();
    }

    /**
     * Installs a MapWorkerFactory keyed by worker class; the map has exactly two entries,
     * SyncWorker and ConfigWorker, so only those two worker types are wired here.
     */
    @Override
    public void inject(IPTVApplication iPTVApplication) {
        MapBuilder builder = MapBuilder.newMapBuilder(2);
        builder.put(SyncWorker.class, this.syncWorkerFactoryProvider);
        builder.put(ConfigWorker.class, this.configWorkerFactoryProvider);
        iPTVApplication.workerFactory = new MapWorkerFactory(builder.build());
    }

    /**
     * Both values come from memoized providers, so repeated injections hand MainActivity the same
     * SignatureSet and UserConfigStore.
     */
    @Override
    public void inject(MainActivity mainActivity) {
        mainActivity.startupTask = this.signatureSetProvider.get();
        mainActivity.configSelector = this.userConfigStoreProvider.get();
    }
}
