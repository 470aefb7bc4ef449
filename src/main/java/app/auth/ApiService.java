package app.auth;

import com.welbera.dataprovider.models.AppConfig;
import com.welbera.dataprovider.models.AppItem;
import com.welbera.dataprovider.models.AppNotification;
import com.welbera.dataprovider.models.Catchup;
import com.welbera.dataprovider.models.Category;
import com.welbera.dataprovider.models.Channel;
import com.welbera.dataprovider.models.LoginResponse;
import com.welbera.dataprovider.models.Movie;
import com.welbera.dataprovider.models.MovieInfo;
import com.welbera.dataprovider.models.Profile;
import com.welbera.dataprovider.models.Response;
import com.welbera.dataprovider.models.Season;
import com.welbera.dataprovider.models.Series;
import com.welbera.dataprovider.models.SeriesInfo;
import com.welbera.dataprovider.models.Trending;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.Map;

import m.J.e_2;
import m.J.l_2;
import m.J.p;
import m.J.q;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Paths carry no leading slash, and several embed a fixed type filter. Methods taking appId bind
 * it to the name app_id.
 */
public interface ApiService {

    /**
     * login is the only call taking credentials; username and password are bound to their own
     * names alongside app_id.
     */
    @m.J.d_2
    @l_2("api/auth/login")
    @Nullable
    Object login(
            @q("app_id") @NotNull String appId,
            @m.J.b("username") @NotNull String username,
            @m.J.b("password") @NotNull String password,
            @NotNull d_2<? super LoginResponse> continuation
    );

    /**
     * Takes no appId, like the category and stream lists; only the path selects the data.
     */
    @e_2("api/profile")
    @Nullable
    Object getProfile(
            @NotNull d_2<? super Response<Profile>> continuation
    );

    @e_2("api/notifications")
    @Nullable
    Object getNotifications(
            @q("app_id") @NotNull String appId,
            @NotNull d_2<? super Response<List<AppNotification>>> continuation
    );

    /**
     * The type filter is fixed in the path string, so live, movie and series each need their own
     * method; a new type means a new method.
     */
    @e_2("api/stream-categories?type=live")
    @Nullable
    Object getLiveCategories(
            @NotNull d_2<? super Response<List<Category>>> continuation
    );

    @e_2("api/streams?type=live")
    @Nullable
    Object getLiveChannels(
            @NotNull d_2<? super Response<List<Channel>>> continuation
    );

    /**
     * stream_id fills {id}; the result maps String keys to lists of Catchup.
     */
    @e_2("api/streams/catchups/{id}")
    @Nullable
    Object getCatchups(
            @p("id") int stream_id,
            @NotNull d_2<? super Response<Map<String, List<Catchup>>>> continuation
    );

    @e_2("api/stream-categories?type=movie")
    @Nullable
    Object getMovieCategories(
            @NotNull d_2<? super Response<List<Category>>> continuation
    );

    @e_2("api/streams?type=movie")
    @Nullable
    Object getMovies(
            @NotNull d_2<? super Response<List<Movie>>> continuation
    );

    @e_2("api/stream-categories?type=series")
    @Nullable
    Object getSeriesCategories(
            @NotNull d_2<? super Response<List<Category>>> continuation
    );

    @e_2("api/streams?type=series")
    @Nullable
    Object getSeries(
            @NotNull d_2<? super Response<List<Series>>> continuation
    );

    /**
     * Uses the same id as getSeriesInfo but a different path: data returns the list of seasons,
     * info returns a SeriesInfo.
     */
    @e_2("api/series/data/{id}")
    @Nullable
    Object getSeriesSeasons(
            @p("id") int seriesId,
            @NotNull d_2<? super Response<List<Season>>> continuation
    );

    @e_2("api/series/info/{id}")
    @Nullable
    Object getSeriesInfo(
            @p("id") int seriesId,
            @NotNull d_2<? super Response<SeriesInfo>> continuation
    );

    /**
     * movieId fills {id} in the movies/show path.
     */
    @e_2("api/movies/show/{id}")
    @Nullable
    Object getMovieInfo(
            @p("id") int movieId,
            @NotNull d_2<? super Response<MovieInfo>> continuation
    );

    @e_2("api/app-configs")
    @Nullable
    Object getAppConfigs(
            @q("app_id") @NotNull String appId,
            @NotNull d_2<? super Response<AppConfig>> continuation
    );

    @e_2("api/catalogues")
    @Nullable
    Object getCatalogues(
            @q("app_id") @NotNull String appId,
            @NotNull d_2<? super Response<List<AppItem>>> continuation
    );

    /**
     * top-picks, new-movies and new-series return the same List<Trending> shape, and each requires
     * appId.
     */
    @e_2("api/top-picks")
    @Nullable
    Object getTopPicks(
            @q("app_id") @NotNull String appId,
            @NotNull d_2<? super Response<List<Trending>>> continuation
    );

    @e_2("api/new-movies")
    @Nullable
    Object getNewMovies(
            @q("app_id") @NotNull String appId,
            @NotNull d_2<? super Response<List<Trending>>> continuation
    );

    @e_2("api/new-series")
    @Nullable
    Object getNewSeries(
            @q("app_id") @NotNull String appId,
            @NotNull d_2<? super Response<List<Trending>>> continuation
    );
}
