package com.welbera.androidiptv.main.catchup;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

final class ChannelsObserver implements Observer {
    final ChannelsFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        // Any non-SearchQuery value throws ClassCastException here, while a null value passes the
        // cast and reaches setQuery.
        ChannelsFragment.getAdapter(this.fragment).submitList((PagedList) t);
        ChannelsFragment.getAdapter(this.fragment).prefetchChannel(0);
    }

    ChannelsObserver(ChannelsFragment channelsFragment) {
        this.fragment = channelsFragment;
    }
}
