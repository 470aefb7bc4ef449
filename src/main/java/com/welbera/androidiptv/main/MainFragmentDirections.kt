/*
 * Builds navigation actions from the main screen to the movie, series and catchup players. Each
 * private data class pairs one action id with the arguments it packs into a Bundle under fixed
 * keys, which the target screen must read back under the same names. The outer constructor and the
 * action classes are private, so callers can only get actions through the companion factory
 * methods, typed as the NavDirections interface.
 */
package com.welbera.androidiptv.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welbera.dataprovider.models.Catchup
import com.welbera.dataprovider.models.Season
import com.ptvonline.qd.R
import java.io.Serializable

class MainFragmentDirections private constructor() {
  private data class ActionMainFragmentToMoviePlayerFragment(
    val movie: Int = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_moviePlayerFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The movie key is always written, so a player opened without an id receives -1.
      result.putInt("movie", this.movie)
      return result
    }
  }

  private data class ActionMainFragmentToSeriesPlayerFragment(
    val season: Season,
    val index: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_seriesPlayerFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The Bundle write is chosen by checking at run time which interface Season implements, with
      // Parcelable tried first. If it implements neither, building the arguments throws instead of
      // navigating with a missing season.
      if (Parcelable::class.java.isAssignableFrom(Season::class.java)) {
        result.putParcelable("season", this.season as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Season::class.java)) {
        result.putSerializable("season", this.season as Serializable)
      } else {
        throw UnsupportedOperationException(Season::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The index is written on every call and is 0 when the caller leaves it out.
      result.putInt("index", this.index)
      return result
    }
  }

  private data class ActionMainFragmentToCatchupPlayerFragment(
    val catchup: Catchup,
    val channel: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_catchupPlayerFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Same run-time choice as for Season: Parcelable first, then Serializable, otherwise the
      // call throws.
      if (Parcelable::class.java.isAssignableFrom(Catchup::class.java)) {
        result.putParcelable("catchup", this.catchup as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Catchup::class.java)) {
        result.putSerializable("catchup", this.catchup as Serializable)
      } else {
        throw UnsupportedOperationException(Catchup::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The channel has no default, so every catchup action carries one the caller supplied.
      result.putInt("channel", this.channel)
      return result
    }
  }

  /**
   * These factories are the only way to create the actions, and their defaults match the data
   * class defaults.
   */
  companion object {
    fun actionToSeriesPlayer(season: Season, index: Int = 0): NavDirections =
        ActionMainFragmentToSeriesPlayerFragment(season, index)

    fun actionToMoviePlayer(movieId: Int = -1): NavDirections =
        ActionMainFragmentToMoviePlayerFragment(movieId)

    fun actionToCatchupPlayer(catchup: Catchup, channel: Int): NavDirections =
        ActionMainFragmentToCatchupPlayerFragment(catchup, channel)
  }
}
