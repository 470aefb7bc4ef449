package com.welbera.androidiptv.main.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.repository.LocalMovieRepository
import app.repository.RemoteRepository
import com.welbera.androidiptv.main.content.RepositoryContentFragment
import com.welbera.dataprovider.models.Movie

class MoviesViewModel(
    private val movieRepository: LocalMovieRepository,
    remoteRepository: RemoteRepository
) : RepositoryContentFragment(remoteRepository) {
    /**
     * loadPage replaces this instance rather than updating it, so observers of the old one get no
     * new pages.
     */
    var movies: LiveData<PagedList<Movie>> = MutableLiveData()
    fun loadPage(page: Int) {
        // page goes straight to the repository, and the fragment passes -1 for its first load.
        val dataSourceFactory = movieRepository.getMoviePagingSource(page)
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
