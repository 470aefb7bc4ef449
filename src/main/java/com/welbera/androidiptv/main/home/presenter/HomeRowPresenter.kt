package com.welbera.androidiptv.main.home.presenter

import androidx.recyclerview.widget.RecyclerView
import app.model.Row
import com.welbera.androidiptv.main.content.RowAdapter

class HomeRowPresenter : RowAdapter() {

    /**
     * Items that are not Row leave the row untouched. All rows share one recycled view pool,
     * and each row's adapter comes from getRowAdapter by row id.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RowAdapter.RowViewHolder).binding.run {
            (getItem(position) as? Row)?.let { item ->
                rowTitle.text = item.title
                content.setRecycledViewPool(recycledPool)
                val rowAdapter = getRowAdapter(item.id)
                content.apply {
                    setFadingLeftEdge(true)
                    adapter = rowAdapter
                    setWindowAlignment(0)
                    setWindowAlignmentOffsetPercent(17f)
                    setHasFixedSize(true)
                }
            }
        }
    }

    /**
     * Listener values are copied when the adapter is created. Reassigning them later reaches only
     * adapters created afterwards.
     */
    override fun createRowAdapter(index: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        val adapter = CarouselAdapter()
        adapter.focusListener = itemFocusListener
        adapter.clickListener = itemClickListener
        return adapter
    }

    var itemFocusListener: ((Int, Any) -> Unit)? = null
    var itemClickListener: ((Int, Any) -> Unit)? = null
}
