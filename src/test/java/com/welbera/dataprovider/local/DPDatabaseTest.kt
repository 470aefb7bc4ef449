/*
 * Exercises the Room DAOs on a database from the app's DatabaseFactory, opened before and closed
 * after each test. Rows are inserted directly and read back through the suspend, Flow and paged
 * queries. Paged queries go through page(), which loads the first rows on the IO dispatcher. Each
 * expected order or filter follows from the numbers inserted.
 */
package com.welbera.dataprovider.local

import android.content.Context
import androidx.paging.DataSource
import androidx.room.paging.LimitOffsetDataSource
import app.data.gson.DatabaseFactory
import com.welbera.dataprovider.models.AccessToken
import com.welbera.dataprovider.models.Category
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Movie
import com.welbera.dataprovider.models.Program
import com.welbera.dataprovider.models.Series
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.User
import com.welbera.dataprovider.models.UserConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The DAO queries the jobs use, on the database that the app's own DatabaseFactory builds. */
@RunWith(RobolectricTestRunner::class)
class DPDatabaseTest {
    private lateinit var db: DPDatabase

    @Before
    fun open() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Each test gets a new database; the lambda supplies the Robolectric application as its
        // context.
        db = DatabaseFactory { context }.get()
    }

    @After
    fun close() = db.close()

    /** Pages are read as the paging library does, off the main thread. */
    private fun <T> page(factory: DataSource.Factory<Int, T>): List<T> = runBlocking {
        // Loads at most the first 50 rows, so every test here inserts fewer. The cast assumes the
        // factory yields Room's limit-offset source.
        withContext(Dispatchers.IO) { (factory.create() as LimitOffsetDataSource<T>).loadRange(0, 50) }
    }

    /**
     * The id serves as both stream id and channel number, so ordering by number follows the id.
     */
    private fun channel(id: Int, category: Long, epg: String, archive: Int) = Channel().apply {
        streamId = id; num = id; name = "Channel $id"; categoryId = category; epgChannelId = epg; tvArchive = archive
    }

    @Test
    fun accountRowsAreStoredUnderIdOneAndReadBack() = runBlocking {
        assertNull(db.accessTokenDao().getToken())
        // Both tokens use id 1, so the second replaces the first: the read returns value def, its
        // header prefixed Bearer, and expiry 100.
        db.accessTokenDao().insert(AccessToken().apply { id = 1; value = "abc"; expiresAt = 99L })
        db.accessTokenDao().insert(AccessToken().apply { id = 1; value = "def"; expiresAt = 100L })
        val token = db.accessTokenDao().getToken()!!
        assertEquals("Bearer def", token.authorizationHeader)
        assertEquals(100L, token.expiresAt)

        db.userDao().insert(User(id = 1, username = "ann", password = "pw", status = "Active", expDate = 5L))
        assertEquals(User(id = 1, username = "ann", password = "pw", status = "Active", expDate = 5L), db.userDao().getUser())

        // a server stored under another id is not the one read back
        db.serverDao().insert(Server(id = 0, url = "elsewhere"))
        assertNull(db.serverDao().getServer())
        // Stored under id 1, this is the server that getServer returns, its url read back as host.
        db.serverDao().insert(Server(id = 1, url = "127.0.0.1", port = 8080))
        assertEquals("127.0.0.1", db.serverDao().getServer()!!.host)

        db.userConfigDao().insert(UserConfig(1, "intro.mp4", "http://register", 7, true, "logo.png", "Hello"))
        val config = db.userConfigDao().getConfig()!!
        assertEquals(listOf(7, true, "Hello"), listOf(config.version, config.enabled, config.welcomeMessage))
    }

    @Test
    fun categoriesByTypeAndThoseWithArchiveChannels() = runBlocking {
        // Inserted out of order: News is expected before Sports, and only Sports gets a channel
        // with archive set.
        db.categoryDao().insertAll(listOf(
            Category(2, "Sports", 0, false, "live", 2), Category(1, "News", 0, false, "live", 1),
            Category(3, "Drama", 0, false, "movie", 1)))
        db.channelDao().insertAll(listOf(channel(10, 2, "sport.tv", 1), channel(11, 1, "news.tv", 0)))

        assertEquals(listOf("News", "Sports"), db.categoryDao().getCategoriesByType("live").first().map { it.title })
        assertEquals(listOf("Drama"), db.categoryDao().getCategoriesByType("movie").first().map { it.title })
        // Channel 10, archive 1, is in category 2; channel 11 has archive 0, so category 1 is left
        // out.
        assertEquals(listOf(2), db.categoryDao().getCategoriesWithArchive().first().map { it.id })
    }

    @Test
    fun channelsWithTheirProgrammesAndTheArchiveChannels() = runBlocking {
        db.channelDao().insertAll(listOf(channel(12, 1, "b.tv", 0), channel(11, 1, "a.tv", 7), channel(20, 2, "c.tv", 3)))
        db.programDao().insertAll(listOf(Program("p1", "Morning", "", "a.tv", 1000, 2000),
            Program("p2", "Noon", "", "a.tv", 2000, 3000), Program("p3", "Other", "", "c.tv", 1000, 2000)))

        val guide = page(db.channelDao().pagedChannelsWithProgramsByCategory(1))
        // Category 1 rows come back by number, 11 then 12, although 12 went in first.
        assertEquals(listOf(11, 12), guide.map { it.streamId })
        // Programmes join on the epg channel id a.tv; their order is not checked, so the titles
        // are sorted.
        assertEquals(listOf("Morning", "Noon"), guide[0].programs.map { it.title!! }.sorted())
        // Channel 12 has no programmes for b.tv, yet it stays in the guide with an empty list.
        assertEquals(0, guide[1].programs.size)
        // all channels: in their category's order, then by number
        db.categoryDao().insertAll(listOf(Category(1, "B", 0, false, "live", 2), Category(2, "A", 0, false, "live", 1)))
        // Category A, id 2, has order 1, so its channel 20 leads; category B's 11 and 12 follow.
        assertEquals(listOf(20, 11, 12), page(db.channelDao().pagedChannelsWithPrograms()).map { it.streamId })

        // Archive values 7 and 3 qualify; channel 12, with 0, does not.
        assertEquals(listOf(11, 20), page(db.channelDao().pagedArchivedChannels()).map { it.streamId })
        // Of category 1's two channels only 11 comes back, the one with archive set and with
        // programmes.
        assertEquals(listOf(11), page(db.channelDao().pagedChannelsByCategory(1)).map { it.streamId })
        assertEquals("a.tv", db.channelDao().findById(11)!!.epgChannelId)
    }

    @Test
    fun moviesNewestFirstAndSeriesByCategory() = runBlocking {
        db.movieDao().insertAll(listOf(Movie(1, 1, "Old", added = 100, categoryId = 5, containerExtension = "mp4"),
            Movie(2, 2, "New", added = 300, categoryId = 5), Movie(3, 3, "Elsewhere", added = 200, categoryId = 6)))
        db.seriesDao().insertAll(listOf(Series(1, "First", 40, categoryId = 8), Series(2, "Second", 41, categoryId = 9)))

        // Newest first by added: New (300) before Old (100); movie 3 is in category 6.
        assertEquals(listOf("New", "Old"), page(db.movieDao().pagedMoviesByCategory(5)).map { it.name })
        assertEquals(listOf(2, 3, 1), page(db.movieDao().pagedMovies()).map { it.streamId })
        assertEquals("mp4", db.movieDao().findById(1)!!.containerExtension)
        // The third Series argument is the series id read back here: 41 for category 9.
        assertEquals(listOf(41), page(db.seriesDao().getSeriesByCategory(9)).map { it.seriesId })
        assertEquals(2, page(db.seriesDao().getAllSeries()).size)
    }

    @Test
    fun programmeOnAirNow() = runBlocking {
        val now = System.currentTimeMillis()
        db.programDao().insert(Program("past", "Past", "", "a.tv", now - 7_200_000, now - 3_600_000))
        // It started an hour ago and ends in an hour, while Past ended an hour ago, so only Now is
        // current.
        db.programDao().insert(Program("now", "Now", "", "a.tv", now - 3_600_000, now + 3_600_000))
        assertEquals("Now", db.programDao().getCurrentProgram("a.tv")!!.title)
        assertNull(db.programDao().getCurrentProgram("b.tv"))
    }

    @Test
    fun searchAcrossMoviesSeriesAndChannels() = runBlocking {
        db.movieDao().insert(Movie(1, 1, "Star Movie", streamIcon = "m.png"))
        db.seriesDao().insert(Series(1, "Star Series", 40, cover = "s.png"))
        db.channelDao().insert(channel(7, 1, "star.tv", 0).apply { name = "Star TV" })
        db.channelDao().insert(channel(8, 1, "news.tv", 0))

        // The caller supplies the LIKE wildcards, and star finds Star. Series hits carry series id
        // 40 and channels stream id 7; Channel 8 does not match. The order is not checked.
        val hits = page(db.searchDao().search("%star%"))
        assertEquals(setOf("movie:1", "series:40", "live:7"), hits.map { "${it.type}:${it.id}" }.toSet())
    }
}
