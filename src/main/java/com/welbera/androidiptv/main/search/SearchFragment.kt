/*
 * Runs the search screen: a list of paged search results beside a details pane. Each query change
 * goes to SearchViewModel, which swaps in a new results LiveData, so the fragment clears the
 * adapter and observes that new LiveData. Focusing a result loads movie or series info, or clears
 * the pane for live items. Clicking a result navigates, opens series navigation, or loads a
 * channel whose event then starts playback through mainViewModel. binding and details are set in
 * onCreateView, and onViewCreated relies on them.
 */
package com.welbera.androidiptv.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.di.MapViewModelFactory
import app.ui.binding.FragmentSearchBinding
import com.welbera.androidiptv.main.DisplayMode
import com.welbera.androidiptv.main.details.DetailsFragment
import com.welbera.androidiptv.main.search.adapter.SearchResultAdapter
import com.welbera.androidiptv.views.DetailsView
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.SearchResult

class SearchFragment(
    viewModelFactory: MapViewModelFactory,
    private val adapter: SearchResultAdapter
) : DetailsFragment(viewModelFactory) {

    private lateinit var binding: FragmentSearchBinding
    /**
     * Set in onCreateView; detailsView throws before that because it is lateinit.
     */
    lateinit var details: DetailsView
    private val viewModel by viewModels<SearchViewModel> { viewModelFactory }

    override val detailsViewModel get() = viewModel

    override val detailsView: DetailsView
        get() = details

    override fun onCleanup() {
        // no-op
    }

    /**
     * Runs when a result gains focus, so the details pane follows the list selection.
     */
    private val selectionListener: (SearchResult) -> Unit = {
        when (it.type) {
            "live" -> {
                // Live results have no info to show, so the pane is emptied and currentId is
                // reset.
                detailsView.clear()
                detailsViewModel.currentId = null
            }
            "movie" -> detailsViewModel.loadMovieInfo(it.id)
            "series" -> detailsViewModel.loadSeriesInfo(it.id)
        }
    }

    private val clickListener: (SearchResult) -> Unit = {
        when(it.type) {
            "movie" -> navigateToDetail(it.id)
            "series" -> showSeriesNavigation(it.id)
            "live" -> {
                // A second click on the channel that is already loaded goes fullscreen. For
                // example, clicking stream 5 loads it, and clicking stream 5 again changes the
                // player mode instead of reloading.
                if (detailsViewModel.channel.value?.streamId == it.id) {
                    mainViewModel.setPlayerState(DisplayMode.FULLSCREEN)
                } else {
                    // The loaded channel reaches the channel observer below, which starts
                    // playback.
                    detailsViewModel.loadChannel(it.id)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        details = binding.details
        return binding.root
    }

    @Suppress("Deprecation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.focusListener = selectionListener
        adapter.clickListener = clickListener
        binding.resultsList.apply {
            setFadingLeftEdge(false)
            adapter = this@SearchFragment.adapter
            selectedPosition = 0
            setItemAlignmentOffsetPercent(14f)
            isFocusSearchDisabled = false
            // When focus lands on an empty list, it is sent back to the search field, so the user
            // is not left on a list with nothing to select.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Nothing to focus in an empty result list, hand focus back to the search field
                    if (adapter?.itemCount == 0) {
                        binding.searchView.requestFocus()
                    }
                }
            }
        }
        binding.searchView.setOnQueryChanged {
            viewModel.search(it)
            // Clears the old query's results before the new LiveData delivers pages.
            this.adapter.submitList(null)
            // This must come after search(), because search() replaces the searchResults
            // reference, and an earlier observe would watch the stale object.
            viewModel.searchResults.observe(viewLifecycleOwner, SearchResultsObserver(this))
        }
        // While the search field has focus, the pane is hidden and pending info and video jobs are
        // cancelled, so late results cannot fill it.
        binding.searchView.setOnFocusChanged { isVisible ->
            if (isVisible) {
                binding.details.clear()
                detailsViewModel.cancelInfoJob()
                detailsViewModel.cancelVideoJob()
                detailsViewModel.currentId = null
                binding.details.visibility = View.GONE
            } else {
                binding.details.visibility = View.VISIBLE
            }
        }
        detailsViewModel.channel.observe(viewLifecycleOwner, object : Observer<Channel?> {
            override fun onChanged(channel: Channel?) {
                channel?.let {
                    mainViewModel.playChannel(it)
                }
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Gives Java code access to the private adapter.
     */
    companion object {
        /** For the Java observers. */
        @JvmStatic
        fun getAdapter(fragment: SearchFragment) = fragment.adapter
    }
}
