package com.welbera.epg;

import com.welbera.dataprovider.models.ChannelWithPrograms;

import common.ui.binding.util.BindingUtils;
import androidx.paging.PagedList;

import org.jetbrains.annotations.Nullable;

/**
 * Called with the old and new program lists whenever the adapter's list changes. It keeps the
 * adapter to reach its view.
 */
final class ProgramListChangeListener<T> implements androidx.paging.AsyncPagedListDiffer.PagedListListener<ChannelWithPrograms> {
    final EpgAdapter owner;

    ProgramListChangeListener(EpgAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void a(@Nullable j_2<ChannelWithPrograms> previous, @Nullable j_2<ChannelWithPrograms> current) {
        BindingUtils.log(this.owner.epgView, "List Changed");
        // A null new list changes nothing. Only an empty one moves the selection back to position
        // 0.
        if(current != null && current.size() == 0) {
            this.owner.epgView.selectPosition(0, false);
        }

    }
}
