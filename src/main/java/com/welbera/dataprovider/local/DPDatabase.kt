/*
 * Declares the app's local database as an abstract Room database, with one accessor for each DAO,
 * covering users, servers, tokens, categories, channels, movies, series, programs, search and user
 * config.
 */
package com.welbera.dataprovider.local

import androidx.room.RoomDatabase
import com.welbera.dataprovider.local.dao.AccessTokenDao
import com.welbera.dataprovider.local.dao.CategoryDao
import com.welbera.dataprovider.local.dao.ChannelDao
import com.welbera.dataprovider.local.dao.ServerDao
import com.welbera.dataprovider.local.dao.MovieDao
import com.welbera.dataprovider.local.dao.UserConfigDao
import com.welbera.dataprovider.local.dao.ProgramDao
import com.welbera.dataprovider.local.dao.SearchDao
import com.welbera.dataprovider.local.dao.SeriesDao
import com.welbera.dataprovider.local.dao.UserDao

/**
 * Room generates the concrete subclass, including a body for each abstract DAO accessor below.
 */
abstract class DPDatabase : RoomDatabase() {

    /**
     * An empty companion object still lets other code declare extension functions on
     * DPDatabase.Companion.
     */
    companion object {}

    abstract fun searchDao() : SearchDao

    abstract fun seriesDao() : SeriesDao

    abstract fun serverDao() : ServerDao

    abstract fun userDao() : UserDao

    abstract fun accessTokenDao() : AccessTokenDao

    abstract fun categoryDao() : CategoryDao

    abstract fun channelDao() : ChannelDao

    abstract fun userConfigDao() : UserConfigDao

    abstract fun movieDao() : MovieDao

    abstract fun programDao() : ProgramDao

}
