/*
 * Holds the movie id for the movie player and reads it from a Bundle. An absent movie key gives
 * -1, the same as the constructor default, rather than throwing an exception.
 */
package com.welbera.androidiptv.player.movies

import android.os.Bundle
import androidx.navigation.NavArgs

data class MoviePlayerFragmentArgs(
        val movie: Int = -1
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoviePlayerFragmentArgs {
            bundle.classLoader = MoviePlayerFragmentArgs::class.java.classLoader
            val __movie : Int
            if (bundle.containsKey("movie")) {
                __movie = bundle.getInt("movie")
            } else {
                __movie = -1
            }
            return MoviePlayerFragmentArgs(__movie)
        }
    }
}
