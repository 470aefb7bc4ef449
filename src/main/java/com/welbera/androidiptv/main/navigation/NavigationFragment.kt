/*
 * Base for a single-column Leanback menu pane, where each subclass decides what a click or a
 * selection means. Once the view exists, the menu shows whatever list the subclass's selection
 * model publishes. A changed selection is written into that model before onMenuItemFocused runs.
 * Pressing D-pad left pops the parent fragment manager's back stack while isBackEnabled is true.
 */
package com.welbera.androidiptv.main.navigation

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.binding.FragmentNavigationBinding
import app.di.MapViewModelFactory
import com.welbera.androidiptv.main.MainViewModel
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter

abstract class NavigationFragment(
    val factory: MapViewModelFactory,
    val adapter: MenuAdapter
) : Fragment() {

    private lateinit var binding: FragmentNavigationBinding
    /**
     * The model is scoped to the parent fragment, so this fragment has to be hosted as a child
     * fragment.
     */
    protected val viewModel: MainViewModel by viewModels({ requireParentFragment() }) { factory }
    abstract val selection: NavigationViewModel
    /**
     * When a subclass returns false here, left presses are not intercepted and the grid handles
     * them itself.
     */
    open val isBackEnabled: Boolean = true

    open fun onDestroyViewHook() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNavigationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.menuList) {
            setNumColumns(1)
            setAdapter(this@NavigationFragment.adapter)
            setWindowAlignment(0)
            setWindowAlignmentOffsetPercent(7f)

            setOnKeyInterceptListener { event ->
                if (event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isBackEnabled
                ) {
                    // With an empty back stack the press is still consumed, so left never moves
                    // focus out of the menu while back is enabled.
                    if (parentFragmentManager.backStackEntryCount > 0) {
                        parentFragmentManager.popBackStack()
                    }

                    true
                } else {
                    false
                }
            }

            setOnChildSelectedListener { _, _, position, _ ->
                if (selection.selectedIndex != position) {
                    selection.selectedIndex = position
                    onMenuItemFocused(position)
                }

            }
        }

        // Observing with the view lifecycle stops the updates once the view is destroyed.
        selection.menus.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // Only the position is passed on, and the second click argument is dropped.
        adapter.itemClickListener = { position, _ ->
            onMenuItemClicked(position)
        }
    }

    /**
     * Handle click for menu item position.
     */
    abstract fun onMenuItemClicked(position: Int)

    /**
     * Called when the menu item at the given position becomes selected.
     */
    abstract fun onMenuItemFocused(position: Int)
}
