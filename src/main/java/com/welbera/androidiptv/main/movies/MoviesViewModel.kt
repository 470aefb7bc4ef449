package com.welbera.androidiptv.main.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.repository.LocalMovieRepository
import app.repository.RemoteRepository
import com.welbera.androidiptv.main.content.ContentViewModel
import com.welbera.dataprovider.models.Movie

class MoviesViewModel(
    private val movieRepository: LocalMovieRepository,
    remoteRepository: RemoteRepository
) : ContentViewModel(remoteRepository) {
    /**
     * loadCategory replaces this instance rather than updating it, so observers of the old one get no
     * new pages.
     */
    var movies: LiveData<PagedList<Movie>> = MutableLiveData()
    fun loadCategory(categoryId: Int) {
        // The fragment passes -1 for its first load, which pages through all movies.
        val dataSourceFactory = movieRepository.getMoviePagingSource(categoryId)
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(50)
            .setInitialLoadSizeHint(100)
            .setPrefetchDistance(100)
            .setMaxSize(250)
            .build()
        // Each call builds a new paged LiveData with placeholders enabled.
        movies = dataSourceFactory.toLiveData(config)
    }
}
