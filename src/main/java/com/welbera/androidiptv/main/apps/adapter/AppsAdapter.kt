/*
 * Binds app items to carousel tiles, showing each banner as the poster and the name as the title.
 * Per-tile focus and click events go to two optional callbacks that the owner assigns. focusItem
 * lets the owner fire the focus callback for a position without any view taking focus.
 */
package com.welbera.androidiptv.main.apps.adapter

import android.view.ViewGroup
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.leanback.widget.FacetProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CarouselItemBinding
import app.ui.diff.ItemDiffCallback
import app.util.layoutInflator
import coil.api.load
import com.welbera.dataprovider.models.AppItem

class AppsAdapter :
    ListAdapter<AppItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    var onItemFocusListener: ((AppItem) -> Unit)? = null

    var onItemClickListener: ((AppItem) -> Unit)? = null

    fun focusItem(index: Int) {
        // An index at or past itemCount is ignored, so focusItem(0) does nothing on an empty list.
        if (index < itemCount) {
            onItemFocusListener?.invoke(this.getItem(index))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AppViewHolder(CarouselItemBinding.inflate(parent.layoutInflator, parent, false))
    }

    /**
     * The cast holds because onCreateViewHolder only creates AppViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AppViewHolder).bind(this.getItem(position))
    }

    inner class AppViewHolder(private val binding: CarouselItemBinding) :
        RecyclerView.ViewHolder(binding.root), FacetProvider {
        fun bind(item: AppItem?) {
            item ?: return
            // Listeners are replaced on every bind so a recycled view reports its current item;
            // only gaining focus fires the callback, not losing it.
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) onItemFocusListener?.invoke(item)
            }

            binding.root.setOnClickListener {
                onItemClickListener?.invoke(item)
            }

            binding.imgPoster.load(item.banner)

            binding.txtMovieTitle.text = item.name
        }

        /**
         * Every facet request gets a new default ItemAlignmentFacet, whatever class is asked for.
         */
        override fun getFacet(facetClass: Class<*>?): Any {
            return ItemAlignmentFacet()
        }
    }
}
