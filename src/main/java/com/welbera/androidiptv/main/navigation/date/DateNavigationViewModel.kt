/*
 * Loads a channel's catchups grouped by date string and turns each date into a menu item. The
 * grouped lists are kept in catchupsByDate so the fragment can look them up by item id. Each load
 * cancels the previous one, and results are applied only if the job is still active, so a stale
 * load cannot overwrite a newer one.
 */
package com.welbera.androidiptv.main.navigation.date

import androidx.lifecycle.viewModelScope
import app.model.MenuItem
import app.repository.RemoteRepository
import app.util.formatTime
import com.welbera.androidiptv.main.navigation.NavigationViewModel
import com.welbera.dataprovider.models.Catchup
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class DateNavigationViewModel(
    private val remoteRepository: RemoteRepository,
    private val exceptionHandler: CoroutineExceptionHandler
) : NavigationViewModel() {

    /**
     * The running load, kept so the next loadCatchups call can cancel it.
     */
    private var updateJob: Job? = null
    /**
     * Refilled just before mutableMenus changes, so the ids of a newly published menu find their
     * lists.
     */
    val catchupsByDate= HashMap<String, List<Catchup>>()

    fun loadCatchups(channelId: Int) {
        updateJob?.cancel()
        // Main keeps the map and menu writes on the main thread; uncaught failures go to
        // exceptionHandler.
        updateJob = viewModelScope.launch(exceptionHandler + Dispatchers.Main) {
            val catchupsData = remoteRepository.getCatchups(channelId)
            // Keys are dates in yyyyMMdd form; shown as dd-MM-yyyy
            val menuItems = catchupsData.map { (dateText, _) ->
                MenuItem(
                    id = dateText.toInt(),
                    title = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(dateText)?.time?.formatTime("dd-MM-yyyy") ?: ""
                )
            }
            // Checked after the suspending fetch, because a newer call may have cancelled this job
            // while it waited.
            if (isActive) {
                catchupsByDate.clear()
                catchupsByDate.putAll(catchupsData)
                mutableMenus.value = menuItems
            }
        }
    }
}
