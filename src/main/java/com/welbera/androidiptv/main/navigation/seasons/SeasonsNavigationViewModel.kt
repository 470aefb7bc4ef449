/*
 * Fetches a series' data off the main thread and publishes it as this navigation menu's items.
 */
package com.welbera.androidiptv.main.navigation.seasons

import androidx.lifecycle.viewModelScope
import app.repository.RemoteRepository
import com.welbera.androidiptv.main.navigation.NavigationViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SeasonsNavigationViewModel (
    private val remoteRepository: RemoteRepository,
    private val handler: CoroutineExceptionHandler
): NavigationViewModel() {

    fun updateData(seriesId: Int) {
        viewModelScope.launch(handler + Dispatchers.IO) {
            // postValue is needed because this runs on an IO thread. If the fetch fails, the
            // exception goes to handler and the menus keep their previous value.
            mutableMenus.postValue(remoteRepository.getSeriesData(seriesId))
        }
    }
}
