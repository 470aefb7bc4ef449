package com.welbera.androidiptv.main.catchup;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

final class ChannelsObserver implements Observer {
    final ChannelsFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        // The channels LiveData only holds paged lists; the first channel is prefetched.
        ChannelsFragment.getAdapter(this.fragment).submitList((PagedList) t);
        ChannelsFragment.getAdapter(this.fragment).prefetchChannel(0);
    }

    ChannelsObserver(ChannelsFragment channelsFragment) {
        this.fragment = channelsFragment;
    }
}
