package unnamed;

/**
 * The article index that the small widget shows, shared by every instance of its provider.
 */
public final class IndexHolder {
  private static IndexHolder instance;

  public int index;

  public static IndexHolder getInstance() {
    return instance;
  }

  public static void setInstance(IndexHolder holder) {
    instance = holder;
  }
}
