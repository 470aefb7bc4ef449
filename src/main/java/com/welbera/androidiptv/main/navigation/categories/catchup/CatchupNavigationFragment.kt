/*
 * Category menu whose view loads the CATEGORY_TYPE_CATCHUP categories as soon as it is created.
 * When a row gains focus, the fragment looks up that row in selection.menus and puts its id into
 * viewModel.actionEvents.
 */
package com.welbera.androidiptv.main.navigation.categories.catchup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.MapViewModelFactory
import com.welbera.androidiptv.main.navigation.NavigationFragment
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter
import com.welbera.androidiptv.main.navigation.items.CategoriesNavigationViewModel

class CatchupNavigationFragment(factory: MapViewModelFactory, adapter: MenuAdapter): NavigationFragment(factory, adapter) {

    override val selection by viewModels<CategoriesNavigationViewModel> { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selection.loadCategories(CategoriesNavigationViewModel.CATEGORY_TYPE_CATCHUP)
    }

    override fun onMenuItemClicked(position: Int) {

    }

    override fun onMenuItemFocused(position: Int) {
        // getOrNull turns a list that has not loaded, or a position past its end, into no event
        // instead of an exception.
        selection.menus.value?.getOrNull(position)?.let { viewModel.actionEvents.value = it.id }
    }

    override fun onDestroyViewHook() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
