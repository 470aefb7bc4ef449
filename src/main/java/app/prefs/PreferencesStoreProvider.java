package app.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class PreferencesStoreProvider implements Factory<PrefsStore> {
  private final javax.inject.Provider<SharedPreferences> preferences;

  public PreferencesStoreProvider(javax.inject.Provider<SharedPreferences> preferences) {
    this.preferences = preferences;
  }

  @Override
  public PrefsStore get() {
    // Each get() builds a new PrefsStore over the SharedPreferences fetched at that moment.
    return new PrefsStore(preferences.get());
  }
}
