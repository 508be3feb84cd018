package unnamed;

public abstract class ReleasableResource {
  public ReleasableResource(ReleaseToken unused) {
  }

  /**
   * Throws from ensureOpen once released is set.
   */
  public static class ReleasedGuard extends ReleasableResource {
    /**
     * Volatile so a release made on one thread is seen by ensureOpen on another.
     */
    public volatile boolean released;

    public ReleasedGuard() {
      super(null);
    }

    @Override
    public void ensureOpen() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }
  }

  /**
   * Ensures the resource is still open (i.e. not released).
   *
   * @throws IllegalStateException if the resource was already released
   */
  public abstract void ensureOpen();
}
