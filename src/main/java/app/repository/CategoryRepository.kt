/*
 * Exposes category lists from the DAO as Flows, one per type string ("live", "movie", "series"),
 * plus the categories that have an archive.
 */
package app.repository

import com.welbera.dataprovider.local.dao.CategoryDao
import com.welbera.dataprovider.models.Category
import kotlinx.coroutines.flow.Flow

class CategoryRepository(
    private val dao: CategoryDao
) {

    val liveCategories: Flow<List<Category>> = dao.getCategoriesByType("live")
    val movieCategories: Flow<List<Category>> = dao.getCategoriesByType("movie")
    val seriesCategories: Flow<List<Category>> = dao.getCategoriesByType("series")

    init {
        // result is not kept
        dao.getCategoriesWithMovies()
    }

    /**
     * Property initializers and init blocks run in declaration order, so this Flow is obtained
     * after the init call.
     */
    val archivedCategories: Flow<List<Category>> = dao.getCategoriesWithArchive()

}
