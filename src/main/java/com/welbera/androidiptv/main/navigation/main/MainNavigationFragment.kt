/*
 * Builds the top-level menu and turns menu focus and clicks into navigation requests on
 * viewModel.navigationEvents. Focusing an item previews a single content screen. Clicking one of
 * the four category items requests a category navigation fragment together with its content
 * screen. Menus are loaded from selection each time the view is created, and both handlers look up
 * items in that loaded list by position.
 */
package com.welbera.androidiptv.main.navigation.main

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.di.MapViewModelFactory
import com.welbera.androidiptv.main.apps.AppsFragment
import com.welbera.androidiptv.main.catchup.ChannelsFragment
import com.welbera.androidiptv.main.guide.GuideFragment
import com.welbera.androidiptv.main.home.HomeFragment
import com.welbera.androidiptv.main.movies.MoviesFragment
import com.welbera.androidiptv.main.navigation.NavigationEvent
import com.welbera.androidiptv.main.navigation.NavigationFragment
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter
import com.welbera.androidiptv.main.navigation.categories.catchup.CatchupNavigationFragment
import com.welbera.androidiptv.main.navigation.categories.live.LiveNavigationFragment
import com.welbera.androidiptv.main.navigation.categories.movies.MoviesNavigationFragment
import com.welbera.androidiptv.main.navigation.categories.series.SeriesNavigationFragment
import com.welbera.androidiptv.main.search.SearchFragment
import com.welbera.androidiptv.main.series.SeriesFragment
import com.welbera.androidiptv.main.settings.SettingsFragment

class MainNavigationFragment(
    factory: MapViewModelFactory,
    adapter: MenuAdapter
) : NavigationFragment(factory, adapter) {


    /**
     * Back is always reported as disabled for this top-level menu.
     */
    override val isBackEnabled: Boolean get() {
        return false
    }

    override fun onMenuItemClicked(position: Int) {
        // If the menus are not loaded yet or the position is out of range, getOrNull yields null
        // and no event is posted.
        selection.menus.value?.getOrNull(position)?.let { menu ->
            val frags = when (menu.id) {
                -4 -> {
                    Pair(
                        LiveNavigationFragment::class.java,
                        GuideFragment::class.java
                    )
                }
                -7 -> {
                    Pair(
                        MoviesNavigationFragment::class.java,
                        MoviesFragment::class.java
                    )
                }
                -8 -> {
                    Pair(
                        SeriesNavigationFragment::class.java,
                        SeriesFragment::class.java
                    )
                }
                -6 -> {
                    Pair(
                        CatchupNavigationFragment::class.java,
                        ChannelsFragment::class.java
                    )
                }
                else -> null
            }
            // Example: id -7 posts MoviesNavigationFragment and MoviesFragment, both with null
            // arguments and the flag true. Any other id still posts an event, with both class
            // slots null.
            viewModel.navigationEvents.value = NavigationEvent(Pair(frags?.first, null), Pair(frags?.second, null), true)
        }
    }

    override fun onMenuItemFocused(position: Int) {
        // Focus handles eight ids, while click handles four. Ids -3, -11, -10 and -9 only ever
        // preview and never open a category menu.
        selection.menus.value?.getOrNull(position)?.let { menu ->
            val frag = when (menu.id) {
                -3 -> {
                    Pair(HomeFragment::class.java, null)
                }
                -11 -> {
                    Pair(SearchFragment::class.java, null)
                }
                -10 -> {
                    Pair(SettingsFragment::class.java, null)
                }
                -9 -> {
                    Pair(AppsFragment::class.java, null)
                }
                -4 -> {
                    // Each of the four category content screens is given "category" set to -1 in
                    // its arguments.
                    Pair(GuideFragment::class.java, bundleOf("category" to -1))
                }
                -7 -> {
                    Pair(MoviesFragment::class.java, bundleOf("category" to -1))
                }
                -8 -> {
                    Pair(SeriesFragment::class.java, bundleOf("category" to -1))
                }
                -6 -> {
                    Pair(ChannelsFragment::class.java, bundleOf("category" to -1))
                }
                else -> null
            }
            // An unmapped id sets navigationEvents to null instead of keeping the previous event.
            // Mapped ids fill only the second slot and pass the flag false.
            viewModel.navigationEvents.value =  frag?.run {
                NavigationEvent(Pair(null, null), Pair(first, second), false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Menus are requested again each time the view is created, after the base setup in super
        // has run.
        selection.loadMenus()
    }

    override val selection: MainNavigationViewModel by viewModels { factory }
}
