package com.welbera.epg

import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Redraws the guide whenever its channel list changes, so the timeline is measured from the list
 * that arrived.
 */
class ViewerCallback(private val viewer: EPGViewer) : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) = refresh()

    override fun onRemoved(position: Int, count: Int) = refresh()

    override fun onMoved(fromPosition: Int, toPosition: Int) = refresh()

    override fun onChanged(position: Int, count: Int, payload: Any?) = refresh()

    private fun refresh() {
        viewer.refreshTimeline(-1, false)
        viewer.invalidate()
    }
}
