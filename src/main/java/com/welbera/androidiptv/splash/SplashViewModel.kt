/*
 * Exposes the configs LiveData of the injected UserConfigStore unchanged, reading it from the
 * store on every access.
 */
package com.welbera.androidiptv.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.guide.sync.UserConfigStore
import com.welbera.dataprovider.models.UserConfig

class SplashViewModel(
    private val configSelector: UserConfigStore
) : ViewModel() {

    val userConfig: LiveData<UserConfig>
        get() = configSelector.configs
}
