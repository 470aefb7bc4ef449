/*
 * Shows the apps as a three-column leanback grid and wires the adapter's callbacks to the screen.
 * Focusing a tile posts its banner as the shared backdrop and passes the item to the view model's
 * showApp. Clicking a tile hands it to launchOrInstallApp. Each list the view model publishes is
 * submitted to the adapter.
 */
package com.welbera.androidiptv.main.apps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.Observer
import app.di.MapViewModelFactory
import app.prefs.Backdrop
import com.welbera.androidiptv.main.apps.adapter.AppsAdapter
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.dataprovider.models.AppItem

class AppsFragment(
    private val adapter: AppsAdapter,
    factory: MapViewModelFactory
) :
    ContentFragment(factory) {

    private val viewModel by viewModels<AppsViewModel> { factory }
    override val detailsViewModel get() = viewModel

    private val focusHandler: (AppItem) -> Unit = {
        mainViewModel.backdrop.postValue(Backdrop(it.banner))
        viewModel.showApp(it)
    }

    private val clickHandler: (AppItem) -> Unit = {
        launchOrInstallApp(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.onItemFocusListener = focusHandler
        adapter.onItemClickListener = clickHandler
        binding.rvContent.setNumColumns(3)
        // With no-edge alignment, the focused row is held 30% down from the top even at the first
        // and last rows, rather than snapping to the grid edges.
        binding.rvContent.windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
        binding.rvContent.windowAlignmentOffsetPercent = 30f
        binding.rvContent.setHasFixedSize(true)
        binding.rvContent.adapter = adapter

        // Each new list also fires the focus handler for item 0, so the backdrop and details show
        // the first app before the user moves; focusItem skips this while itemCount is 0.
        viewModel.appsData.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
            adapter.focusItem(0)
        })
        // The load is started after the observer is attached, and its result arrives later through
        // postValue.
        viewModel.loadApps()
    }
}
