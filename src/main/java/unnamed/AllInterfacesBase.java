/*
 * Abstract base that declares every listener, callback and handler interface listed here while
 * adding no members, so one subclass can stand in for any of them.
 */
package unnamed;

public abstract class AllInterfacesBase implements ActionListener, StateListener, InputHandler, ChangeHandler, EventListener, Observer, Callback, Notifier, EventListener2, Dispatcher, Responder, Completable, Producer, Consumer, Validator, Handler, ZoomListener, ResultCallback, Listener, Tracker, Loader, PostSelectionListener, Reporter, UpdateCallback, Resolver, Provider, EventHandler, Binder, TradingPostRefineListener, RefineOptionsListener, Decorator, Renderer, Scheduler.Task, Lifecycle {
}
