/*
 * Abstract base that only joins four listener and callback interfaces into one type.
 */
package unnamed;

public abstract class BaseAdapter2 implements ItemListener, Lister.ChildListener, Bindings.Callback, LifecycleListener {
}
