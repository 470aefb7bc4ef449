/*
 * Declares UserConfig storage on the shared base DAO with two reads of the same config: a one-shot
 * suspend-style read that may return null, and an observable LiveData.
 */
package com.welbera.dataprovider.local.dao;

import androidx.lifecycle.LiveData;

import com.welbera.dataprovider.models.UserConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class UserConfigDao extends BaseDao<UserConfig> {
    @Nullable
    public abstract Object getConfig(@NotNull kotlin.coroutines.Continuation<? super UserConfig> completion);

    @NotNull
    public abstract LiveData<UserConfig> getConfigLiveData();
}
