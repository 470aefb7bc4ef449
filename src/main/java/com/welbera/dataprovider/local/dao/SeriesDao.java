/*
 * Declares the Series DAO contract: the BaseDao operations plus paging factories for all series
 * and for the series of one category.
 */
package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Series;

import org.jetbrains.annotations.NotNull;

public abstract class SeriesDao extends BaseDao<Series> {
    @NotNull
    public abstract androidx.paging.DataSource.Factory<Integer, Series> getAllSeries();

    @NotNull
    public abstract androidx.paging.DataSource.Factory<Integer, Series> getSeriesByCategory(int categoryId);
}
