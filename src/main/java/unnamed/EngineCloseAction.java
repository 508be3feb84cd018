/*
 * Closes an engine and then resets the current entry of its controller's state store. Kind 0 casts
 * the pair to a playback engine and engine controller; every other kind casts them to an aggregate
 * source and source controller. Both branches take the same steps in the same order.
 */
package unnamed;

import io.reactivex.functions.Action;

import java.io.IOException;

// Closes an engine and resets its owner's state; kind selects the owner type.
public final class EngineCloseAction implements Action {
    public final int kind;
    public final Object engine;
    public final Object owner;

    public EngineCloseAction(Object engine, Object owner, int kind) {
        this.kind = kind;
        this.engine = engine;
        this.owner = owner;
    }

    @Override
    public void run() throws IOException {
        // Any kind other than 0, negative values included, takes the default branch, and a kind
        // that doesn't match the stored objects makes the casts throw ClassCastException.
        switch (kind) {
            case 0: {
                PlaybackEngine engine = (PlaybackEngine) this.engine;
                EngineController controller = (EngineController) owner;
                NullChecks.checkParameter(engine, "$engine");
                NullChecks.checkParameter(controller, "this$0");
                // close runs before the reset, so if it throws IOException the state is left as it
                // was and the exception leaves run.
                engine.close();
                controller.stateStore.current().reset();
                break;
            }

            default: {
                AggregateSource engine = (AggregateSource) this.engine;
                SourceController controller = (SourceController) owner;
                NullChecks.checkParameter(engine, "$engine");
                NullChecks.checkParameter(controller, "this$0");
                // The same close-then-reset order holds here, so a failed close also skips the
                // reset.
                engine.close();
                controller.stateStore.current().reset();
                break;
            }
        }
    }
}
