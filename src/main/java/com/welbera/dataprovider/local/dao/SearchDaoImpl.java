/*
 * Searches movies, series and channels by name in one paged query. The same caller-supplied
 * pattern is bound to each of the three LIKE placeholders. The factory then hands the prepared
 * statement to SearchResultDataSource, which maps the aliased columns into SearchResult objects.
 */
package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.SearchResult;

public final class SearchDaoImpl extends SearchDao {
    private final androidx.room.RoomDatabase database;

    public SearchDaoImpl(final androidx.room.RoomDatabase database) {
        this.database = database;
    }

    @Override
    public androidx.paging.DataSource.Factory<Integer, SearchResult> search(final String query) {
        // Each branch aliases its columns to id, name, cover and type so that UNION ALL lines them
        // up. ORDER BY name sorts the combined rows. UNION ALL keeps duplicates, such as a movie
        // and a channel with the same name.
        final String _sql = "\n"
                + "        SELECT streamId as id,name,streamIcon as cover,'movie' as type FROM Movie WHERE name LIKE ? \n"
                + "        UNION ALL \n"
                + "        SELECT seriesId as id,name,cover,'series' as type FROM Series WHERE name LIKE ?\n"
                + "        UNION ALL\n"
                + "        SELECT streamId as id,name,streamIcon as cover,'live' as type FROM Channel WHERE name LIKE ?\n"
                + "        ORDER BY name\n"
                + "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // query reaches LIKE unchanged, so the caller must add any wildcards. For example, "star"
        // matches only names equal to it, ignoring ASCII case, while "%star%" matches any name
        // that contains it.
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 2;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        _argIndex = 3;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        return new androidx.paging.DataSource.Factory<Integer, SearchResult>() {
            @Override
            public androidx.paging.DataSource<Integer, SearchResult> create() {
                // All three tables are watched, so a write to any of them invalidates the current
                // search results.
                return new SearchResultDataSource(this, database, _statement, false, new String[]{"Movie","Series","Channel"});
            }
        }
        ;
    }
}
