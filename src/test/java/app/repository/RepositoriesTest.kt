/*
 * Builds the API client, the HTTP client, the database and the repositories through the app's own
 * factories, and runs them against an ApiServer that is started once for the whole class. System
 * properties carry the server's URL and its XMLTV endpoint to the providers. JUnit creates a new
 * instance for each test, so each test gets its own client, interceptor and database. The server
 * is the only thing shared between tests. A single AuthInterceptor instance goes both into the
 * OkHttp client and into every repository built here.
 */
package app.repository

import android.content.Context
import app.auth.ApiService
import app.auth.AuthInterceptor
import app.data.gson.DatabaseFactory
import app.data.gson.XmltvParserFactory
import app.data.gson.GsonFactory
import app.data.gson.OkHttpClientFactory
import app.data.gson.RetrofitFactory
import app.di.BaseUrlProvider
import app.di.CertificatePinnerProvider
import app.di.DebugConfigProvider
import app.di.PackageNameProvider
import app.di.XmltvUrlProvider
import app.guide.sync.Resource
import app.guide.sync.UserState
import com.welbera.dataprovider.local.DPDatabase
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ApiServer

/** The repositories, built from the app's own factories, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    companion object {
        private lateinit var server: ApiServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The port is read back through server.port() in the tests rather than fixed, because
            // the stored server is compared against it.
            server = ApiServer(0).start()
            // These properties are set before any test instance exists, and therefore before the
            // field initializers below build the Retrofit API and the XMLTV parser.
            System.setProperty("iptv.api.url", server.url())
            System.setProperty("iptv.xmltv.url", server.url() + "api/xmltv")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val interceptor = AuthInterceptor()
    /**
     * Each factory takes lambdas as its providers. Here they hand over the single interceptor and
     * client built in this instance.
     */
    private val client = OkHttpClientFactory({ interceptor }, { CertificatePinnerProvider().get() }).get()
    private val api: ApiService = RetrofitFactory({ BaseUrlProvider().get() }, { client }, { GsonFactory.get() },
        { DebugConfigProvider { context }.get() }).get()
    private lateinit var db: DPDatabase
    private lateinit var auth: AuthRepository

    @Before
    fun open() {
        // A new database is opened before each test and closed after it.
        db = DatabaseFactory { context }.get()
        auth = AuthRepository(db.userDao(), db.serverDao(), db.accessTokenDao(), interceptor, PackageNameProvider { context }.get(), api)
    }

    @After
    fun close() = db.close()

    /**
     * Each call builds a fresh repository over the current test's database.
     */
    private fun app() = AppRepository(api, interceptor, db.accessTokenDao(), db.userConfigDao(), context.packageName)
    private fun remote() = RemoteRepository(db.accessTokenDao(), interceptor, api)
    private fun sync() = SyncRepository(api, db, XmltvParserFactory({ client }, { XmltvUrlProvider().get() }, { db.programDao() }).get(), interceptor)

    @Test
    fun loginStoresTokenServerAndActiveUserThenAuthorizes() = runBlocking {
        // A successful login stores the token, the server's host and port, and the user, password
        // included. The same stored token then makes authorize() succeed.
        val state = auth.login("demo", "demo")
        assertEquals("demo", (state as UserState.Success).user.username)
        assertEquals("Bearer", db.accessTokenDao().getToken()!!.tokenType)
        val stored = db.serverDao().getServer()!!
        assertEquals("127.0.0.1:${server.port()}", "${stored.host}:${stored.port}")
        assertEquals("demo", db.userDao().getUser()!!.password)

        assertTrue(auth.authorize() is UserState.Success)
    }

    @Test
    fun loginRefusesWrongPasswordAndTellsBlockedAndExpiredApart() = runBlocking {
        // A wrong password returns Loading rather than an error state, and it stores no token.
        assertEquals(UserState.Loading, auth.login("demo", "wrong"))
        assertNull(db.accessTokenDao().getToken())
        assertTrue(auth.login("blocked", "blocked") is UserState.Blocked)
        assertTrue(auth.login("expired", "expired") is UserState.Expired)
        // neither is stored as the user, and a stored token of theirs authorizes them as what they are
        assertNull(db.userDao().getUser())
        // The expired login ran last, so its token is the one stored, and authorize() reports
        // Expired.
        assertTrue(auth.authorize() is UserState.Expired)
    }

    @Test
    fun authorizeWithNoTokenOrNoServer() = runBlocking {
        // With an empty database there is no token, and authorize() returns Idle without any
        // request.
        assertEquals(UserState.Idle, auth.authorize())
        auth.login("demo", "demo")
        server.stop()
        try {
            // With a token stored but the server unreachable, authorize() returns Unknown.
            assertEquals(UserState.Unknown, auth.authorize())
        } finally {
            // Restarting reassigns server and resets both properties to the new URL, so the later
            // tests and stopServer use the running instance.
            startServer()
        }
    }

    @Test
    fun configUpdateStoresTheAppConfig() = runBlocking {
        // The update succeeds for the app's own package name and stores the welcome message and
        // the intro video URL, which is built from the server's URL. The same call made with
        // another package name returns false.
        assertTrue(app().updateConfig())
        val config = db.userConfigDao().getConfig()!!
        assertEquals("Welcome to IPTV", config.welcomeMessage)
        assertEquals(server.url() + "videos/intro.mp4", config.introVideo)
        assertFalse(AppRepository(api, interceptor, db.accessTokenDao(), db.userConfigDao(), "other.app").updateConfig())
    }

    @Test
    fun playlistSyncFillsCategoriesChannelsMoviesAndSeries() = runBlocking {
        // Without a login the sync ends COMPLETED_WITH_ERROR and writes no categories.
        assertEquals(SyncRepository.SyncState.COMPLETED_WITH_ERROR, sync().syncPlaylist())
        assertEquals(0, db.categoryDao().getCategoriesByType("live").first().size)

        auth.login("demo", "demo")
        assertEquals(SyncRepository.SyncState.COMPLETED, sync().syncPlaylist())
        assertEquals(listOf("News", "Sports"), db.categoryDao().getCategoriesByType("live").first().map { it.title })
        assertEquals(listOf("Action", "Drama"), db.categoryDao().getCategoriesByType("movie").first().map { it.title })
        assertEquals(listOf(1, 2), db.categoryDao().getCategoriesWithArchive().first().map { it.id })
        assertEquals("sports.tv", db.channelDao().findById(103)!!.epgChannelId)
        assertEquals("mkv", db.movieDao().findById(202)!!.containerExtension)
    }

    @Test
    fun guideSyncStoresProgrammesAndTheOneOnAirIsFound() = runBlocking {
        // a failed fetch closes its response too, so its connection goes back to the pool
        server.down = true
        try {
            // parse() throws while the server is down. One idle connection in the pool afterwards
            // shows that the failed response was closed.
            assertTrue(runCatching { sync().parse() }.isFailure)
            assertEquals(1, client.connectionPool().idleConnectionCount())
        } finally {
            server.down = false
        }
        sync().parse()
        val now = db.programDao().getCurrentProgram("news1.tv")!!
        // Any of the three titles is accepted, because which programme is on air depends on the
        // current time. The next line checks that the chosen programme spans that time.
        assertTrue(now.title in listOf("Morning News", "World Report", "Weather"))
        assertTrue(now.startTime <= System.currentTimeMillis() && System.currentTimeMillis() < now.endTime)
        // A channel with no programmes yields null.
        assertNull(db.programDao().getCurrentProgram("music.tv"))
    }

    @Test
    fun remoteLookups() = runBlocking {
        auth.login("demo", "demo")
        val days = remote().getCatchups(101)
        // Catch-up days are keyed by eight-digit date strings, and there are three or four of
        // them. Stop timestamps are in seconds, so they are multiplied by 1000 before comparing
        // with the clock in milliseconds.
        assertTrue(days.size in 3..4 && days.keys.all { it.matches(Regex("\\d{8}")) })
        assertTrue(days.values.flatten().all { it.stopTimestamp * 1000 <= System.currentTimeMillis() })
        assertTrue(remote().getCatchups(102).isEmpty())

        val seasons = remote().getSeriesData(301)
        assertEquals(listOf("Pilot", "Meetings"), seasons[0].episodes.map { it.title })
        val series = remote().getSeriesInfo(301)!!
        assertEquals(listOf("Office Days", "2"), listOf(series.name, series.seasonCount.toString()))

        val movie = remote().getMovieInfo(201)!!
        assertEquals(listOf("Star Heroes", "5400", "trailer201"), listOf(movie.name, movie.duration.toString(), movie.trailer))
    }

    @Test
    fun homeRowsNeedASignedInUser() = runBlocking {
        // Before any login the notifications row comes back with status ERROR.
        assertEquals(Resource.Status.ERROR, app().notifications().status)

        auth.login("demo", "demo")
        assertEquals("New channels", app().notifications().data!!.single().title)
        // Top picks refer to movie 201 and series 301, the same ids that the lookups above use.
        assertEquals(listOf(201, 301), app().topPicks().data!!.map { it.reference })
        assertEquals("City Lights", app().newMovies().data!!.single().title)
        assertEquals("Star Crew", app().newSeries().data!!.single().title)
        assertEquals("com.example.mediacenter", app().apps().data!!.single().packageName)
    }
}
