/*
 * Lists catchup dates for one channel. The channel id comes from the fragment arguments, the view
 * model loads catchups and builds one menu item per date, and focusing an item publishes that
 * date's catchup list through the inherited viewModel's actionEvents.
 */
package com.welbera.androidiptv.main.navigation.date

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.MapViewModelFactory
import com.welbera.androidiptv.main.navigation.NavigationFragment
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter

class DateNavigationFragment(
    factory: MapViewModelFactory,
    adapter: MenuAdapter
) : NavigationFragment(factory, adapter) {
    private val dateViewModel by viewModels<DateNavigationViewModel> { factory }
    override val selection: DateNavigationViewModel
        get() = dateViewModel

    /**
     * requireArguments throws when no bundle was set; a bundle without "channel" gives -1.
     */
    private val channelId by lazy {
        requireArguments().getInt("channel", -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no channel, no load is started and the menu keeps whatever value it had.
        if (channelId == -1) {
            return
        }
        selection.loadCatchups(channelId)
    }

    override fun onMenuItemFocused(position: Int) {
        selection.menus.value?.getOrNull(position)?.let {
            // Menu ids were parsed from the map keys, so toString gives the key back; an unknown
            // key publishes null.
            viewModel.actionEvents.value = selection.catchupsByDate[it.id.toString()]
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
