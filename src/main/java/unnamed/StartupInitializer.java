/*
 * Runs component initializers once per process. Classes listed as keys in a metadata bundle whose
 * value equals a string resource are loaded by name, created by reflection, and run after their
 * own dependencies, depth first. Each result is cached by initializer class in
 * initializedComponents, so a component reached through several dependents is created once. A set
 * of classes still being built is carried through the recursion to detect dependency cycles.
 * Instances come from getInstance, which creates at most one object.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.zensatix.editorial.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StartupInitializer {
    public static final Object lock = new Object();
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built object.
     */
    public static volatile StartupInitializer instance;
    public final Context appContext;
    public final Set<Class<? extends Initializer<?>>> discoveredInitializers;
    public final Map<Class<?>, Object> initializedComponents;

    public StartupInitializer(Context appContext) {
        // Only the application context is kept, so the singleton holds no reference to the context
        // passed in, such as an Activity.
        this.appContext = appContext.getApplicationContext();
        this.discoveredInitializers = new HashSet();
        this.initializedComponents = new HashMap();
    }

    public static StartupInitializer getInstance(Context context) {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    public void discoverInitializers(Bundle initDataBundle) {
        String startupMetadataValue = this.appContext.getString(R.string.androidx_startup);
        // A null bundle does nothing.
        if (initDataBundle != null) {
            try {
                HashSet hashSet = new HashSet();
                for (String str : initDataBundle.keySet()) {
                    String string = initDataBundle.getString(str, null);
                    // Keys whose value differs from the resource are ignored; matching keys naming
                    // a class that does not implement Initializer are skipped, while a class that
                    // cannot be found fails the whole call.
                    if (startupMetadataValue.equals(string)) {
                        Class clazz = Class.forName(str);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            this.discoveredInitializers.add(clazz);
                        }
                    }
                }
                // One set is shared by every call here; each successful call removes what it
                // added, so it is empty again before the next.
                for (Class<? extends Initializer<?>> cls : this.discoveredInitializers) {
                    initializeComponent(cls, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final <T> T initializeComponent(Class<? extends Initializer<?>> componentClass, Set<Class<?>> initializingComponents) {
        boolean traceEnabled = TraceCompat.isTraceEnabled();
        Object createdComponent;
        try {
            if (traceEnabled) {
                Trace.beginSection(componentClass.getSimpleName());
            }
            // Example: if A depends on B and B on A, both are in the set when B asks for A, so A
            // is rejected here.
            if (initializingComponents.contains(componentClass)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", componentClass.getName()));
            }
            if (!this.initializedComponents.containsKey(componentClass)) {
                initializingComponents.add(componentClass);
                try {
                    Initializer<?> initializer = (Initializer)componentClass.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> cls : dependencies) {
                            if (!this.initializedComponents.containsKey(cls)) {
                                // A failure in a dependency, including a cycle, reaches the catch
                                // below and is wrapped in a StartupException.
                                initializeComponent(cls, initializingComponents);
                            }
                        }
                    }
                    // Every dependency has been created before this call, so create can rely on
                    // them.
                    createdComponent = initializer.create(this.appContext);
                    // Removed only after create succeeds; the component is then stored under its
                    // initializer class.
                    initializingComponents.remove(componentClass);
                    this.initializedComponents.put(componentClass, createdComponent);
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                // A class created earlier returns its cached component without running its
                // initializer again.
                createdComponent = this.initializedComponents.get(componentClass);
            }
        } finally {
            Trace.endSection();
        }
        // The cast to T is unchecked, so a caller expecting the wrong type fails where it uses the
        // result.
        return (T) createdComponent;
    }
}
