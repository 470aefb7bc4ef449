/*
 * Performs one AccessToken insert for AccessTokenDaoImpl.insert through the DAO's shared adapter
 * and returns the row id the adapter reports. The insert has its own transaction, so an exception
 * skips the commit and endTransaction rolls the write back.
 */
package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.AccessToken;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
class AccessTokenInsertCallable implements Callable<Long> {
  final AccessToken token;

  @SuppressWarnings("deprecation")

  final AccessTokenDaoImpl dao;

  @SuppressWarnings("deprecation")
  AccessTokenInsertCallable(AccessTokenDaoImpl dao, AccessToken token) {
    this.dao=dao;
    this.token = token;
  }

  public Long call() throws Exception {
    dao.__db.beginTransaction();

    try {
      long _result = dao.__insertionAdapterOfAccessToken.insertAndReturnId(token);
      dao.__db.setTransactionSuccessful();
      return _result;

    } finally {
      dao.__db.endTransaction();
    }

  }

}
