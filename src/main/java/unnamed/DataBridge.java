package unnamed;

/**
 * Only source and sink are set here; binding and scope stay null until assigned.
 */
public final class DataBridge implements BridgeComponent {
    public BridgeBinding binding;

    public SectionData scope;
    public final AppComponent source;
    public final Navigator sink;

    public DataBridge(AppComponent source, Navigator sink, Object palette) {
        this.source = source;
        this.sink = sink;
    }
}
