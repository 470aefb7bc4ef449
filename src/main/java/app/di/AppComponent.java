package app.di;

import android.content.Context;

import com.welbera.androidiptv.app.IPTVApplication;
import com.welbera.androidiptv.app.MainActivity;
import com.welbera.androidiptv.auth.inject.AuthComponent;
import com.welbera.androidiptv.login.inject.LoginFragmentInjector;
import com.welbera.androidiptv.main.inject.MainFragmentInjector;
import com.welbera.androidiptv.player.catchup.injection.CatchupPlayerComponent;
import com.welbera.androidiptv.player.movies.injection.MoviePlayerComponent;
import com.welbera.androidiptv.player.series.injection.SeriesPlayerComponent;
import com.welbera.androidiptv.splash.injection.SplashComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Root graph, obtained through Factory. Each feature graph comes from one of the factory accessors
 * below.
 */
public interface AppComponent {

    /**
     * Represents the {@link AppComponent} factory interface.
     */
    interface Factory {
        /**
         * The only shown way to obtain an AppComponent; it needs a non-null Context.
         */
        @NotNull AppComponent create(@NotNull Context context);
    }

    /**
     * Injector method for {@link IPTVApplication}.
     */
    void inject(@NotNull IPTVApplication iptvApplication);

    /**
     * Injector method for {@link MainActivity}.
     */
    void inject(@NotNull MainActivity mainActivity);

    /**
     * Sub component factory for {@link SeriesPlayerComponent.SeriesPlayerComponentFactory}
     */
    @NotNull SeriesPlayerComponent.SeriesPlayerComponentFactory seriesPlayerComponentFactory();

    /**
     * Sub component factory for {@link CatchupPlayerComponent.CatchupPlayerComponentFactory}
     */
    @NotNull CatchupPlayerComponent.CatchupPlayerComponentFactory catchupPlayerComponentFactory();

    /**
     * Sub component factory for {@link AuthComponent.AuthComponentFactory}
     */
    @NotNull AuthComponent.AuthComponentFactory authComponentFactory();

    /**
     * Sub component factory for {@link SplashComponent.SplashComponentFactory}
     */
    @NotNull SplashComponent.SplashComponentFactory splashComponentFactory();

    /**
     * Sub component factory for {@link LoginFragmentInjector.ComponentBuilder}
     */
    @NotNull LoginFragmentInjector.ComponentBuilder loginComponentFactory();

    /**
     * Sub component factory for {@link MainFragmentInjector.ComponentBuilder}
     */
    @NotNull MainFragmentInjector.ComponentBuilder mainComponentFactory();

    /**
     * Sub component factory for {@link MoviePlayerComponent.MoviePlayerComponentFactory}
     */
    @NotNull MoviePlayerComponent.MoviePlayerComponentFactory moviePlayerComponentFactory();
}
