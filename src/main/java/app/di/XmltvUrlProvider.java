package app.di;

import g.a.d_2;

/**
 * get() always returns the same fixed string; SingletonHolder shares one provider instance.
 */
public final class XmltvUrlProvider implements d_2 {
  @Override
  public Object get() {
    f.b.a.a.a_2.h("https://xmltv.provider.example/api/xmltv", "Cannot return null from a non-@Nullable @Provides method");
    return "https://xmltv.provider.example/api/xmltv";
  }

  static final class SingletonHolder {
    static final XmltvUrlProvider instance = new XmltvUrlProvider();
  }
}
