/*
 * Shows Catchup items as a list of titles, with updates diffed by ItemDiffCallback. Each view
 * holder sets its click and focus handlers once, looks up its current item by adapter position
 * when an event fires, and passes it to the adapter's listeners. Those listeners can be set or
 * replaced at any time.
 */
package com.welbera.androidiptv.main.catchup.programs.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.layoutInflator
import app.ui.binding.ProgramItemBinding
import app.ui.diff.ItemDiffCallback
import com.welbera.dataprovider.models.Catchup

/**
 * Program Adapter to bind catchup data.
 */
class ProgramsAdapter: ListAdapter<Catchup, RecyclerView.ViewHolder>(ItemDiffCallback<Catchup>()) {

    /**
     * Listeners
     */
    var focusListener: ((Catchup)->Unit)? = null
    /**
     * While a listener is null, its event is ignored and only the focus scaling still happens.
     */
    var clickListener: ((Catchup)->Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProgramItemBinding.inflate(parent.layoutInflator, parent, false)
        return ProgramViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ProgramViewHolder.
        holder as ProgramViewHolder
        holder.bind(getItem(position))
    }

    inner class ProgramViewHolder(private val binding: ProgramItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(catchup: Catchup) {
            binding.title.text = catchup.title
        }

        /**
         * The handlers are set here rather than in bind, so a recycled holder reports whichever
         * item it shows when the event fires.
         */
        init {
            binding.root.run {
                // Pass the item to the click listener if the item is valid
                setOnClickListener {
                    // The position is NO_POSITION while the item is being removed; returning early
                    // avoids calling getItem with -1.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    getItem(adapterPosition)?.let {
                        clickListener?.invoke(it)
                    }
                }

                // Enlarge the focused item and pass it to the focus listener
                setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        // Focus enlarges the row by 5%, and losing focus restores it to 1.0.
                        v.scaleX = 1.05F
                        v.scaleY = 1.05F
                        focusListener?.let { fl ->
                            if (adapterPosition != RecyclerView.NO_POSITION) fl(getItem(adapterPosition))
                        }
                    } else {
                        v.scaleX = 1.0F
                        v.scaleY = 1.0F
                    }
                }
            }
        }
    }

}
