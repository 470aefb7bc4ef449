/*
 * Shows movies in a five-column paged grid and reloads it whenever the main view model emits an
 * Int category id. Focusing a movie asks the view model for its info, and clicking one navigates
 * to its detail screen by id. The view model replaces its movies LiveData on each category load,
 * so the fragment drops old observers before a reload and attaches a new MoviesObserver after it.
 * The injected adapter is exposed to Java observers through the companion.
 */
package com.welbera.androidiptv.main.movies

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.di.MapViewModelFactory
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.androidiptv.main.movies.adapter.MovieAdapter
import com.welbera.dataprovider.models.Movie

class MoviesFragment(factory: MapViewModelFactory, private val adapter: MovieAdapter) : ContentFragment(factory) {
    override val detailsViewModel: MoviesViewModel by viewModels { factory }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.onFocusListener = movieSelectListener
        adapter.onClickListener = movieDetailsListener
        // Events that are not Int are ignored here.
        mainViewModel.actionEvents.observe(viewLifecycleOwner, Observer {
            if (it is Int) {
                loadMovies(it)
            }
        })
        binding.rvContent.apply {
            setNumColumns(5)
            setWindowAlignment(0)
            setWindowAlignmentOffsetPercent(32f)
            setHasFixedSize(true)
            setAdapter(this@MoviesFragment.adapter)
        }

        // When content is already ready the initial load is skipped, and the existing movies
        // LiveData is observed again below.
        if (!contentReady) {
            detailsViewModel.loadCategory(-1)
        }
        // This observes the LiveData held right now. loadCategory replaces it, so every reload must
        // subscribe again.
        detailsViewModel.movies.observe(viewLifecycleOwner,
            MoviesObserver(this)
        )
    }

    private fun loadMovies(categoryId: Int) {
        with(detailsViewModel) {
            // Old observers are removed first, because loadCategory swaps in a new LiveData that is
            // observed after the reload.
            movies.removeObservers(viewLifecycleOwner)
            loadCategory(categoryId)
            movies.observe(viewLifecycleOwner,
                MoviesObserver(this@MoviesFragment)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCleanup() {
    }

    /**
     * Each focus change loads info, so moving through the grid requests info for every movie
     * passed.
     */
    private val movieSelectListener: (Movie) -> Unit = {
        detailsViewModel.loadMovieInfo(it.id)
    }
    private val movieDetailsListener: (Movie) -> Unit = {
        navigateToDetail(it.id)
    }

    companion object {
        /** For the Java observers. */
        @JvmStatic
        fun getAdapter(fragment: MoviesFragment) = fragment.adapter
    }
}
