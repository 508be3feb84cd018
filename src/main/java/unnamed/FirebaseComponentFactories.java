/*
 * Supplies Firebase component factories whose create call forwards the container to one
 * registrar's static method, chosen by the kind set at construction. The five shared constants
 * cover kinds 0 to 4. Each create call returns whatever that registrar method produces, without
 * further handling.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class FirebaseComponentFactories implements ComponentFactory {
    public static final FirebaseComponentFactories EXECUTORS = new FirebaseComponentFactories(0);
    public static final FirebaseComponentFactories INSTALLATIONS = new FirebaseComponentFactories(2);
    public static final FirebaseComponentFactories SESSIONS = new FirebaseComponentFactories(3);
    public static final FirebaseComponentFactories SESSIONS_COMPONENT = new FirebaseComponentFactories(4);
    /**
     * TRANSPORT uses kind 1 even though it is declared last; the constant's kind number, not
     * declaration order, decides the switch branch.
     */
    public static final FirebaseComponentFactories TRANSPORT = new FirebaseComponentFactories(1);
    public final int kind;

    public FirebaseComponentFactories(int i) {
        this.kind = i;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return ExecutorsRegistrar.a(componentContainer);
            case 1:
                return TransportRegistrar.a(componentContainer);
            case 2:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 3:
                return FirebaseSessionsRegistrar.a(componentContainer);
            // Kind 4, and any value outside 0 to 3, routes to FirebaseSessionsRegistrar.f rather
            // than a.
            default:
                return FirebaseSessionsRegistrar.f(componentContainer);
        }
    }
}
