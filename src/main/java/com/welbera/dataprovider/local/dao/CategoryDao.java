/*
 * Declares the category queries; each returns a Kotlin Flow, so callers observe a list that is
 * re-queried when its tables change instead of reading once.
 */
package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Category;
import com.welbera.dataprovider.models.CategoryWithMovies;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class CategoryDao extends BaseDao<Category>{
  @NotNull
  public abstract Flow<List<Category>> getCategoriesByType(@NotNull String type);

  @NotNull
  public abstract Flow<List<Category>> getCategoriesWithArchive();

  @NotNull
  public abstract Flow<List<CategoryWithMovies>> getCategoriesWithMovies();
}
