/*
 * Extends PlayerViewModel with the repositories a movie player needs and two observable values,
 * the movie and its details. Writers set the public mutable fields, and observers read the movie
 * and movieInfo getters, which return those same objects typed as read-only LiveData.
 */
package com.welbera.androidiptv.player.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.AccountRepository
import app.repository.LocalMovieRepository
import app.repository.RemoteRepository
import com.welbera.androidiptv.player.PlayerViewModel
import com.welbera.dataprovider.models.Movie
import com.welbera.dataprovider.models.MovieInfo

class MovieViewModel(
    val movieRepository: LocalMovieRepository,
    userRepository: AccountRepository,
    val remoteRepository: RemoteRepository
) : PlayerViewModel(userRepository) {

    val movieLiveData = MutableLiveData<Movie>()
    val movie: LiveData<Movie>
        get() = movieLiveData

    val movieInfoLiveData = MutableLiveData<MovieInfo>()
    val movieInfo: LiveData<MovieInfo>
        get() = movieInfoLiveData

}
