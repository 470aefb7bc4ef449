/*
 * Runs a single User insert for UserDaoImpl.insert inside its own transaction and returns the row
 * id reported by the shared adapter; an exception skips the commit, so endTransaction rolls the
 * insert back.
 */
package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.User;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
class UserInsertCallable implements Callable<Long> {
  final User user;

  @SuppressWarnings("deprecation")

  final UserDaoImpl dao;

  @SuppressWarnings("deprecation")
  UserInsertCallable(UserDaoImpl dao, User user) {
    this.dao=dao;
    this.user = user;
  }

  public Long call() throws Exception {
    dao.__db.beginTransaction();

    try {
      long _result = dao.__insertionAdapterOfUser.insertAndReturnId(user);
      dao.__db.setTransactionSuccessful();
      return _result;

    } finally {
      dao.__db.endTransaction();
    }

  }

}
