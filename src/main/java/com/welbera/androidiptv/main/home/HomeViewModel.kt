/*
 * Holds one LiveData list per home row and fills them from AppRepository. loadRows runs the five
 * loaders one after another on the IO dispatcher inside viewModelScope. Each loader posts the
 * repository data only when the status is SUCCESS; otherwise it logs and leaves the previous value
 * in place. postValue is used because the loaders run off the main thread. Focus-driven details
 * loading comes from ContentViewModel.
 */
package com.welbera.androidiptv.main.home

import androidx.lifecycle.LiveData
import app.util.logger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AppRepository
import app.repository.RemoteRepository
import app.guide.sync.Resource
import com.welbera.androidiptv.main.content.ContentViewModel
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.Trending
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(
    private val repository:AppRepository,
    remoteRepository: RemoteRepository
    ):ContentViewModel(remoteRepository) {
    /**
     * Mutable backing fields; observers see them only through the read-only getters below.
     */
    private val notificationsData = MutableLiveData<List<AppNotification>>()
    private val topPicksData = MutableLiveData<List<Trending>>()
    private val newMoviesData = MutableLiveData<List<Trending>>()
    private val newSeriesData = MutableLiveData<List<Trending>>()
    private val appsData = MutableLiveData<List<AppItem>>()


    suspend fun loadTopPicks(){
        val trendingVODList = repository.topPicks()
        if (trendingVODList.status == Resource.Status.SUCCESS) {
            topPicksData.postValue(trendingVODList.data)
        } else {
            // On failure the row keeps whatever it last showed, or stays empty if nothing was
            // posted yet.
            logger.i("Error getting Top Picks")
        }
    }
    /**
     * Exposed as LiveData so observers cannot post values themselves.
     */
    val apps get()= appsData as LiveData<List<AppItem>>
    val newMovies get() = newMoviesData as LiveData<List<Trending>>
    val newSeries get() = newSeriesData as LiveData<List<Trending>>
    val notifications get() = notificationsData as LiveData<List<AppNotification>>
    val topPicks get() =topPicksData as LiveData<List<Trending>>


    suspend fun loadApps(){
        val newApps = repository.apps()
        if (newApps.status == Resource.Status.SUCCESS) {
            appsData.postValue(newApps.data)
        } else {
            logger.i("Error get apps")
        }
    }

    suspend fun loadNewMovies() {
        val trendingVODList = repository.newMovies()
        if (trendingVODList.status == Resource.Status.SUCCESS) {
            newMoviesData.postValue(trendingVODList.data)
        } else {
            logger.i("Error getting data")
        }
    }

    suspend fun loadNewSeries(){
        val trendingSeriesList = repository.newSeries()

        if (trendingSeriesList.status == Resource.Status.SUCCESS) {
            newSeriesData.postValue(trendingSeriesList.data)
        } else {
            logger.i("Error getting notifications")
        }
    }
    suspend fun loadNotifications(){
        val result = repository.notifications()

        if (result.status == Resource.Status.SUCCESS) {
            notificationsData.postValue(result.data)
        } else {
            logger.i("Error getting notifications")
        }
    }

    // Loads every home row one after another in the background
    internal fun loadRows() {
        // The calls are sequential, so a slow repository call delays every later row;
        // notifications arrive last. The job is cancelled with viewModelScope when the view model
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            loadApps()
            loadNewMovies()
            loadNewSeries()
            loadTopPicks()
            loadNotifications()
        }
    }
}
