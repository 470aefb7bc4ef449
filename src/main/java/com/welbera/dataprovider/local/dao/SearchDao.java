/*
 * Declares a paged search by name that returns a factory of SearchResult data sources.
 */
package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.SearchResult;

import org.jetbrains.annotations.NotNull;

public abstract class SearchDao {
    @NotNull
    public abstract androidx.paging.DataSource.Factory<Integer, SearchResult> search(@NotNull String query);
}
