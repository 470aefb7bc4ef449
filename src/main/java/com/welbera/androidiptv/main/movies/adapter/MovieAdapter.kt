/*
 * Shows a paged list of Movie items in a RecyclerView, one poster card per item. Each holder loads
 * its poster through Coil when bound, enlarges its card while focused, and passes focus and clicks
 * to the two adapter-level callbacks. It finds the movie by the holder's current position at the
 * moment the event happens. dispatchFocus lets a caller fire the focus callback for a position
 * without any view gaining focus. Stable ids are on, so getItemId must give each position its own
 * id.
 */
package com.welbera.androidiptv.main.movies.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.FacetProvider
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OnDemandItemBinding
import app.ui.diff.MovieDiffCallback
import com.welbera.dataprovider.models.Movie
import com.ptvonline.qd.R
import coil.Coil
import coil.request.LoadRequestBuilder
import app.util.logd

class MovieAdapter :
    PagedListAdapter<Movie, RecyclerView.ViewHolder>(MovieDiffCallback()) {

    /**
     * Called with the clicked movie. While this is null, clicks do nothing. Holders read it at
     * click time, so it can be set after binding.
     */
    var onClickListener: ((Movie) -> Unit)? = null
    /**
     * Called from holder focus changes and from dispatchFocus, but only for positions whose movie
     * is already loaded.
     */
    var onFocusListener: ((Movie) -> Unit)? = null


    init {
        // With stable ids the RecyclerView matches holders to items by getItemId, so that method
        // must never give two positions the same id.
        setHasStableIds(true)
    }

    fun dispatchFocus(position: Int) {
        // Positions outside the list and unloaded placeholders are ignored. For example, position
        // 5 with itemCount 5 does nothing.
        if (position in 0 until itemCount) {
            getItem(position)?.let { onFocusListener?.invoke(it) }
        }
    }


    /**
     * Returns 0 when no list is submitted. A position not loaded yet gets an id of its own below
     * -1, so placeholders never share one.
     */
    override fun getItemId(position: Int): Long =
        if (currentList == null) 0L
        else getItem(position)?.id?.toLong() ?: -2L - position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OnDemandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MovieViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MovieViewHolder).bindMovie(getItem(position))
    }

    inner class MovieViewHolder(private val binding: OnDemandItemBinding) :
        RecyclerView.ViewHolder(binding.root), FacetProvider {

        init {
            binding.root.setOnFocusChangeListener { v, hasFocus ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnFocusChangeListener

                getItem(adapterPosition)?.let { movie ->
                    if (hasFocus) {
                        // A focused card is scaled up by 5 percent, and losing focus sets it back
                        // to full size.
                        v.scaleX = 1.05f
                        v.scaleY = 1.05f
                        onFocusListener?.invoke(movie)
                    } else {
                        v.scaleX = 1f
                        v.scaleY = 1f
                    }
                }
            }

            binding.root.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(adapterPosition)?.let { onClickListener?.invoke(it) }
            }

        }

        /**
         * Leanback asks for this facet to align the item. A new facet with one default alignment
         * def is returned for every request, whatever class is asked for.
         */
        override fun getFacet(facetClass: Class<*>?): Any {
            ItemAlignmentFacet().run {
                setAlignmentDefs(arrayOf(ItemAlignmentFacet.ItemAlignmentDef()))
                return this
            }
        }

        /**
         * A null movie is a placeholder whose page is not loaded yet. The stock poster is loaded
         * for it so a recycled view does not keep the previous movie's image.
         */
        fun bindMovie(movie: Movie?) {
            logd("Binding Movie now")
            if (movie != null) {
                binding.poster.apply {
                    val imageLoader = Coil.loader()
                    val request = LoadRequestBuilder(context, imageLoader.defaults)
                    request.data(movie.poster)
                    request.target(this)
                    // The same stock poster shows while the image loads and also if loading fails.
                    request.placeholder(R.drawable.vertical_poster)
                    request.error(R.drawable.vertical_poster)
                    imageLoader.load(request.build())
                }
            } else {
                binding.poster.apply {
                    val imageLoader = Coil.loader()
                    val request = LoadRequestBuilder(context, imageLoader.defaults)
                    request.data(R.drawable.vertical_poster)
                    request.target(this)
                    imageLoader.load(request.build())
                }
            }
        }
    }
}
