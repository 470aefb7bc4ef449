/*
 * Dagger factory that wraps the CategoryDao from its provider in a new CategoryRepository on each
 * get(), without keeping any instance.
 */
package app.repository;

import com.welbera.dataprovider.local.dao.CategoryDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CategoryRepositoryProvider implements Factory<app.repository.CategoryRepository> {
  private final Provider<CategoryDao> sourceProvider;

  public CategoryRepositoryProvider(Provider<CategoryDao> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CategoryRepository get() {
    return new CategoryRepository(sourceProvider.get());
  }
}
