/*
 * Backs a paged grid of series posters, where an item can be null until its page loads. Stable ids
 * come from seriesId, and unloaded positions get their own negative ids. Focusing a card enlarges
 * it and reports the series, clicking reports it, and selectSeries lets a caller report a series
 * by position without focus. Each holder supplies a default alignment facet for the leanback grid.
 */
package com.welbera.androidiptv.main.series.injection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.FacetProvider
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.welbera.dataprovider.models.Series
import com.ptvonline.qd.R
import app.ui.binding.OnDemandItemBinding
import app.ui.diff.ItemDiffCallback

class SeriesAdapter : PagedListAdapter<Series, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    var onSeriesFocus: ((Series) -> Unit)? = null
    var onSeriesClick: ((Series) -> Unit)? = null

    /**
     * PagedListAdapter.getItem also asks the paged list to load around this position, so lookups
     * can start page loads.
     */
    private fun getSeriesAt(position: Int): Series? = getItem(position)

    init {
        // Ids come from the series id. Calls made before any list exists return 0; a position not
        // loaded yet gets an id of its own below -1, so placeholders never share one.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        currentList ?: return 0L
        val series = getSeriesAt(position)
        // An unloaded position p gets -2 - p, for example -2 for position 0 and -5 for position 3,
        // so these ids stay below -1 and never clash with each other.
        return series?.seriesId?.toLong() ?: -2L - position
    }

    /**
     * Positions at or beyond itemCount are ignored, and an unloaded position yields null, so
     * nothing is reported.
     */
    fun selectSeries(position: Int) {
        if (position < itemCount) {
            getSeriesAt(position)?.let { onSeriesFocus?.invoke(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            OnDemandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeriesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SeriesViewHolder
        val series = getSeriesAt(position)
        viewHolder.bind(series)
    }

    inner class SeriesViewHolder(private val binding: OnDemandItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        FacetProvider {
        /**
         * The listeners are set once per holder and look up the series by adapterPosition when the
         * event fires, because a holder is reused for other positions; -1 means the holder is not
         * bound to a position.
         */
        init {
            binding.root.apply {
                setOnFocusChangeListener { view, hasFocus ->
                    if (adapterPosition == -1) return@setOnFocusChangeListener

                    getSeriesAt(adapterPosition)?.let { series ->
                        if (hasFocus) {
                            // A focused card grows by 5 percent and shrinks back when focus
                            // leaves.
                            view.scaleX = 1.05f
                            view.scaleY = 1.05f
                            // A focused placeholder is neither enlarged nor reported, because the
                            // lookup above returns null.
                            onSeriesFocus?.invoke(series)
                        } else {
                            view.scaleX = 1.0f
                            view.scaleY = 1.0f
                        }
                    }
                }
                setOnClickListener {
                    if (adapterPosition == -1) return@setOnClickListener
                    getSeriesAt(adapterPosition)?.let { onSeriesClick?.invoke(it) }
                }
            }
        }

        fun bind(series: Series?) {
            with(binding.poster) {
                if (series != null) {
                    load(series.cover) {
                        placeholder(R.drawable.vertical_poster)
                        error(R.drawable.vertical_poster)
                    }
                } else {
                    // A placeholder shows the default vertical poster until its page loads and the
                    // item is bound again.
                    load(R.drawable.vertical_poster)
                }
            }
        }

        /**
         * Returns a new facet on each call with one default alignment definition, whatever class
         * is asked for.
         */
        override fun getFacet(c: Class<*>?): Any {
            return ItemAlignmentFacet().apply {
                setAlignmentDefs(arrayOf(ItemAlignmentFacet.ItemAlignmentDef()))
            }
        }
    }
}
