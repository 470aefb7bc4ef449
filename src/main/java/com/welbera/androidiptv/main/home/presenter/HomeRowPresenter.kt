package com.welbera.androidiptv.main.home.presenter

import androidx.recyclerview.widget.RecyclerView
import app.model.RowData
import com.welbera.androidiptv.main.content.RowAdapter

class HomeRowPresenter : RowAdapter() {

    /**
     * Items that are not RowData leave the row untouched. All rows share one recycled view pool,
     * and each row's adapter comes from getFactory by row id.
     */
    override fun onBindViewHolder(holder: RowAdapter.RowViewHolder, position: Int) {
        holder.binding.run {
            (getItem(position) as? RowData)?.let { item ->
                txtRowTitle.text = item.title
                rowContent.setRecycledViewPool(recycledPool)
                val rowAdapter = getFactory(item.id)
                rowContent.apply {
                    H1(true)
                    adapter = rowAdapter
                    x1(0)
                    z1(17f)
                    B1(true)
                }
            }
        }
    }

    /**
     * Listener values are copied when the adapter is created. Reassigning them later reaches only
     * adapters created afterwards.
     */
    override fun createFactory(index: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        val adapter = CarouselAdapter()
        adapter.focusListener = itemFocusListener
        adapter.clickListener = itemClickListener
        return adapter
    }

    var itemFocusListener: ((Int, Any) -> Unit)? = null
    var itemClickListener: ((Int, Any) -> Unit)? = null
}
