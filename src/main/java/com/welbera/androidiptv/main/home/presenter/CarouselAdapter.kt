/*
 * Shows poster cards for notifications, trending entries and apps from one ListAdapter of mixed
 * items, diffed by ItemDiffCallback. Each view holder loads an image with Coil, sets a title and
 * reports its position and item through the adapter's focus and click listener fields. Those
 * fields are read when an event fires, not at bind time, so a listener assigned after binding
 * still takes effect. focusItem lets a caller report focus for a position without a real focus
 * change.
 */
package com.welbera.androidiptv.main.home.presenter

import android.view.ViewGroup
import androidx.leanback.widget.FacetProvider
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.layoutInflator
import app.ui.binding.CarouselItemBinding
import app.ui.diff.ItemDiffCallback
import coil.api.load
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.Trending

class CarouselAdapter : ListAdapter<Any, CarouselAdapter.CarouselViewHolder>(ItemDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return CarouselViewHolder(
            CarouselItemBinding.inflate(
                parent.layoutInflator,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    var focusListener: ((Int, Any) -> Unit)? = null
    var clickListener: ((Int, Any) -> Unit)? = null

    fun focusItem(position: Int) {
        // Only positions below itemCount reach the listener, so on an empty list nothing is
        // reported.
        if (position < itemCount) {
            focusListener?.invoke(position, getItem(position))
        }
    }

    inner class CarouselViewHolder(
        private val binding: CarouselItemBinding
    ) : RecyclerView.ViewHolder(binding.root), FacetProvider {

        fun bind(item: Any?) {
            // A null item returns before any listener or view is set, so the holder keeps whatever
            // it showed before.
            item ?: return

            // adapterPosition is read when focus arrives, so it gives the holder's current
            // position rather than the one it had at bind time.
            binding.root.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) focusListener?.invoke(adapterPosition, item)
            }

            binding.root.setOnClickListener {
                clickListener?.invoke(adapterPosition, item)
            }

            // Items of any other type get listeners but keep the image and title from the previous
            // bind.
            when(item) {
                is AppNotification -> {
                    with(binding) {
                        imgPoster.load(item.backdrop)
                        txtMovieTitle.text = item.title
                    }
                }
                is Trending -> {
                    with(binding) {
                        imgPoster.load(item.backdrop)
                        txtMovieTitle.text = item.title
                    }
                }
                is AppItem -> {
                    with(binding) {
                        // Apps show their banner and name where the other types show a backdrop
                        // and title.
                        imgPoster.load(item.banner)
                        txtMovieTitle.text = item.name
                    }
                }
            }
        }

        /**
         * Every facet request, whatever the class, gets a new ItemAlignmentFacet with default
         * settings.
         */
        override fun getFacet(facetClass: Class<*>?): Any {
            return ItemAlignmentFacet()
        }
    }
}
