/*
 * Shows a five-column grid of series, loading series info when a card gains focus and opening the
 * series when one is clicked. The paged list comes from SeriesViewModel. Because loadCategory
 * replaces the LiveData behind getSeries, each category change goes through loadSeries, which
 * removes the old observers, loads the category, and then observes the new LiveData. Category ids
 * arrive as Int action events from mainViewModel.
 */
package com.welbera.androidiptv.main.series

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.MapViewModelFactory
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.androidiptv.main.series.injection.SeriesAdapter

class SeriesFragment(
    factory: MapViewModelFactory,
    private val adapter: SeriesAdapter
) : ContentFragment(factory) {

    private val viewModel: SeriesViewModel by viewModels { factory }
    override val detailsViewModel get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus loads the series info, click shows the series
        adapter.onSeriesFocus = { series -> viewModel.loadSeriesInfo(series.seriesId) }
        adapter.onSeriesClick = { showSeriesNavigation(it.seriesId) }

        // Only Int events are treated as category selections; events of any other type are ignored
        // here.
        mainViewModel.actionEvents.observe(viewLifecycleOwner, {
            if(it is Int) loadSeries(it)
        })

        with(binding) {
            rvContent.setWindowAlignment(0)
            // The 32 percent offset places the focused row about a third of the way down the grid.
            rvContent.setWindowAlignmentOffsetPercent(32.0f)
            rvContent.setHasFixedSize(true)
            rvContent.setNumColumns(5)
            rvContent.adapter = adapter
        }

        // Load content if not ready
        if(!contentReady)
            // Category -1 is loaded only when contentReady is false; otherwise the LiveData the
            // view model already holds is observed below.
            viewModel.loadCategory(-1)

        // Observe LiveData for list update
        viewModel.getSeries().observe(viewLifecycleOwner, SeriesObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCleanup() {

    }

    private fun loadSeries(id: Int){
        // The order matters, because observing before loadCategory would attach to the LiveData
        // that is about to be replaced.
        viewModel.getSeries().removeObservers(viewLifecycleOwner)
        viewModel.loadCategory(id)
        viewModel.getSeries().observe(viewLifecycleOwner, SeriesObserver(this))
    }

    /**
     * Exposes the private adapter to Java callers such as SeriesObserver.
     */
    companion object {
        /** For the Java observers. */
        @JvmStatic
        fun getAdapter(fragment: SeriesFragment) = fragment.adapter
    }
}
