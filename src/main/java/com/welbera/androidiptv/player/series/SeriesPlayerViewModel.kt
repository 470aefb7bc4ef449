/*
 * Tracks which episode of a season is playing. season must be assigned before currentEpisode or
 * hasNextEpisode is read, since it is lateinit.
 */
package com.welbera.androidiptv.player.series

import app.repository.AccountRepository
import com.welbera.androidiptv.player.PlayerViewModel
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.Season

class SeriesPlayerViewModel(
    userRepository: AccountRepository
) : PlayerViewModel(userRepository) {

    lateinit var season: Season
    var index: Int = 0

    val currentEpisode: Episode? get() = season.episodes.getOrNull(index)

    /**
     * With episodeCount 3, index 1 gives true and index 2 gives false, and an episodeCount of 0
     * always gives false.
     */
    fun hasNextEpisode(): Boolean {
        return index < season.episodeCount - 1
    }
}
