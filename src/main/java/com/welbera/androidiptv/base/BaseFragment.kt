/*
 * Base fragment that holds an injected view-model factory and calls a subclass hook right after
 * its view is destroyed.
 */
package com.welbera.androidiptv.base

import androidx.fragment.app.Fragment
import app.di.MapViewModelFactory

abstract class BaseFragment : Fragment() {

    lateinit var factory: MapViewModelFactory

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyViewHook()
    }

    open fun onDestroyViewHook() {}

}
