/*
 * Declares the Program DAO contract: the insert operations inherited from BaseDao, plus a suspend
 * lookup of a channel's current program.
 */
package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Program;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ProgramDao extends BaseDao<Program> {
    @Nullable
    public abstract Object getCurrentProgram(@NotNull String channelId, @NotNull kotlin.coroutines.Continuation<? super Program> continuation);
}
