/*
 * Holds the paged series list for one category at a time. loadCategory builds PagedList LiveData
 * from the repository's paging source and replaces seriesPages, so callers must observe getSeries
 * again after each load.
 */
package com.welbera.androidiptv.main.series

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.repository.LocalSeriesRepository
import app.repository.RemoteRepository
import com.welbera.androidiptv.main.content.ContentViewModel
import com.welbera.dataprovider.models.Series

class SeriesViewModel(
    remoteRepository: RemoteRepository,
    private val seriesRepository: LocalSeriesRepository
) : ContentViewModel(remoteRepository) {

    /**
     * Starts as an empty LiveData with no value, so observers receive nothing until loadCategory
     * runs.
     */
    private var seriesPages: LiveData<PagedList<Series>> = MutableLiveData<PagedList<Series>>()

    fun getSeries(): LiveData<PagedList<Series>> {
        return seriesPages
    }

    fun loadCategory(categoryId: Int) {
        val posDataSourceFactory = seriesRepository.getSeriesPagingSource(categoryId)
        val pageSize: Int = 100
        // With pageSize 100, the first load asks for 100 items and the next page is fetched 50
        // items before the end. At most 250 items are held at once, and placeholders stand in for
        // the rest.
        val myPagingConfig: PagedList.Config = PagedList.Config.Builder().setEnablePlaceholders(true)
            .setPrefetchDistance(pageSize / 2)
            .setInitialLoadSizeHint(pageSize)
            .setPageSize(pageSize)
            .setMaxSize(pageSize * 5 / 2)
            .build()

        this.seriesPages = posDataSourceFactory.toLiveData(myPagingConfig)
    }
}
