/*
 * Displays paged search results in a RecyclerView, using either a poster card or a named channel
 * card for each item. getItemViewType picks the layout from each result's type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder hands the item to the holder through the
 * ResultBinder interface. Both holders look up their item when an event fires, using
 * adapterPosition. They scale the focused card and pass focus and clicks to the two optional
 * listeners set by the owner. Positions whose data has not loaded are bound as null and made
 * unfocusable until their data arrives.
 */
package com.welbera.androidiptv.main.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.layoutInflator
import app.ui.binding.SearchChannelBinding
import app.ui.binding.SearchItemBinding
import app.ui.diff.ItemDiffCallback
import coil.api.load
import com.welbera.dataprovider.models.SearchResult
import com.ptvonline.qd.R

/**
 * ItemDiffCallback compares incoming pages, and getItem may return null for a slot whose data has
 * not loaded yet.
 */
class SearchResultAdapter : PagedListAdapter<SearchResult, RecyclerView.ViewHolder>(ItemDiffCallback<SearchResult>()) {

    /**
     * Called with the result under a card when it is clicked; while null, clicks do nothing.
     */
    var clickListener: ((SearchResult) -> Unit)? = null
    /**
     * Called only when a card gains focus, after it is scaled up; losing focus never calls it.
     */
    var focusListener: ((SearchResult) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {

        // With no list yet, type 0 is returned, which onCreateViewHolder sends to its else branch
        // and so to a ChannelViewHolder.
        if(currentList.isNullOrEmpty())
            return 0

        getItem(position).let {
            // Type 2 marks "live" results. A null placeholder item gets type 1, since null?.type is
            // never "live".
            return if(it?.type == "live") 2
                   else 1
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 1 gets the poster layout; types 0 and 2 both fall through to the channel
        // layout.
        return when(viewType){
            1 -> {
                ItemViewHolder(SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                ChannelViewHolder(SearchChannelBinding.inflate(parent.layoutInflator, parent, false))
            }
        }
    }

    /**
     * Both holders created by this adapter implement ResultBinder, and bind accepts the null that
     * getItem gives for an unloaded slot.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ResultBinder)?.bind(getItem(position))
    }

    /**
     * Lets onBindViewHolder bind either holder without knowing its concrete class.
     */
    interface ResultBinder{
        fun bind(item: SearchResult?)
    }

    inner class ItemViewHolder(private val binding: SearchItemBinding): RecyclerView.ViewHolder(binding.root),
        ResultBinder {

        init {

            // The item is looked up when the event fires, not captured in bind, so a recycled
            // holder reports the result it currently shows. Events while adapterPosition is
            // NO_POSITION, such as during removal, are ignored.
            binding.root.setOnFocusChangeListener { view, b ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnFocusChangeListener
                getItem(adapterPosition)?.let {
                    if(b){
                        // A focused card grows by 5 percent, so a 200px poster draws at 210px, and
                        // it returns to 1 when focus leaves.
                        view.scaleX = 1.05f
                        view.scaleY = 1.05f
                        focusListener?.invoke(it)
                    } else {
                        view.scaleX = 1f
                        view.scaleY = 1f
                    }
                }
            }

            binding.root.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(adapterPosition)?.let {
                    clickListener?.invoke(it)
                }
            }

        }

        override fun bind(item: SearchResult?) {
            item?.let {
                // Loaded items become focusable so D-pad navigation can land on them, while the
                // branch below makes empty slots unfocusable so focus skips them.
                binding.root.isFocusable = true
                // Coil shows the vertical poster drawable while the cover loads and when loading
                // fails.
                binding.imgPoster.load(it.cover) {
                    placeholder(R.drawable.vertical_poster)
                    error(R.drawable.vertical_poster)
                }
            } ?: let {
                binding.root.isFocusable = false
                binding.imgPoster.load(R.drawable.vertical_poster)
            }
        }
    }

    /**
     * Same focus, click and empty-slot handling as ItemViewHolder, plus the channel name text.
     */
    inner class ChannelViewHolder(private val binding: SearchChannelBinding): RecyclerView.ViewHolder(binding.root),
        ResultBinder {

        init {
            binding.root.setOnFocusChangeListener { view, b ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnFocusChangeListener
                getItem(adapterPosition)?.let {
                    if(b){
                        view.scaleX = 1.05f
                        view.scaleY = 1.05f
                        focusListener?.invoke(it)
                    } else {
                        view.scaleX = 1f
                        view.scaleY = 1f
                    }
                }
            }

            binding.root.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(adapterPosition)?.let {
                    clickListener?.invoke(it)
                }
            }

        }

        override fun bind(item: SearchResult?) {
            item?.let {
                binding.root.isFocusable = true
                binding.imgIcon.load(it.cover) {
                    placeholder(R.drawable.vertical_poster)
                    error(R.drawable.vertical_poster)
                }
                binding.txtChannelName.text = it.name
            } ?: let {
                binding.root.isFocusable = false
                binding.imgIcon.load(R.drawable.vertical_poster)
            }
        }
    }

}
