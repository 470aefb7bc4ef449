package app.guide.sync;

import com.welbera.dataprovider.local.dao.UserConfigDao;
import com.welbera.dataprovider.models.ThemeManifest;

import dagger.internal.Factory;
import java.io.File;
import javax.inject.Provider;

/**
 * Dagger factory for UserConfigStore. The UserConfigDao, File and ThemeManifest come from their own
 * providers on each get(), and every call creates a new store.
 */
public final class UserConfigStoreProvider implements Factory<app.guide.sync.UserConfigStore> {
  private final Provider<UserConfigDao> hostProvider;

  private final Provider<File> fileProvider;

  private final Provider<ThemeManifest> manifestProvider;

  public UserConfigStoreProvider(
      Provider<UserConfigDao> hostProvider,
      Provider<File> fileProvider,
      Provider<ThemeManifest> manifestProvider) {
    this.hostProvider = hostProvider;
    this.fileProvider = fileProvider;
    this.manifestProvider = manifestProvider;
  }

  @Override
  public UserConfigStore get() {
    return new UserConfigStore(hostProvider.get(), fileProvider.get(), manifestProvider.get());
  }
}
