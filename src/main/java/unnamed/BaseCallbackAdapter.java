/*
 * Abstract base that joins the registry callback and handle interfaces and adds nothing itself.
 */
package unnamed;

public abstract class BaseCallbackAdapter implements CallbackRegistry.Callback, CallbackHandle {
}
