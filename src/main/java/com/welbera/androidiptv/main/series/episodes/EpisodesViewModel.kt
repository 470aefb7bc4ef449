/*
 * Keeps the last chosen season, so a recreated episodes view can show it again.
 */
package com.welbera.androidiptv.main.series.episodes

import com.welbera.androidiptv.main.content.ContentViewModel
import com.welbera.dataprovider.models.Season
import app.repository.RemoteRepository

class EpisodesViewModel(remoteRepository: RemoteRepository) : ContentViewModel(remoteRepository) {
    var season: Season? = null
}
