package app.auth;

import g.a.d_2;

public final class ApiServiceProvider implements d_2 {
  public static ApiServiceProvider getInstance() {
    return SingletonHolder.instance;
  }

  @Override
  public Object get() {
    // Each get() returns a new AuthInterceptor; getInstance always returns the one shared
    // provider.
    return new AuthInterceptor();
  }

  private static final class SingletonHolder {
    private static final ApiServiceProvider instance = new ApiServiceProvider();
  }
}
