/*
 * Builds a new MapViewModelFactory on every get(). It passes the factory the map from ViewModel
 * classes to their providers, read from the injected Provider at that moment, so the map is
 * resolved only when a factory is requested.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

public final class ViewModelFactoryProvider implements Factory<MapViewModelFactory> {
  private final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providers;

  public ViewModelFactoryProvider(
      javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providers) {
    this.providers = providers;
  }

  @Override
  public MapViewModelFactory get() {
    return new MapViewModelFactory(providers.get());
  }
}
