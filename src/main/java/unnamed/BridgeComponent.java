package unnamed;

/**
 * Builder of the view-model-level graph, as the keyed view model factory receives it.
 */
public interface BridgeComponent {
}
