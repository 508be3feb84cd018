/*
 * A Firebase ComponentFactory that delegates component creation to one of four static registrar
 * methods. The shared constants fix the kinds at 0 to 3, and create switches on the kind to pass
 * the ComponentContainer to the matching method. Kind 0 goes to executors, 1 to transport, 2 to
 * performance and 3 to the user-agent publisher.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarFactory implements ComponentFactory {
   public static final RegistrarFactory EXECUTORS = new RegistrarFactory(0);
   public static final RegistrarFactory TRANSPORT = new RegistrarFactory(1);
   public static final RegistrarFactory PERF = new RegistrarFactory(2);
   public static final RegistrarFactory USER_AGENT = new RegistrarFactory(3);
   public final int kind;

   public RegistrarFactory(int id) {
      this.kind = id;
   }

   @Override
   public final Object create(ComponentContainer componentContainer) {
      switch (this.kind) {
         case 0:
            return ExecutorsRegistrar.e(componentContainer);
         case 1:
            return TransportRegistrar.b(componentContainer);
         case 2:
            return FirebasePerfRegistrar.a(componentContainer);
         // Any kind other than 0, 1 or 2 lands here, including a negative or larger value passed
         // to the public constructor.
         default:
            return DefaultUserAgentPublisher.a(componentContainer);
      }
   }
}
