/*
 * Pulls live, movie and series categories, live channels, movies and series from the API, inserts
 * each non-null batch into the local database, and reports whether any step failed. Auth setup
 * from the parent repository runs first, and XMLTV parsing is a separate call.
 */
package app.repository

import app.auth.ApiService
import app.auth.AuthInterceptor
import app.guide.sync.XmltvParser
import com.welbera.dataprovider.local.DPDatabase
import kotlinx.coroutines.CancellationException

class SyncRepository(
    private val api: ApiService,
    private val database: DPDatabase,
    private val parser: XmltvParser,
    authInterceptor: AuthInterceptor
) : DataRepository(database.accessTokenDao(), authInterceptor) {

    /**
     * syncPlaylist only ever returns COMPLETED or COMPLETED_WITH_ERROR; the other values are not
     * produced here.
     */
    enum class SyncState {
        STARTED, WORKING,COMPLETED , COMPLETED_WITH_ERROR, ERROR
    }

    /**
     * Six fetch-and-store steps run in order, each in its own try so a failure is counted and the
     * later steps still run. A cancellation stops the sync.
     */
    suspend fun syncPlaylist() : SyncState{
        // Runs once, ahead of every API call below.
        setupAuth()
        //Api CALLS
        var errors = 0
        //Categories
        try {
            val liveCatResp = api.getLiveCategories().data
            // A null data body is skipped and does not count as an error.
            if(liveCatResp != null)
                database.categoryDao().insertAll(liveCatResp)
        }catch (e: Exception){
            // Rethrowing cancellation keeps the coroutine cancellable; otherwise a cancelled job
            // would count as an error and the remaining steps would keep running.
            if (e is CancellationException) throw e
            errors++
            e.printStackTrace()
        }
        try {
            val movieCatResp = api.getMovieCategories().data
            if(movieCatResp != null)
                database.categoryDao().insertAll(movieCatResp)
        }catch (e: Exception){
            if (e is CancellationException) throw e
            errors++
            e.printStackTrace()
        }
        try {
            val seriesCatResp = api.getSeriesCategories().data
            if(seriesCatResp != null)
                database.categoryDao().insertAll(seriesCatResp)
        }catch (e: Exception){
            if (e is CancellationException) throw e
            errors++
            e.printStackTrace()
        }

        try {
            val channelResp = api.getLiveChannels().data

            if(channelResp != null)database.channelDao().insertAll(channelResp)

        }catch (e: Exception){
            if (e is CancellationException) throw e
            errors++
            e.printStackTrace()
        }

        try {
            val moviesResp = api.getMovies().data
            if(moviesResp != null)
               database.movieDao().insertAll(moviesResp)
        }catch (e: Exception){
            if (e is CancellationException) throw e
            errors++
            e.printStackTrace()
        }

        try {
            val seriesResp = api.getSeries().data
            if(seriesResp != null)
               database.seriesDao().insertAll(seriesResp)
        }catch (e: Exception){
            if (e is CancellationException) throw e
            errors++
            e.printStackTrace()
        }

        // If only the movie request throws, errors is 1, the other five batches are still stored,
        // and the result is COMPLETED_WITH_ERROR.
        if(errors == 0)return SyncState.COMPLETED

        return SyncState.COMPLETED_WITH_ERROR
    }

    /**
     * syncPlaylist does not call this, so callers must run it separately.
     */
    suspend fun parse(){
        parser.parse()
    }

}
