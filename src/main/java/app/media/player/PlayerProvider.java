/*
 * Singleton Dagger factory that returns a new IjkPlayerImpl on every get(). The nested holder
 * class creates the shared instance only when getInstance is first called.
 */
package app.media.player;

import dagger.internal.Factory;

public final class PlayerProvider implements Factory<app.media.api.VideoPlayer> {
  public static PlayerProvider getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public IjkPlayerImpl get() {
    return new IjkPlayerImpl();
  }

  private static final class Holder {
    private static final PlayerProvider INSTANCE = new PlayerProvider();
  }
}
