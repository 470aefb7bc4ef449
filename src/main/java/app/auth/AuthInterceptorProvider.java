/*
 * A single shared provider, reached through getInstance(), whose get() creates a new
 * AuthInterceptor on every call rather than reusing one.
 */
package app.auth;

import dagger.internal.Factory;

public final class AuthInterceptorProvider implements Factory {
  public static AuthInterceptorProvider getInstance() {
    return SingletonHolder.instance;
  }

  @Override
  public Object get() {
    return new AuthInterceptor();
  }

  private static final class SingletonHolder {
    private static final AuthInterceptorProvider instance = new AuthInterceptorProvider();
  }
}
