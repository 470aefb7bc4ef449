/*
 * Declares the channel queries that ChannelDaoImpl implements on top of BaseDao. There is a
 * suspending lookup by stream id whose result comes back through the continuation. There are also
 * four paging factories: two yield channels with their programs attached and two yield plain
 * channels.
 */
package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Channel;
import com.welbera.dataprovider.models.ChannelWithPrograms;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ChannelDao extends BaseDao<Channel> {

    @Nullable
    public abstract Object findById(int streamId, @NotNull kotlin.coroutines.Continuation<? super Channel> continuation);

    @NotNull
    public abstract androidx.paging.DataSource.Factory<Integer, ChannelWithPrograms> pagedChannelsWithPrograms();

    @NotNull
    public abstract androidx.paging.DataSource.Factory<Integer, Channel> pagedArchivedChannels();

    @NotNull
    public abstract androidx.paging.DataSource.Factory<Integer, Channel> pagedChannelsByCategory(int categoryId);

    @NotNull
    public abstract androidx.paging.DataSource.Factory<Integer, ChannelWithPrograms> pagedChannelsWithProgramsByCategory(int categoryId);
}
