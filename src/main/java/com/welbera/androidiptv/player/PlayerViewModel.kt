/*
 * Loads the user and server on the IO dispatcher as soon as the view model is built, then posts
 * true to readyFlag, so callers should wait for that flag before reading either.
 */
package com.welbera.androidiptv.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class PlayerViewModel(private val userRepository: AccountRepository): ViewModel() {

    internal lateinit var user: User

    internal lateinit var server: Server

    private val mutableReadyFlag = MutableLiveData<Boolean>()

    val readyFlag: LiveData<Boolean>
        get() = mutableReadyFlag

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // When getUser returns null, user stays uninitialized and reading it throws even after
            // readyFlag is true.
            userRepository.getUser()?.let {
                user = it
            }

            server = userRepository.getServer()
            mutableReadyFlag.postValue(true)
        }
    }

    var playbackPosition: Long = 0
}
