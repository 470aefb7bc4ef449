/*
 * Declares the User DAO on the shared base DAO, adding one suspend-style read that yields the User
 * or null.
 */
package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.User;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class UserDao extends BaseDao<User> {
    @Nullable
    public abstract Object getUser(@NotNull kotlin.coroutines.Continuation<? super User> completion);
}
