/*
 * Reads the series player's navigation arguments from a Bundle. season is required and must not be
 * null, and index is optional with a default of 0.
 */
package com.welbera.androidiptv.player.series

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welbera.dataprovider.models.Season
import java.io.Serializable

data class SeriesPlayerFragmentArgs(
    val season: Season,
    val index: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeriesPlayerFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's Season class.
            bundle.classLoader = SeriesPlayerFragmentArgs::class.java.classLoader
            val __season : Season?
            if (bundle.containsKey("season")) {
                // This check depends only on the Season type, so it passes on every call or fails
                // on every call with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Season::class.java) ||
                        Serializable::class.java.isAssignableFrom(Season::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    __season = bundle.get("season") as Season?
                } else {
                    throw UnsupportedOperationException(Season::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__season == null) {
                    throw IllegalArgumentException("Argument \"season\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"season\" is missing and does not have an android:defaultValue")
            }
            val __index : Int
            // A missing index key falls back to 0, so a bundle holding only season starts at the
            // first episode.
            __index = if (bundle.containsKey("index")) {
                bundle.getInt("index")
            } else {
                0
            }
            return SeriesPlayerFragmentArgs(__season, __index)
        }
    }
}
