/*
 * Holds one process-wide enabled flag behind a singleton. The field is static, so every caller,
 * through INSTANCE or otherwise, reads and writes the same value.
 */
package app.guide.sync;

public final class ThemeState {
  public static final ThemeState INSTANCE = new ThemeState();

  private static boolean enabled;

  private ThemeState() {}

  public final boolean getEnabled() {
    return enabled;
  }

  public final void setEnabled(boolean value) {
    enabled = value;
  }
}
