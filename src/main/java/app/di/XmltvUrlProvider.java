package app.di;

import dagger.internal.Factory;

/**
 * get() returns the iptv.xmltv.url system property, else the provider's URL; SingletonHolder shares one provider instance.
 */
public final class XmltvUrlProvider implements Factory {
  @Override
  public Object get() {
    String url = System.getProperty("iptv.xmltv.url", "https://xmltv.provider.example/api/xmltv");
    dagger.internal.Preconditions.checkNotNull(url, "Cannot return null from a non-@Nullable @Provides method");
    return url;
  }

  static final class SingletonHolder {
    static final XmltvUrlProvider instance = new XmltvUrlProvider();
  }
}
