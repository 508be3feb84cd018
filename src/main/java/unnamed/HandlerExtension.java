package unnamed;

/**
 * The second contract of AbstractBaseHandler; it declares nothing that the app calls.
 */
public interface HandlerExtension {
}
