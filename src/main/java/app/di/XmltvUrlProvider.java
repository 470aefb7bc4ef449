package app.di;

import dagger.internal.Factory;

/**
 * get() returns the iptv.xmltv.url system property, else the provider's URL; SingletonHolder shares one provider instance.
 */
public final class XmltvUrlProvider implements Factory<String> {
  @Override
  public String get() {
    return System.getProperty("iptv.xmltv.url", "https://xmltv.provider.example/api/xmltv");
  }

  static final class SingletonHolder {
    static final XmltvUrlProvider instance = new XmltvUrlProvider();
  }
}
