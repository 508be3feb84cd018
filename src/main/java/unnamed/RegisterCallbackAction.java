/*
 * Registers a string callback with ViewTracker while holding its lock, adding it to the current
 * session's listeners or keeping it as the pending callback when there is no session yet.
 */
package unnamed;

public final class RegisterCallbackAction extends Lambda implements Function0 {
	  public final Function1<String, EmptyResult> callback;

	    public RegisterCallbackAction(Function1<? super String, EmptyResult> callback) {
	        super(0);
	        this.callback = (Function1<String, EmptyResult>) callback;
	    }

	    @Override
	    public final Object invoke() {
	        Object lock = ViewTracker.lock;
	        Function1<String, EmptyResult> currentCallback = this.callback;
		    EmptyResult result;
	        // The session check and the storing of the callback both happen under
	        // ViewTracker.lock.
	        synchronized(lock) {
	            TrackerSession session = ViewTracker.session;
	            // keep the callback until a session exists, otherwise hand it over directly
	            if(session == null) {
	                // Only one callback is kept pending; another registration before a session
	                // exists replaces it.
	                ViewTracker.pendingCallback = currentCallback;
	            } else {
	                Intrinsics.checkNotNullParameter(currentCallback, "callback");
	                session.listeners.add(currentCallback);
	            }
	            result = EmptyResult.INSTANCE;
	        }
		      return result;
		    }
	}
