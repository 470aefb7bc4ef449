/*
 * Adds to the base Server DAO one suspend-style read that yields the stored Server, or null.
 */
package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Server;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ServerDao extends BaseDao<Server>{
    @Nullable
    public abstract Object getServer(@NotNull kotlin.coroutines.Continuation<? super Server> completion);
}
