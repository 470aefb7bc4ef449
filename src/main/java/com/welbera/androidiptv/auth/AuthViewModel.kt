/*
 * Exposes authorization and user configuration to the screen as LiveData, backed by the repository
 * and the config store.
 */
package com.welbera.androidiptv.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.guide.sync.UserConfigStore
import app.guide.sync.UserState
import app.repository.AuthRepository
import com.welbera.dataprovider.models.UserConfig
import kotlinx.coroutines.Dispatchers

class AuthViewModel(
  private val repository: AuthRepository,
  configSelector: UserConfigStore
) : ViewModel() {

  /**
   * Each call returns a new LiveData, which runs the repository call on the IO dispatcher once
   * observed and emits its single result.
   */
  fun authorize(): LiveData<UserState> = liveData(Dispatchers.IO) {
    emit(repository.authorize())
  }

  val userConfig: LiveData<UserConfig> = configSelector.configs
}
