/*
 * Insert contract for DAOs; runInTransaction by default just runs the block on this DAO.
 */
package com.welbera.dataprovider.local.dao

abstract class BaseDao<T> {
    abstract suspend fun insert(item: T): Long

    abstract suspend fun insertAll(items: Collection<T>)

    open suspend fun runInTransaction(block: suspend BaseDao<T>.() -> Unit) = block(this)
}
