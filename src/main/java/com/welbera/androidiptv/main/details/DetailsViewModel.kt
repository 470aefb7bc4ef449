/*
 * Publishes the item for a details screen and a playable trailer URL. Movie and series info are
 * fetched on the IO dispatcher after a half-second wait. Each new request cancels the previous one
 * through infoJob, so rapid selection fetches only the last item. Apps and episodes are published
 * at once and cancel any pending fetch. Trailer extraction runs in its own job.
 */
package com.welbera.androidiptv.main.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.SingleLiveEvent
import app.repository.RemoteRepository
import com.commit451.youtubeextractor.Stream
import com.commit451.youtubeextractor.YouTubeExtractor
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.Episode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class DetailsViewModel(
    private val repository: RemoteRepository
) : ViewModel() {
    private var infoJob: Job? = null
    private var videoJob: Job? = null

    /**
     * The fragment reads this to choose the title line and logo; nothing here assigns it.
     */
    var currentId: String? = null

    val titleLiveData = SingleLiveEvent<String>()
    val detailLiveData = SingleLiveEvent<Any>()
    val videoUrlLiveData = SingleLiveEvent<String>()

    fun cancelInfoJob() {
        infoJob?.cancel()
    }

    fun cancelVideoJob() {
        videoJob?.cancel()
    }

    fun extractYoutubeVideo(videoId: String) {
        videoJob?.cancel()
        videoJob = viewModelScope.launch(Dispatchers.IO) {
            // Short wait so a quickly following request cancels this one first
            delay(500)
            if (!isActive) return@launch
            val extractor = YouTubeExtractor.Builder().build()
            try {
                // blockingGet holds the IO thread until extraction ends, so the isActive check
                // before posting drops a result that a newer request has superseded.
                val extract = extractor.extract(videoId).blockingGet()
                // Takes the first stream that is a VideoStream with audio; an empty list or no
                // match posts nothing.
                extract.streams.takeIf { it.isNotEmpty() }?.let { list ->
                   list.firstOrNull { entry ->
                        if (entry is Stream.VideoStream) {
                            entry.isVideoOnly.not()
                        } else {
                            false
                        }
                    }.let { it as? Stream.VideoStream }?.let { stream ->
                       if (isActive) videoUrlLiveData.postValue(stream.url)
                   }
                }
            } catch (e: Exception) {
                // Failures are only logged, so the image backdrop stays.
                e.printStackTrace()
            }
        }
    }

    fun showApp(app: AppItem) {
        infoJob?.cancel()
        detailLiveData.value = app
    }

    fun showEpisode(episode: Episode) {
        infoJob?.cancel()
        detailLiveData.value = episode
    }

    fun loadMovieInfo(streamId: Int) {
        infoJob?.cancel()
        infoJob = viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            if (!isActive) return@launch
            val details = repository.getMovieInfo(streamId)
            // A request made during the repository call cancels this job, so its stale result must
            // not overwrite the newer one.
            if (!isActive) return@launch
            detailLiveData.postValue(details)
        }
    }

    fun loadSeriesInfo(seriesId: Int) {
        infoJob?.cancel()
        infoJob = viewModelScope.launch(Dispatchers.IO) {
            delay(500)
            if (!isActive) return@launch
            val details = repository.getSeriesInfo(seriesId)
            if (!isActive) return@launch
            detailLiveData.postValue(details)
        }
    }
}
