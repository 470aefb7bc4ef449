package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.SearchResult;

import org.jetbrains.annotations.NotNull;

public abstract class SearchDao {
    @NotNull
    public abstract d.o.f_2.a_2<Integer, SearchResult> search(@NotNull String query);
}
