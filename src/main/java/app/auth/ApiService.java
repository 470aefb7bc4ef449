/*
 * Declares the HTTP endpoints a Retrofit client calls: login, the user profile, notifications,
 * live, movie and series listings with their categories and details, app configuration and
 * home-screen rows. Each method is a Kotlin suspend call seen from Java: the trailing Continuation
 * receives the decoded body, and the Object return is either that body or the coroutine suspension
 * marker. Paths carry no leading slash, so Retrofit resolves them against the client's base URL.
 * Every endpoint except login wraps its payload in Response<...>.
 */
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Retrofit builds the implementation from these annotations at run time, so each method needs
 * exactly one HTTP method annotation, and every parameter except the trailing Continuation needs
 * its own annotation.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("api/auth/login")
    @Nullable
    Object login(
            @Query("app_id") @NotNull String appId,
            @Field("username") @NotNull String username,
            @Field("password") @NotNull String password,
            @NotNull Continuation<? super LoginResponse> continuation
    );

    @GET("api/profile")
    @Nullable
    Object getProfile(
            @NotNull Continuation<? super Response<Profile>> continuation
    );

    @GET("api/notifications")
    @Nullable
    Object getNotifications(
            @Query("app_id") @NotNull String appId,
            @NotNull Continuation<? super Response<List<AppNotification>>> continuation
    );

    /**
     * The fixed type=live query stays in the path; the movie and series methods below reuse the
     * same two paths with a different type value.
     */
    @GET("api/stream-categories?type=live")
    @Nullable
    Object getLiveCategories(
            @NotNull Continuation<? super Response<List<Category>>> continuation
    );

    @GET("api/streams?type=live")
    @Nullable
    Object getLiveChannels(
            @NotNull Continuation<? super Response<List<Channel>>> continuation
    );

    /**
     * The int is turned into text for {id}: a stream_id of 42 requests api/streams/catchups/42,
     * and the body maps string keys to lists of catchups.
     */
    @GET("api/streams/catchups/{id}")
    @Nullable
    Object getCatchups(
            @Path("id") int stream_id,
            @NotNull Continuation<? super Response<Map<String, List<Catchup>>>> continuation
    );

    @GET("api/stream-categories?type=movie")
    @Nullable
    Object getMovieCategories(
            @NotNull Continuation<? super Response<List<Category>>> continuation
    );

    @GET("api/streams?type=movie")
    @Nullable
    Object getMovies(
            @NotNull Continuation<? super Response<List<Movie>>> continuation
    );

    @GET("api/stream-categories?type=series")
    @Nullable
    Object getSeriesCategories(
            @NotNull Continuation<? super Response<List<Category>>> continuation
    );

    @GET("api/streams?type=series")
    @Nullable
    Object getSeries(
            @NotNull Continuation<? super Response<List<Series>>> continuation
    );

    /**
     * Seasons and series details come from two different paths, series/data and series/info, keyed
     * by the same series id.
     */
    @GET("api/series/data/{id}")
    @Nullable
    Object getSeriesSeasons(
            @Path("id") int seriesId,
            @NotNull Continuation<? super Response<List<Season>>> continuation
    );

    @GET("api/series/info/{id}")
    @Nullable
    Object getSeriesInfo(
            @Path("id") int seriesId,
            @NotNull Continuation<? super Response<SeriesInfo>> continuation
    );

    @GET("api/movies/show/{id}")
    @Nullable
    Object getMovieInfo(
            @Path("id") int movieId,
            @NotNull Continuation<? super Response<MovieInfo>> continuation
    );

    /**
     * appId is added as a query parameter, so "abc" gives api/app-configs?app_id=abc.
     */
    @GET("api/app-configs")
    @Nullable
    Object getAppConfigs(
            @Query("app_id") @NotNull String appId,
            @NotNull Continuation<? super Response<AppConfig>> continuation
    );

    @GET("api/catalogues")
    @Nullable
    Object getCatalogues(
            @Query("app_id") @NotNull String appId,
            @NotNull Continuation<? super Response<List<AppItem>>> continuation
    );

    /**
     * Top picks, new movies and new series share the Trending element type and differ only in
     * path.
     */
    @GET("api/top-picks")
    @Nullable
    Object getTopPicks(
            @Query("app_id") @NotNull String appId,
            @NotNull Continuation<? super Response<List<Trending>>> continuation
    );

    @GET("api/new-movies")
    @Nullable
    Object getNewMovies(
            @Query("app_id") @NotNull String appId,
            @NotNull Continuation<? super Response<List<Trending>>> continuation
    );

    @GET("api/new-series")
    @Nullable
    Object getNewSeries(
            @Query("app_id") @NotNull String appId,
            @NotNull Continuation<? super Response<List<Trending>>> continuation
    );
}
