/*
 * Loads the app list from AppRepository on the IO dispatcher and exposes it read-only through
 * appsData. A failed load is reported only as a fixed text in errorMessage.
 */
package com.welbera.androidiptv.main.apps

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.guide.sync.Resource
import app.repository.AppRepository
import app.repository.RemoteRepository
import com.welbera.androidiptv.main.content.ContentViewModel
import com.welbera.dataprovider.models.AppItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppsViewModel(
    remoteRepository: RemoteRepository, private val repository: AppRepository
) :
    ContentViewModel(remoteRepository) {

    private val apps = MutableLiveData<List<AppItem>>()
    val errorMessage = MutableLiveData<String>()
    val appsData : LiveData<List<AppItem>>
        get() = apps

    fun loadApps() {
        // postValue is needed because this coroutine runs off the main thread; each call starts a
        // separate load.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.apps()
            if (result.status == Resource.Status.SUCCESS) {
                apps.postValue(result.data)
            } else {
                errorMessage.postValue("Error getting apps")
            }
        }
    }
}
