package app.prefs;

import android.content.SharedPreferences;

import g.a.d_2;

public final class PreferencesStoreProvider implements d_2 {
  private final i.a.a_2<SharedPreferences> preferences;

  public PreferencesStoreProvider(i.a.a_2<SharedPreferences> preferences) {
    this.preferences = preferences;
  }

  @Override
  public Object get() {
    // Each get() builds a new PreferenceStore over the SharedPreferences fetched at that moment.
    return new PreferenceStore(preferences.get());
  }
}
