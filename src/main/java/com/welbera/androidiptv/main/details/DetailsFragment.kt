/*
 * Shows the details of whatever item its view model publishes, filling a three-line DetailsView
 * and the shared backdrop. Subclasses supply the view model and the view. onViewCreated subscribes
 * to the detail and trailer-URL streams and renders each detail type in its own branch. Backdrop
 * changes and navigation requests go through a MainViewModel owned by the parent fragment.
 */
package com.welbera.androidiptv.main.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di.MapViewModelFactory
import app.prefs.Backdrop
import com.welbera.androidiptv.main.MainFragmentDirections
import com.welbera.androidiptv.main.MainViewModel
import com.welbera.androidiptv.main.navigation.NavigationEvent
import com.welbera.androidiptv.main.navigation.seasons.SeasonsNavigationFragment
import com.welbera.androidiptv.main.series.episodes.EpisodesFragment
import com.welbera.androidiptv.views.DetailsView
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.MovieInfo
import com.welbera.dataprovider.models.SeriesInfo

abstract class DetailsFragment (
    val factory: MapViewModelFactory
) : Fragment() {
    /**
     * Scoped to the parent fragment rather than to this one, so fragments under the same parent
     * share one instance; requireParentFragment throws if this fragment is not nested.
     */
    val mainViewModel by viewModels<MainViewModel>(
        { requireParentFragment() }, { factory },
    )

    abstract val detailsViewModel: DetailsViewModel

    abstract val detailsView: DetailsView

    protected fun showSeriesNavigation(seriesId: Int) {
        // Posts one event holding two fragment class/argument pairs, seasons first with the id
        // under "series", and asks for a back-stack entry.
        mainViewModel.navigationEvents.value = NavigationEvent(
            SeasonsNavigationFragment::class.java to bundleOf("series" to seriesId),
            EpisodesFragment::class.java to null,
            addToBackStack = true
        )
    }

    /**
     * Hook called from onDestroyView after the view is torn down; empty by default.
     */
    open fun onCleanup() {}

    fun navigateToDetail(streamId: Int) {
        findNavController().navigate(MainFragmentDirections.actionToMoviePlayer(streamId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A trailer URL replaces the image backdrop with a video backdrop once extraction
        // finishes.
        detailsViewModel.videoUrlLiveData.observe(viewLifecycleOwner) {
            mainViewModel.backdrop.value = Backdrop(video = it)
        }

        detailsViewModel.detailLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is MovieInfo -> {
                    with(detailsView) {
                        clear()
                        if (detailsViewModel.currentId == null) setLine1(it.name)
                        setLine2(buildString {
                            append("/r/${it.rating}/").append("   ")
                            val duration = it.duration ?: 0
                            // Duration is split as seconds: 5400 gives h=1, m=30 and appends
                            // "1h30m", while 45 gives h=0, m=0 and appends nothing.
                            if (duration > 0) {
                                val h = duration / 3600
                                val m = (duration % 3600)
                                    .div(60)
                                if (h > 0) append("${h}h")
                                if (m > 0) append(m).append("m")
                            }
                        })
                        setLine3(it.plot)
                    }
                    mainViewModel.backdrop.value = Backdrop(it.image)
                    // A non-blank trailer starts a delayed extraction whose result arrives later
                    // through videoUrlLiveData.
                    it.trailer?.let { link ->
                        if (!link.isBlank()) detailsViewModel.extractYoutubeVideo(link)
                    }
                }

                is SeriesInfo -> {
                    with(detailsView) {
                        clear()
                        if (detailsViewModel.currentId == null) setLine1(it.name)
                        setLine2(
                            "/r/${it.rating}/" + "    " + it.seasonCount + " Seasons"
                        )
                        setLine3(it.plot)
                    }
                    mainViewModel.backdrop.value = Backdrop(it.cover)
                    it.trailer?.let { link ->
                        if (!link.isBlank()) detailsViewModel.extractYoutubeVideo(link)
                    }
                }

                is Episode -> {
                    detailsView.apply {
                        clear()
                        setLine1(it.title)
                        setLine2("Season ${it.season}, Episode ${it.episodeNumber}")
                        // Plot and image come from the optional info block, so an episode without
                        // it gets no plot and an empty backdrop path.
                        setLine3(it.info?.plot)
                    }
                    mainViewModel.backdrop.value = Backdrop(it.info?.image ?: "")
                }

                is AppItem -> {
                    detailsView.apply {
                        clear()
                        setLine1(it.name)
                        setLine2(null)
                        setLine3(it.description)
                    }
                }
            }

            detailsView.setLogo(detailsViewModel.currentId)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        onCleanup()
    }
}
