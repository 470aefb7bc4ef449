/*
 * Paged RecyclerView adapter that shows each Channel's icon, loaded with Coil, and its name. Each
 * holder's click handler looks up the channel at its current adapter position and passes it to the
 * onChannelClick lambda that the fragment sets. A single focus listener enlarges the focused item.
 */
package com.welbera.androidiptv.main.catchup.adapter

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.layoutInflator
import app.ui.binding.ChannelItemBinding
import app.ui.diff.ItemDiffCallback
import coil.api.load
import com.welbera.dataprovider.models.Channel

class ChannelsAdapter : PagedListAdapter<Channel, RecyclerView.ViewHolder>(ItemDiffCallback<Channel>()) {

    var onChannelClick: ((Channel) -> Unit)? = null

    /**
     * On a paged adapter, getItem also marks that index as accessed, which can trigger loading
     * around it. The result is discarded, and only indexes below itemCount are touched.
     */
    fun prefetchChannel(index: Int) {
        if (index < itemCount) {
            getItem(index)
        }
    }

    /**
     * A placeholder slot returns null, and the holder then keeps whatever it last showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChannelViewHolder).bind(getItem(position) ?: return)
    }

    /**
     * A stateless object shared by every holder: the focused view grows to 105% and returns to
     * 100% when focus leaves.
     */
    private object FocusScaleListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            v.apply {
                if (hasFocus) {
                    scaleX = 1.05f
                    scaleY = 1.05f
                } else {
                    scaleX = 1f
                    scaleY = 1f
                }
            }
        }
    }

    inner class ChannelViewHolder(private val binding: ChannelItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.apply {
                setOnClickListener {
                    // The position is NO_POSITION while the item is being removed or layout is
                    // pending, and clicks in that window are dropped.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    getItem(adapterPosition)?.let {
                        onChannelClick?.invoke(it)
                    }
                }
                onFocusChangeListener = FocusScaleListener
            }
        }

        fun bind(item: Channel) {
            binding.imgIcon.load(item.streamIcon)
            binding.txtChannelName.text = item.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        return ChannelViewHolder(
            ChannelItemBinding.inflate(parent.layoutInflator, parent, false)
        )
    }
}
