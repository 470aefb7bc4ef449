package com.welbera.dataprovider.local.dao;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Common insert contract for the DAOs. Subclasses wrap runInTransaction so that the block runs
 * inside a database transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public abstract class BaseDao<T> {
  @Nullable
  public abstract Object insert(T token, @NotNull j.r.d_2<? super Long> continuation);

  @Nullable
  public abstract Object insertAll(@NotNull Collection<? extends T> token,
                                    @NotNull j.r.d_2<? super j.m_2> continuation);

  @Nullable
  public Object runInTransaction(@NotNull j.u.b.p<? super BaseDao<T>, ? super j.r.d_2<? super j.m_2>, ?> block,
                              @NotNull j.r.d_2<? super j.m_2> $completion) {
    Object result = block.a(this, $completion);
    // A COROUTINE_SUSPENDED result is passed back unchanged so the caller suspends as well. Any
    // other result from the block is discarded.
    return result == j.r.h.a_2.COROUTINE_SUSPENDED ? result : j.m_2.a;
  }
}
