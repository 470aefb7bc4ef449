/*
 * Calls the home view model's five loaders one after another, in fixed order.
 */
package com.welbera.androidiptv.main.home

suspend fun HomeViewModel.loadData() {
    loadNotifications()
    loadTopPicks()
    loadNewMovies()
    loadNewSeries()
    loadApps()
}
