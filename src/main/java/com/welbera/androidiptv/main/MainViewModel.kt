/*
 * Holds the main screen's shared state as LiveData: the playing channel and its program, a
 * once-a-second clock, the navigation direction, the player display mode and the user config. It
 * also carries one-shot events for navigation, actions and toasts. Construction starts the clock
 * timer and loads the user and server on the IO dispatcher, and onCleared stops the timer.
 * playChannel publishes the channel at once and fills in its program later. syncInBackground turns
 * a sync result into a toast message.
 */
package com.welbera.androidiptv.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.guide.sync.UserConfigStore
import app.prefs.Backdrop
import app.prefs.SingleLiveEvent
import app.repository.AccountRepository
import app.repository.LocalProgramRepository
import app.repository.SyncRepository
import com.welbera.androidiptv.main.navigation.NavigationEvent
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.User
import com.welbera.dataprovider.models.UserConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class MainViewModel(
    app: Application,
    private val syncRepository: SyncRepository,
    private val programRepository: LocalProgramRepository,
    private val userRepository: AccountRepository,
    private val exceptionHandler: CoroutineExceptionHandler,
    configSelector: UserConfigStore
): AndroidViewModel(app) {

    /**
     * Both properties are set only by the init coroutine. Reading either one before it finishes,
     * or reading user after getUser returned null, throws UninitializedPropertyAccessException.
     */
    lateinit var user: User
    lateinit var server: Server
    val userConfig: LiveData<UserConfig?> = configSelector.configs
    private val _currentChannel = MutableLiveData<Channel>()
    val currentChannel: LiveData<Channel> get() = _currentChannel
    private val _currentProgram = MutableLiveData<Program>()
    val currentProgram: LiveData<Program> get() = _currentProgram
    private val _clock = MutableLiveData<Long>()
    val clock: LiveData<Long> get() = _clock
    private val _navigation = MutableLiveData<NavigationDirection>()
    val navigation: LiveData<NavigationDirection> get() = _navigation
    private val _playerState = MutableLiveData<DisplayMode>()
    val playerState: LiveData<DisplayMode> get() = _playerState
    /**
     * A non-daemon timer thread, so it keeps firing until onCleared cancels it.
     */
    private val clockTimer = Timer(false)

    val navigationEvents = SingleLiveEvent<NavigationEvent>()

    val actionEvents = SingleLiveEvent<Any>()

    val toastMessages = SingleLiveEvent<String>()
    val backdrop = MutableLiveData<Backdrop>()

    init {
        // Posts the current time once a second, starting after half a second.
        clockTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // The value is posted rather than assigned because the TimerTask runs on the
                // timer's own thread, not the main thread.
                _clock.postValue(System.currentTimeMillis())
            }
        }, 500, 1000)
        // Failures in either repository call go to exceptionHandler instead of crashing the app.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // A null user leaves user unset, but the server is still fetched.
            userRepository.getUser()?.let {
                user = it
            }
            server = userRepository.getServer()
        }
    }

    override fun onCleared() {
        clockTimer.cancel()
    }

    fun collapseFullscreen(): Boolean {
        // Only FULLSCREEN changes, and it changes to PREVIEW. The result is true when the state
        // changed and false when nothing was done.
        return if (playerState.value == DisplayMode.FULLSCREEN) {
            setPlayerState(DisplayMode.PREVIEW)
            true
        } else {
            false
        }
    }

    fun selectNext() {
        // The value is assigned directly, so this method, selectPrevious, playChannel and
        // setPlayerState must be called on the main thread.
        _navigation.value = NavigationDirection.NEXT
    }

    fun playChannel(media: Channel) {
        // Observers see the new channel before its program arrives. A channel without an
        // epgChannelId posts a null program.
        _currentChannel.value = media
        viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
            val program = media.epgChannelId?.let {
                programRepository.getProgram(it)
            }
            _currentProgram.postValue(program)
        }
    }

    fun selectPrevious() {
        _navigation.value = NavigationDirection.PREVIOUS
    }

    fun syncInBackground() {
        viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
            // Only these three results post a toast; any other SyncState posts nothing.
            when (syncRepository.syncPlaylist()) {
                SyncRepository.SyncState.COMPLETED -> {
                    toastMessages.postValue("Data updated successfully")
                }
                SyncRepository.SyncState.COMPLETED_WITH_ERROR -> {
                    toastMessages.postValue("Some of the data couldn't be updated")
                }
                SyncRepository.SyncState.ERROR -> {
                    toastMessages.postValue("There was an error updating playlist")
                }
                else -> {}
            }
        }
    }

    fun setPlayerState(state: DisplayMode) {
        // Observed through playerState; collapseFullscreen reads the value set here.
        _playerState.value = state
    }
}
