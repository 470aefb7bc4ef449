/*
 * Shows the seasons of one series. The series id comes from the fragment arguments, and the view
 * model fetches that series' data when the view is created. Focusing a Season publishes it on
 * viewModel.actionEvents, while clicks do nothing.
 */
package com.welbera.androidiptv.main.navigation.seasons

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.MapViewModelFactory
import com.welbera.androidiptv.main.navigation.NavigationFragment
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter
import com.welbera.dataprovider.models.Season

class SeasonsNavigationFragment(
    factory: MapViewModelFactory,
    adapter: MenuAdapter
) : NavigationFragment(factory, adapter) {

    /**
     * This is read lazily on first use in onViewCreated. It is -1 when the "series" key is absent,
     * and requireArguments throws if no arguments bundle was set.
     */
    private val seriesId by lazy {
        requireArguments().getInt("series", -1)
    }

    override fun onMenuItemClicked(position: Int) {

    }

    override fun onMenuItemFocused(position: Int) {
        // Focused items that are not a Season are ignored.
        selection.menus.value?.getOrNull(position)?.let { menu ->
            when (menu) {
                is Season -> {
                    viewModel.actionEvents.value = menu
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no series id, nothing is fetched and the menu keeps whatever it already holds.
        if(seriesId != -1) selection.updateData(seriesId)
    }

    override val selection: SeasonsNavigationViewModel by viewModels { factory }
}
