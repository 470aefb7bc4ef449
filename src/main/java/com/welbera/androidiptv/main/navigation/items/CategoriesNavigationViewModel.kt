package com.welbera.androidiptv.main.navigation.items

import androidx.lifecycle.viewModelScope
import app.repository.CategoryRepository
import com.welbera.androidiptv.main.navigation.NavigationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CategoriesNavigationViewModel(
    private val categoriesRepository: CategoryRepository
) : NavigationViewModel() {

    /** The collector of the last loadCategories call; a new call cancels it. */
    private var loading: Job? = null

    /**
     * Any type other than 1, 2 or 3 loads live categories.
     */
    fun loadCategories(type: Int) {
        loading?.cancel()
        loading = viewModelScope.launch(Dispatchers.Main) {
            val flow = when (type) {
                CATEGORY_TYPE_CATCHUP -> categoriesRepository.archivedCategories
                CATEGORY_TYPE_MOVIES -> categoriesRepository.movieCategories
                CATEGORY_TYPE_SERIES -> categoriesRepository.seriesCategories
                else -> categoriesRepository.liveCategories
            }
            // collect suspends for as long as the flow emits, so each emission replaces the whole
            // menu list until the next call or viewModelScope cancels it.
            flow.collect {
                mutableMenus.value = it
            }
        }
    }

    companion object {
        const val CATEGORY_TYPE_CATCHUP = 1
        const val CATEGORY_TYPE_MOVIES = 2
        const val CATEGORY_TYPE_SERIES = 3
    }
}
