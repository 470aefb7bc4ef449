package com.welbera.androidiptv.main.content

import android.view.ViewGroup
import androidx.leanback.widget.FacetProvider
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.layoutInflator
import app.ui.binding.RowItemBinding
import app.ui.diff.ItemDiffCallback

/**
 * Base class for Adapters that show content in rows, each row backed by its own inner adapter.
 */
abstract class RowAdapter:
    ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback<Any>()) {

    /**
     * ViewHolder for a row; provides a default item alignment facet.
     */
    inner class RowViewHolder(val binding: RowItemBinding):
        RecyclerView.ViewHolder(binding.root),
        FacetProvider
    {
        // A new facet with one default alignment definition is built on every call.
        override fun getFacet(viewHolderClass: Class<*>?): Any {
            return ItemAlignmentFacet().apply {
                alignmentDefs = arrayOf(ItemAlignmentFacet.ItemAlignmentDef())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowItemBinding.inflate(parent.layoutInflator, parent, false)
        // RowViewHolder is the only holder type this adapter creates.
        return RowViewHolder(binding)

    }

    /**
     * Recycled view pool, created on first use.
     */
    protected val recycledPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    /**
     * Returns the adapter for [position], creating it with [createRowAdapter] on the first request.
     */
    fun getRowAdapter(position: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder>? {
        // Each position gets its adapter from createRowAdapter at most once; later calls reuse it, so
        // a row keeps the same adapter across rebinds.
        if (!rowAdapters.containsKey(position)) {
            // The cache is keyed by position, not by item, so a reordered list keeps each adapter
            // at its old position.
            rowAdapters[position] = createRowAdapter(position)
        }
        // Never null after the put above, although the return type allows null.
        return rowAdapters[position]
    }

    /**
     * Used by the implementation to create the adapter for [position].
     */
    abstract fun createRowAdapter(position: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder>

    /**
     * Adapters already created, keyed by position.
     */
    private val rowAdapters = hashMapOf<Int, RecyclerView.Adapter<out RecyclerView.ViewHolder>>()
}
