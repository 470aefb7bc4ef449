/*
 * Serves the login screen with a one-shot login call and the current user config stream.
 */
package com.welbera.androidiptv.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.guide.sync.UserConfigStore
import app.repository.AuthRepository
import com.welbera.dataprovider.models.UserConfig
import kotlinx.coroutines.Dispatchers

class LoginViewModel(
    private val repository: AuthRepository,
    configSelector: UserConfigStore
) : ViewModel() {

    /**
     * The block runs once the LiveData has an active observer, on the main dispatcher, and emits
     * the repository result once.
     */
    fun login(username: String, password: String) = liveData(Dispatchers.Main) {
        emit(repository.login(username, password))
    }

    /**
     * Read once when the view model is built, so the fragment observes the store's LiveData.
     */
    val config: LiveData<UserConfig> = configSelector.configs
}
