package unnamed;

import javax.inject.Provider;

/**
 * Wraps a provider so that it builds its object once, on the first get(), and hands out that one
 * instance afterwards.
 */
public final class CachingProvider<T> implements Provider<T> {
  private static final Object UNSET = new Object();

  private final Provider<T> provider;

  private volatile Object instance = UNSET;

  public CachingProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = instance;
    if (result == UNSET) {
      synchronized (this) {
        result = instance;
        if (result == UNSET) {
          result = provider.get();
          instance = result;
        }
      }
    }
    return (T) result;
  }
}
