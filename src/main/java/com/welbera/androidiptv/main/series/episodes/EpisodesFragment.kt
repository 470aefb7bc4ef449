/*
 * Shows the episodes of a season chosen elsewhere. A Season arriving on mainViewModel.actionEvents
 * is stored in the view model, and its episodes are submitted to the adapter. Focusing an episode
 * passes it to the details view model, and clicking one opens the series player with the season
 * and that episode's position. The season lives in the view model, so it outlives the view.
 */
package com.welbera.androidiptv.main.series.episodes

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.welbera.androidiptv.main.MainFragmentDirections
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.androidiptv.main.series.episodes.injection.EpisodesAdapter
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.Season
import app.di.MapViewModelFactory

class EpisodesFragment(
    factory: MapViewModelFactory,
    private val episodesAdapter: EpisodesAdapter
) : ContentFragment(factory) {

    /**
     * Scoped to this fragment and built by the injected factory; detailsViewModel hands this same
     * instance to ContentFragment.
     */
    private val viewModel: EpisodesViewModel by viewModels {
        factory
    }

    override val detailsViewModel: EpisodesViewModel
        get() = viewModel

    override fun onCleanup() {
        Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only Season events are handled here; any other event type is ignored.
        mainViewModel.actionEvents.observe(viewLifecycleOwner) {
            when (it) {
                is Season -> {
                    viewModel.season = it
                    showSeason(it)
                }
            }
        }
        // A view made again, on return from the player, shows the season that was selected.
        viewModel.season?.let { showSeason(it) }

        // The adapter reads these properties when a focus or click happens, so assigning them
        // after showSeason above still takes effect.
        episodesAdapter.onEpisodeFocus = onEpisodeFocus
        episodesAdapter.onEpisodeClick = onEpisodeClick

        with(binding.rvContent) {
            setWindowAlignment(0)
            setWindowAlignmentOffsetPercent(26f)
            setHasFixedSize(true)
        }
    }


    private fun showSeason(season: Season) {
        with(binding.rvContent) {
            // Each call resubmits the list and assigns the same adapter again, so a repeated
            // Season event just replaces the shown episodes.
            setNumColumns(1)
            episodesAdapter.submitList(season.episodes)

            adapter = episodesAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val onEpisodeFocus: (episode: Episode) -> Unit = { episode ->
        detailsViewModel.showEpisode(episode)
    }

    /**
     * The position is found by matching the episode id within the stored season; with no season
     * stored, a click does nothing.
     */
    private val onEpisodeClick: (episode: Episode) -> Unit = { episode ->
        viewModel.season?.let { season ->
            findNavController().navigate(
                MainFragmentDirections.actionToSeriesPlayer(
                    season,
                    season.episodes.indexOfFirst { ep ->
                        ep.id == episode.id
                    }
                )
            )
        }
    }
}
