/*
 * Abstract callback that delivers one result of type S.
 */
package unnamed;

public abstract class ResultCallback2<S> {

	public abstract void onResult(S s);
}
