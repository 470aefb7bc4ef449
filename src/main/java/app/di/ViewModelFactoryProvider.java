package app.di;

import androidx.lifecycle.ViewModel;

import g.a.d_2;

import java.util.Map;

public final class ViewModelFactoryProvider implements d_2 {
  private final i.a.a_2<Map<Class<? extends ViewModel>, i.a.a_2<ViewModel>>> providers;

  public ViewModelFactoryProvider(
      i.a.a_2<Map<Class<? extends ViewModel>, i.a.a_2<ViewModel>>> providers) {
    this.providers = providers;
  }

  @Override
  public Object get() {
    // The map is read from providers on each get(), and each call builds a new factory.
    return new ViewModelFactory(providers.get());
  }
}
