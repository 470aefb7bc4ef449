/*
 * Feeds each new paged channel list into the guide's EPG viewer, resetting the viewer's selection
 * to position 0,0 before setting the data.
 */
package com.welbera.androidiptv.main.guide

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.welbera.dataprovider.models.ChannelWithPrograms

class PagedListObserver(private val fragment: GuideFragment) : Observer<PagedList<ChannelWithPrograms>> {

    override fun onChanged(t: PagedList<ChannelWithPrograms>) {
        fragment.binding.epgViewer.apply {
            setSelectedPosition(0, 0)
            setChannelData(t)
        }
    }
}
