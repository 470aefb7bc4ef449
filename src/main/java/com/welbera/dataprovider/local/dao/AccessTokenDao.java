/*
 * Declares a single-token store over BaseDao; getToken returns Object because, seen from Java, a
 * suspend call may hand back a suspension marker instead of the token.
 */
package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.AccessToken;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class AccessTokenDao extends BaseDao<AccessToken>{
  @Nullable
  public abstract Object getToken(@NotNull kotlin.coroutines.Continuation<? super AccessToken> continuation);
}
