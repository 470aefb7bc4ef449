/*
 * Creates a CategoriesNavigationViewModel on each get() call from the CategoryRepository that the
 * stored provider returns at that moment.
 */
package com.welbera.androidiptv.main.navigation.items;

import app.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesNavigationViewModelFactory implements Factory {

  private final Provider<CategoryRepository> itemsSourceProvider;

  public CategoriesNavigationViewModelFactory(Provider<CategoryRepository> itemsSourceProvider) {
    this.itemsSourceProvider = itemsSourceProvider;
  }

  @Override
  public Object get() {
    // The provider is asked anew on each call, so this factory never holds a repository itself.
    CategoryRepository itemsSource = itemsSourceProvider.get();
    return new CategoriesNavigationViewModel(itemsSource);
  }
}
