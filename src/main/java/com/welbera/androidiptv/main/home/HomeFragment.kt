/*
 * Builds the home screen from five fixed carousel rows and keeps a details panel and backdrop in
 * step with whichever item has focus. onViewCreated submits the empty rows, each under a numeric
 * key, and then observes one HomeViewModel LiveData per row. Each observer pushes its list into
 * the row with the matching key through updateRow. Focus and click lambdas branch on the item's
 * runtime type: notifications, trending movies or series, and apps. Loading starts only when
 * contentReady is false.
 */
package com.welbera.androidiptv.main.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.MapViewModelFactory
import app.model.Row
import app.prefs.Backdrop
import com.welbera.androidiptv.dialog.NotificationDialog
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.androidiptv.main.home.presenter.CarouselAdapter
import com.welbera.androidiptv.main.home.presenter.HomeRowPresenter
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.Trending

class HomeFragment(
    factory: MapViewModelFactory,
    private val adapter: HomeRowPresenter
) : ContentFragment(factory) {


    /**
     * The view model is created by the injected factory and scoped to this fragment.
     */
    private val viewModel: HomeViewModel by viewModels {
        factory
    }
    /**
     * Hands the home view model to ContentFragment as its details source.
     */
    override val detailsViewModel get() = viewModel

    private val onItemFocus: (Int, Any) -> Unit = { position: Int, item: Any ->
        when (item) {
            is AppNotification -> {
                detailsView.clear()
                // Notifications carry no id, so currentId is cleared before their text is shown.
                viewModel.currentId = null
                detailsView.setLine1(item.title)
                detailsView.setLine2(null)
                detailsView.setLine3(item.description)
                viewModel.cancelInfoJob()
                // A notification without a backdrop sends an empty string rather than null.
                mainViewModel.backdrop.value = Backdrop(item.backdrop?:"")
                viewModel.cancelVideoJob()
            }
            is Trending -> {
                // For trending items the logo value serves as currentId.
                viewModel.currentId = item.logo
                // Only "movie" and "series" trigger an info load; any other type still updates the
                // backdrop and logo below.
                when (item.type) {
                    "movie" -> {
                        viewModel.loadMovieInfo(item.reference)
                    }
                    "series" -> {
                        viewModel.loadSeriesInfo(item.reference)
                    }
                }
                mainViewModel.backdrop.value = Backdrop(item.backdrop)
                detailsView.setLogo(item.logo)
                if(!item.logo.isNullOrBlank()){
                    detailsView.setLine1(null)
                }else{
                    detailsView.setLine1(item.title)
                }
            }
            is AppItem -> {
                viewModel.currentId = null
                viewModel.showApp(item)
                viewModel.cancelVideoJob()
                mainViewModel.backdrop.value = Backdrop(item.banner)
            }
        }
    }
    private val onItemClick: (Int, Any) -> Unit = { position: Int, item: Any ->
        when(item){
            is AppNotification->{
                NotificationDialog.NotificationDialogBuilder(childFragmentManager).setNotification(
                    item
                ).show()
            }
            is Trending->{
                // Trending items whose type is neither "movie" nor "series" do nothing on click.
                if(item.type=="movie"){
                    navigateToDetail(item.reference)
                }
                else if(item.type=="series"){
                    showSeriesNavigation(item.reference)
                }
            }
            is AppItem ->{
                launchOrInstallApp(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.itemFocusListener = onItemFocus
        adapter.itemClickListener = onItemClick
        binding.rvContent.adapter = adapter
        // Keys map rows to observers below: 1 notifications, 4 top picks, 2 movies, 3 series, 5
        // apps. Display order follows this list, not the key order.
        adapter.submitList(listOf(
            Row(1,"News & Updates"),
            Row(4,"Today's Top Picks"),
            Row(2,"New Movies For You"),
            Row(3,"New Series For You"),
            Row(5,"New Apps For You")
        ))
        viewModel.notifications.observe(viewLifecycleOwner) { list ->
            updateRow(1, list)
            // Focusing the first notification makes onItemFocus fill the details panel without
            // user input.
            adapter.notifyDataSetChanged()
            (adapter.getRowAdapter(1) as? CarouselAdapter)?.focusItem(0)
        }
        viewModel.topPicks.observe(viewLifecycleOwner) { list ->
            updateRow(4, list)
            // Selection moves back to the first row each time top picks arrive.
            binding.rvContent.setSelectedPosition(0)
        }
        viewModel.newMovies.observe(viewLifecycleOwner) { list ->
            updateRow(2, list)
        }
        viewModel.newSeries.observe(viewLifecycleOwner) { list ->
            updateRow(3, list)
        }
        viewModel.apps.observe(viewLifecycleOwner) { list ->
            updateRow(5, list)
        }
        // When contentReady is true the rows are not fetched again on view re-creation.
        if (!contentReady) {
            viewModel.loadRows()
        }

    }

    // Pushes the items into the row's carousel (if it is bound) and refreshes the rows
    private fun updateRow(rowIndex: Int, items: List<Any>) {
        (adapter.getRowAdapter(rowIndex) as? CarouselAdapter)?.run {
            submitList(items)
            notifyDataSetChanged()
        }
        // The outer adapter is refreshed even when the row's carousel is not bound yet.
        adapter.notifyDataSetChanged()
    }


    override fun onCleanup() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}
