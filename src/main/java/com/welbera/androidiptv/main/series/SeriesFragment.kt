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

    override val viewModel: SeriesViewModel by viewModels { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus loads the series info, click shows the series
        adapter.setOnSeriesFocus { series -> viewModel.loadSeriesInfo(series.m()) }
        adapter.setOnSeriesClick { showSeriesNavigation(it.m()) }

        // Integer events are treated as a category id and reload the list for that category.
        mainViewModel.events.observe(viewLifecycleOwner, {
            if(it is Int) loadSeries(it)
        })

        with(binding) {
            rvContent.x1(0)
            rvContent.z1(32.0f)
            rvContent.B1(true)
            rvContent.C1(5)
            rvContent.adapter = adapter
        }

        // Load content if not ready
        if(!contentReady)
            // Before content is ready, the list loads with category -1.
            viewModel.loadCategory(-1)

        // Observe LiveData for list update
        viewModel.getSeries().observe(viewLifecycleOwner, { adapter.submitList(it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCleanup() {

    }

    /**
     * loadCategory replaces the LiveData instance. Observers come off the old one first so a stale
     * list cannot still submit, then go onto the new one.
     */
    private fun loadSeries(id: Int){
        viewModel.getSeries().removeObservers(viewLifecycleOwner)
        viewModel.loadCategory(id)
        viewModel.getSeries().observe(viewLifecycleOwner, { adapter.submitList(it) })
    }


}
