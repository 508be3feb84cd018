/*
 * Handles one event per call, taken from the recorder's event queue, and routes it by type.
 * Pictures are handed to a processing task on the recorder's handler, and user interactions become
 * analytics events. Web view events become analytics or mutation events for every sink, and error
 * display frames go straight to every sink. Two ObjectRef holders are shared with whoever built
 * this lambda: one names the kind of processing under way and one keeps the latest picture. Event
 * types that match no branch fall through unhandled, and every completed call returns EmptyResult.
 */
package unnamed;

import com.microsoft.clarity.models.LogLevel;
import com.microsoft.clarity.models.display.ErrorDisplayFrame;
import com.microsoft.clarity.models.ingest.WebViewAnalyticsEvent;
import com.microsoft.clarity.models.ingest.WebViewMutationEvent;
import com.microsoft.clarity.models.observers.FramePicture;
import com.microsoft.clarity.models.observers.ObservedEvent;
import com.microsoft.clarity.models.observers.ObservedWebViewEvent;
import com.microsoft.clarity.models.observers.SerializedWebViewEvent;
import com.microsoft.clarity.models.observers.UserInteraction;
import com.microsoft.clarity.models.telemetry.ErrorType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class EventQueueProcessor extends LambdaBase implements Function0 {
    public final EventRecorder processor;
    /**
     * Written before picture or user-interaction work starts, so the holder shows which step was
     * running if that work throws; web view and error-frame events leave the previous value in
     * place.
     */
    public final ObjectRef<ErrorType> errorType;
    /**
     * Receives each picture before its processing task is submitted.
     */
    public final ObjectRef<FramePicture> pendingPicture;

    public EventQueueProcessor(EventRecorder eventRecorder, ObjectRef<ErrorType> objectRef, ObjectRef<FramePicture> objectRef2) {
        super(0);
        this.processor = eventRecorder;
        this.errorType = objectRef;
        this.pendingPicture = objectRef2;
    }

    @Override
    public final Object invoke() {
        try {
            // Takes the next event; any checked exception from this call, such as an interruption,
            // leaves through the catch below without wrapping.
            ObservedEvent take = this.processor.eventQueue.take();
            LogLevel logLevel = ClarityLog.logLevel;
            ClarityLog.log("Queue size: " + this.processor.eventQueue.size() + ".");
            if (take instanceof FramePicture) {
                this.errorType.element = ErrorType.PictureProcessing;
                Intrinsics.f(take, "event");
                this.pendingPicture.element = (FramePicture) take;
                EventRecorder eventRecorder = this.processor;
                // The picture is handed to the recorder's handler under the given task name.
                MapUtils.submit("Clarity_ProcessPicture", eventRecorder.handler, new PictureTask(eventRecorder, take));
                // The view hierarchy is taken from the picture right after the hand-off, not from
                // the task's result.
                this.processor.viewHierarchy = ((FramePicture) take).getViewHierarchy();
            } else if (take instanceof UserInteraction) {
                this.errorType.element = ErrorType.UserInteractionProcessing;
                EventRecorder.dispatchAnalyticsEvent(this.processor, ((UserInteraction) take).getAnalyticsEvent());
            } else {
                if (take instanceof ObservedWebViewEvent) {
                    EventRecorder eventRecorder3 = this.processor;
                    Intrinsics.f(take, "event");
                    ObservedWebViewEvent observedWebViewEvent = (ObservedWebViewEvent) take;
                    Objects.requireNonNull(eventRecorder3);
                    // Only serialized events flagged as analytics take this branch; every other
                    // web view event, serialized or not, is sent as a mutation.
                    if (observedWebViewEvent instanceof SerializedWebViewEvent && ((SerializedWebViewEvent) observedWebViewEvent).isAnalyticsEvent()) {
                        WebViewAnalyticsEvent webViewAnalyticsEvent = new WebViewAnalyticsEvent(observedWebViewEvent.getWebViewHashCode(), observedWebViewEvent.getData(), observedWebViewEvent.getAbsoluteTimestamp(), observedWebViewEvent.getActivityName(), observedWebViewEvent.getActivityHashCode(), observedWebViewEvent.getType());
                        ArrayList<ObservedEventSink> arrayList = eventRecorder3.sinks;
                        ArrayList arrayList2 = new ArrayList(IterableUtilsKt.countOrDefault(arrayList, 10));
                        Iterator<ObservedEventSink> it = arrayList.iterator();
                        while (it.hasNext()) {
                            ((ObservedEventSink) it.next()).onWebViewAnalytics(webViewAnalyticsEvent);
                            arrayList2.add(EmptyResult.INSTANCE);
                        }
                    } else {
                        // Unlike the analytics event, the mutation also carries the page URL.
                        WebViewMutationEvent webViewMutationEvent = new WebViewMutationEvent(observedWebViewEvent.getWebViewHashCode(), observedWebViewEvent.getData(), observedWebViewEvent.getAbsoluteTimestamp(), observedWebViewEvent.getActivityName(), observedWebViewEvent.getActivityHashCode(), observedWebViewEvent.getType(), observedWebViewEvent.getPageUrl());
                        ArrayList<ObservedEventSink> arrayList3 = eventRecorder3.sinks;
                        ArrayList arrayList4 = new ArrayList(IterableUtilsKt.countOrDefault(arrayList3, 10));
                        Iterator<ObservedEventSink> it2 = arrayList3.iterator();
                        while (it2.hasNext()) {
                            ((ObservedEventSink) it2.next()).onWebViewMutation(webViewMutationEvent);
                            arrayList4.add(EmptyResult.INSTANCE);
                        }
                    }
                } else if (take instanceof ErrorDisplayFrame) {
                    EventRecorder eventRecorder4 = this.processor;
                    Intrinsics.f(take, "event");
                    ErrorDisplayFrame errorDisplayFrame = (ErrorDisplayFrame) take;
                    // Frames pass to the sinks unchanged, in list order.
                    for (ObservedEventSink observedEventSink2 : eventRecorder4.sinks) {
                        observedEventSink2.onErrorDisplayFrame(errorDisplayFrame);
                    }
                }
            }
            return EmptyResult.INSTANCE;
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown as is rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as an interrupted take()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
