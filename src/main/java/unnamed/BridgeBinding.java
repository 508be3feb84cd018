package unnamed;

/**
 * A binding a view model bridge carries once assigned.
 */
public final class BridgeBinding {
}
