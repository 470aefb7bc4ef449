/*
 * Performs one Category insert for CategoryDaoImpl.insert through the DAO's shared adapter and
 * returns the row id the adapter reports. It wraps the insert in a transaction, so a thrown
 * exception skips the commit and endTransaction rolls the write back.
 */
package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Category;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
class CategoryInsertCallable implements Callable<Long> {
  final Category category;

  @SuppressWarnings("deprecation")

  final CategoryDaoImpl dao;

  @SuppressWarnings("deprecation")
  CategoryInsertCallable(CategoryDaoImpl dao, Category category) {
    this.dao=dao;
    this.category = category;
  }

  public Long call() throws Exception {
    dao.__db.beginTransaction();

    try {
      long _result = dao.__insertionAdapterOfCategory.insertAndReturnId(category);
      dao.__db.setTransactionSuccessful();
      return _result;

    } finally {
      dao.__db.endTransaction();
    }

  }

}
