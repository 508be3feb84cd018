package unnamed;

/**
 * Starts the StringBuilders the code appends to.
 */
public final class StringBuilders {
  private StringBuilders() {
  }

  public static StringBuilder create(String start) {
    return new StringBuilder(start);
  }
}
