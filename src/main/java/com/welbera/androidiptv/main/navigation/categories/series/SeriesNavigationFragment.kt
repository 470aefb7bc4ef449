/*
 * Shows series categories as a navigation menu. Once the view exists, it asks the categories view
 * model for the series type. Focusing a menu item publishes that category's id through the
 * inherited viewModel's actionEvents. Clicks and the destroy hook do nothing.
 */
package com.welbera.androidiptv.main.navigation.categories.series

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.MapViewModelFactory
import com.welbera.androidiptv.main.navigation.NavigationFragment
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter
import com.welbera.androidiptv.main.navigation.items.CategoriesNavigationViewModel

class SeriesNavigationFragment(
    factory: MapViewModelFactory,
    adapter: MenuAdapter
) : NavigationFragment(factory, adapter) {
    /**
     * Created on first access through the injected factory and scoped to this fragment.
     */
    private val categoriesViewModel by viewModels<CategoriesNavigationViewModel> { factory }

    override val selection: CategoriesNavigationViewModel
        get() = categoriesViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation; loadCategories cancels its previous collector, so a
        // recreated view restarts collection instead of adding a second one.
        selection.loadCategories(CategoriesNavigationViewModel.CATEGORY_TYPE_SERIES)
    }

    override fun onMenuItemFocused(position: Int) {
        // getOrNull skips focus positions past the current list, such as before categories arrive;
        // the selection then keeps its old value.
        selection.menus.value?.getOrNull(position)?.let {
            // Listeners receive the category id, not the list position.
            viewModel.actionEvents.value = it.id
        }
    }

    override fun onMenuItemClicked(position: Int) {
        // NA
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroyViewHook() {
        // NOOP
    }
}
