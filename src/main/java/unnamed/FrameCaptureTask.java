/*
 * Captures one frame of an activity and publishes it to the capture session. First it checks that
 * the activity's decor root is visible, and finds the other visible root windows whose context
 * unwraps to the same activity. It then records all of these windows into one Picture sized to the
 * largest window, and builds a merged ViewNode tree into a FramePicture. After publishing, it
 * brings the window callbacks in line with the captured windows, emits a keystroke count from the
 * focused EditText, and updates the web view registry's masking and registration state. State is
 * shared through the session's lock and capture id, the frame cache's view entries and activity
 * hash, and the callback store maps keyed by window hash code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.inspector.WindowInspector;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.microsoft.clarity.models.MaskingMode;
import com.microsoft.clarity.models.ingest.analytics.Keystrokes;
import com.microsoft.clarity.models.observers.FramePicture;
import com.microsoft.clarity.models.telemetry.ErrorType;
import com.microsoft.clarity.models.viewhierarchy.ViewHierarchy;
import com.microsoft.clarity.models.viewhierarchy.ViewNode;
import com.microsoft.clarity.models.viewhierarchy.WebViewData;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A single capture run bound to one session, activity and capture id; the constructor only stores
 * these, and every call to invoke repeats the whole capture using the shared session state.
 */
public final class FrameCaptureTask extends LambdaBase implements NullaryFunction {
    /**
     * Session shared by all capture tasks; it supplies the frame cache, the lock guarding
     * isCapturing, the published frame list, the callback store and the optional web view tracker.
     */
    public final CaptureSession session;
    public final Activity activity;
    /**
     * Capture id this task was created for; it is compared with the session's id to decide whether
     * this frame starts a new capture, and is written back to the session once a frame is
     * produced.
     */
    public final int captureId;
    /**
     * Name passed to window callback registration and keystroke events; the view hierarchy itself
     * is labelled with the activity's simple class name instead.
     */
    public final String activityName;

    /**
     * Returns EmptyResult.INSTANCE when a frame was recorded and published, and null when the
     * activity's root is not visible or no root node was captured; in the null case the session
     * and callback state are left untouched.
     */
    @Override
    public final Object invoke() {
        try {
            CaptureSession captureSession = this.session;
            FrameCache frameCache = captureSession.frameCache;
            Activity activity = this.activity;
            boolean isNewCapture;
            // A task whose id differs from the session's always counts as a new capture; with
            // matching ids the session's isCapturing flag, read under its lock, decides. Example:
            // task id 3 against session id 2 gives true, whatever isCapturing holds.
            if (this.captureId != captureSession.captureId) {
                isNewCapture = true;
            } else {
                synchronized (captureSession.lock) {
                    isNewCapture = captureSession.isCapturing;
                }
            }

            ClarityLog.logInfo("Capture frame for " + activity + ".");
            View decorRootView = activity.getWindow().getDecorView().getRootView();
            // The decor root must be its own root, laid out, shown and attached; if any check
            // fails, no window is captured and invoke returns null.
            boolean isRootViewVisible = decorRootView != null
                    && Objects.equals(decorRootView, decorRootView.getRootView())
                    && decorRootView.isLaidOut()
                    && decorRootView.isShown()
                    && decorRootView.isAttachedToWindow();

            EmptyResult noResult = null;
            List windowsToCapture;
            if (!isRootViewVisible) {
                // An empty list leaves framePicture null, so every later step is skipped.
                windowsToCapture = EventSource.EMPTY;
            } else {
                // Returns the root views of every window in the process, not just this activity's,
                // so the filtering below narrows them down; this API needs Android 10 (API 29) or
                // later.
                Iterable<View> globalWindowViews = WindowInspector.getGlobalWindowViews();
                ArrayList<View> otherRootViews = new ArrayList<>();
                for (View view : globalWindowViews) {
                    // The activity's own decor root is excluded here because its window is added
                    // directly later; the other views must pass the same visibility test as the
                    // decor root.
                    if (!Objects.equals(view, decorRootView)
                            && view != null
                            && Objects.equals(view, view.getRootView())
                            && view.isLaidOut()
                            && view.isShown()
                            && view.isAttachedToWindow()) {
                        otherRootViews.add(view);
                    }
                }

                // Read the hidden "mWindow" field of each root view to get its window
                ArrayList<Window> otherWindows = new ArrayList<>();
                for (View view : otherRootViews) {
                    // The field is looked up by the view's runtime class name; a view whose class
                    // has no such field, or whose value is not a Window, is silently dropped from
                    // the capture.
                    Field windowField = ReflectionIsolator.fieldLookup.findField(view.getClass().getName(), "mWindow");
                    Object windowObject;
                    if (windowField != null) {
                        windowObject = windowField.get(view);
                    } else {
                        windowObject = null;
                    }
                    Window window;
                    if (windowObject instanceof Window) {
                        window = (Window) windowObject;
                    } else {
                        window = null;
                    }
                    if (window != null) {
                        otherWindows.add(window);
                    }
                }

                // Keep only the windows whose context unwraps to the captured activity
                ArrayList<Window> activityWindows = new ArrayList<>();
                for (Window window : otherWindows) {
                    Context context = window.getContext();
                    Activity windowActivity;
                    // Walks the ContextWrapper chain until an Activity is found; a context that is
                    // neither wrapper nor activity, or a null base context, ends the walk with
                    // null, and that window is then dropped.
                    while (true) {
                        if (context instanceof Activity) {
                            windowActivity = (Activity) context;
                            break;
                        }
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                            if (context != null) {
                                continue;
                            }
                        }
                        windowActivity = null;
                        break;
                    }
                    // Only windows owned by this exact activity instance are kept, so windows of
                    // other activities on screen are not drawn into this frame.
                    if (Objects.equals(windowActivity, activity)) {
                        activityWindows.add(window);
                    }
                }

                // The set removes duplicate windows before the activity's own window is added, so
                // that window appears once even if it was also found above.
                Set set = CollectionUtils.toMutableSet(activityWindows);
                Window activityWindow = activity.getWindow();
                set.add(activityWindow);
                // The comparator fixes the drawing order: windows are drawn one after another onto
                // the same canvas, so a later window in the list covers earlier ones.
                windowsToCapture = CollectionUtils.sortedWith(set, new WindowOrderComparator(0));
            }

            // Used as the node-capture reference root and as the source of keyboard insets.
            View activityRootView = activity.getWindow().getDecorView().getRootView();
            int hashCode = activity.hashCode();
            FramePicture framePicture;
            if (windowsToCapture.isEmpty()) {
                framePicture = null;
            } else {
                // A change of activity instance clears the pending views, so state gathered for
                // one activity never carries over into another.
                if (hashCode != frameCache.currentActivityHash) {
                    frameCache.pendingViews.clear();
                    frameCache.currentActivityHash = hashCode;
                }

                // A new capture discards every cached view entry and detaches its draw listener.
                // The keys are copied first so the map is not modified while it is being iterated.
                if (isNewCapture) {
                    ArrayList<Long> entryKeys = new ArrayList<>(frameCache.viewEntries.size());
                    for (Map.Entry entry : (Set<Map.Entry>) frameCache.viewEntries.entrySet()) {
                        entryKeys.add(Long.valueOf(((Number) entry.getKey()).longValue()));
                    }
                    for (Long entryKey : entryKeys) {
                        long key = entryKey.longValue();
                        FrameCache.ViewEntry viewEntry = (FrameCache.ViewEntry) frameCache.viewEntries.get(key);
                        // An entry may already be gone by the time its key is reached; such keys
                        // are skipped.
                        if (viewEntry == null) {
                            continue;
                        }
                        View view = viewEntry.viewRef.get();
                        if (view != null) {
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            if (viewTreeObserver != null) {
                                viewTreeObserver.removeOnDrawListener(viewEntry.drawListener);
                            }
                        }
                        frameCache.viewEntries.remove(Long.valueOf(key));
                    }
                }

                // Taken before recording starts; it becomes both the frame's and the view
                // hierarchy's timestamp.
                long timestamp = System.currentTimeMillis();
                Picture picture = new Picture();
                boolean shouldMaskCurrentActivity;
                // Strict masks every activity except those listed as unmasked. Balanced and
                // Relaxed mask only listed activities, and any other mode masks none. Names match
                // either the fully qualified or the simple class name. Example: Strict mode with
                // unmasked set {"LoginActivity"} and activity com.app.LoginActivity matches on the
                // simple name, so the activity is not masked.
                if (frameCache.config.getMaskingMode() == MaskingMode.Strict) {
                    Set<String> unmaskedActivities = frameCache.config.getUnmaskedActivities();
                    boolean isUnmaskedActivity = false;
                    for (String name : unmaskedActivities) {
                        if (Objects.equals(name, activity.getClass().getName())
                                || Objects.equals(name, activity.getClass().getSimpleName())) {
                            isUnmaskedActivity = true;
                            break;
                        }
                    }
                    shouldMaskCurrentActivity = !isUnmaskedActivity;
                } else if (frameCache.config.getMaskingMode() != MaskingMode.Balanced
                        && frameCache.config.getMaskingMode() != MaskingMode.Relaxed) {
                    shouldMaskCurrentActivity = false;
                } else {
                    Set<String> maskedActivities = frameCache.config.getMaskedActivities();
                    shouldMaskCurrentActivity = false;
                    for (String name : maskedActivities) {
                        if (Objects.equals(name, activity.getClass().getName())
                                || Objects.equals(name, activity.getClass().getSimpleName())) {
                            shouldMaskCurrentActivity = true;
                            break;
                        }
                    }
                }

                ClarityLog.logInfo("Frame timestamp: " + timestamp + ".");
                ClarityLog.logInfo("Frame shouldMaskCurrentActivity: " + shouldMaskCurrentActivity + ".");

                // The canvas width is the widest root view among the captured windows. Example:
                // windows 1080 and 720 pixels wide give 1080, so no window is clipped
                // horizontally.
                Iterator widthIterator = windowsToCapture.iterator();
                Integer maxWidth;
                if (!widthIterator.hasNext()) {
                    maxWidth = null;
                } else {
                    maxWidth = ((Window) widthIterator.next()).getDecorView().getRootView().getWidth();
                    while (widthIterator.hasNext()) {
                        Integer width = ((Window) widthIterator.next()).getDecorView().getRootView().getWidth();
                        if (maxWidth.compareTo(width) < 0) {
                            maxWidth = width;
                        }
                    }
                }
                int captureScreenFullWidth = maxWidth != null ? maxWidth.intValue() : activityRootView.getWidth();

                // Height is chosen the same way as width, independently, so the canvas can combine
                // the widest width of one window with the tallest height of another.
                Iterator heightIterator = windowsToCapture.iterator();
                Integer maxHeight;
                if (!heightIterator.hasNext()) {
                    maxHeight = null;
                } else {
                    maxHeight = ((Window) heightIterator.next()).getDecorView().getRootView().getHeight();
                    while (heightIterator.hasNext()) {
                        Integer height = ((Window) heightIterator.next()).getDecorView().getRootView().getHeight();
                        if (maxHeight.compareTo(height) < 0) {
                            maxHeight = height;
                        }
                    }
                }
                int captureScreenFullHeight = maxHeight != null ? maxHeight.intValue() : activityRootView.getHeight();

                // Every window is recorded into this single canvas at its on-screen position, so
                // the Picture holds the composed screen in screen coordinates.
                Canvas canvas = picture.beginRecording(captureScreenFullWidth, captureScreenFullHeight);
                // Collects the masked, unmasked, ignored and child ids produced while the nodes of
                // all windows are captured; these later go into the ViewHierarchy.
                FrameCache.ViewHierarchyState hierarchyState = new FrameCache.ViewHierarchyState(canvas, isNewCapture);
                // One holder is shared by the captures of all windows, while windowRootNodeRef is
                // per window. A non-null shared value after the loop becomes the hierarchy root,
                // and a null one means no frame.
                ObjectHolder rootNodeRef = new ObjectHolder<>();
                ArrayList<ViewNode> viewNodes = new ArrayList<>();
                for (Window window : (List<Window>) windowsToCapture) {
                    ObjectHolder windowRootNodeRef = new ObjectHolder<>();
                    WindowNodeCapture nodeCapture = new WindowNodeCapture(hierarchyState, windowRootNodeRef, frameCache,
                            window, shouldMaskCurrentActivity, activityRootView, rootNodeRef);
                    // Saving and restoring around each window keeps its translation and dim fill
                    // from affecting the next window.
                    int saveCount = canvas.save();
                    View windowRootView = window.getDecorView().getRootView();
                    int[] location = new int[2];
                    windowRootView.getLocationOnScreen(location);
                    Point windowLocation = new Point(location[0], location[1]);
                    canvas.translate(windowLocation.x, windowLocation.y);
                    // 2 is the "dim behind" window flag
                    if ((window.getAttributes().flags & 2) != 0) {
                        // The black fill covers the whole canvas at the window's dimAmount alpha
                        // before the window's content is drawn, so the windows drawn earlier
                        // appear darkened beneath it.
                        canvas.drawColor(Color.argb(window.getAttributes().dimAmount, 0.0F, 0.0F, 0.0F));
                    }
                    // Captures the window's views, given its screen offset, into the canvas and
                    // the node holders.
                    nodeCapture.invoke(windowLocation);
                    canvas.restoreToCount(saveCount);
                    ViewNode windowRootNode = (ViewNode) windowRootNodeRef.element;
                    if (windowRootNode != null) {
                        viewNodes.add(windowRootNode);
                    }
                }

                Iterable capturedWindows = windowsToCapture;
                // Without a root node nothing is published and invoke returns null, even though
                // the Picture has been recorded.
                if ((ViewNode) rootNodeRef.element == null) {
                    framePicture = null;
                } else {
                    // The root nodes of the other windows become children of the shared root; the
                    // root itself is filtered out so it is never added as its own child.
                    ArrayList<ViewNode> childNodes = new ArrayList<>();
                    for (ViewNode node : viewNodes) {
                        if (!Objects.equals(node, rootNodeRef.element)) {
                            childNodes.add(node);
                        }
                    }
                    for (ViewNode node : childNodes) {
                        ((ViewNode) rootNodeRef.element).addChildView(node);
                    }

                    // Drop entries whose view is gone or that were not seen recently
                    long removeNodesTimestamp = System.currentTimeMillis();
                    // An entry is stale when its view has been garbage collected or its lastSeen
                    // time is older than CaptureConfig.viewEntryExpiryMs. Stale entries are
                    // gathered into a separate map first, so removing them does not change the map
                    // being iterated.
                    LinkedHashMap staleEntries = new LinkedHashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) frameCache.viewEntries.entrySet()) {
                        FrameCache.ViewEntry viewEntry = (FrameCache.ViewEntry) entry.getValue();
                        if (!(viewEntry.viewRef.get() != null
                                && removeNodesTimestamp - viewEntry.lastSeen <= CaptureConfig.viewEntryExpiryMs)) {
                            staleEntries.put(entry.getKey(), entry.getValue());
                        }
                    }
                    ArrayList<Long> removedIds = new ArrayList<>(staleEntries.size());
                    for (Map.Entry entry : (Set<Map.Entry>) staleEntries.entrySet()) {
                        long key = ((Number) entry.getKey()).longValue();
                        FrameCache.ViewEntry viewEntry = (FrameCache.ViewEntry) frameCache.viewEntries.get(key);
                        if (viewEntry != null) {
                            View view = viewEntry.viewRef.get();
                            if (view != null) {
                                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                                if (viewTreeObserver != null) {
                                    viewTreeObserver.removeOnDrawListener(viewEntry.drawListener);
                                }
                            }
                            frameCache.viewEntries.remove(Long.valueOf(key));
                        }
                        // Every stale key is reported as removed, including one whose entry
                        // vanished between the scan and the removal.
                        removedIds.add(Long.valueOf(((Number) entry.getKey()).longValue()));
                    }

                    ViewNode rootNode = (ViewNode) rootNodeRef.element;
                    LinkedHashSet maskedIds = hierarchyState.maskedIds;
                    String simpleName = activity.getClass().getSimpleName();
                    ArrayList childIds = hierarchyState.childIds;
                    LinkedHashSet unmaskedIds = hierarchyState.unmaskedIds;
                    LinkedHashSet ignoredIds = hierarchyState.ignoredIds;
                    // The hierarchy bundles the root node, the id sets gathered while drawing, the
                    // removed ids, and the activity's simple name and hash code.
                    ViewHierarchy viewHierarchy = new ViewHierarchy(timestamp, rootNode, maskedIds, simpleName, hashCode,
                            childIds, removedIds, unmaskedIds, ignoredIds);
                    String activityName = viewHierarchy.getActivityName();
                    int activityHashCode = viewHierarchy.getActivityHashCode();

                    int keyboardHeight;
                    try {
                        // On API 30 and later, only the IME inset is read. Earlier versions use
                        // the bottom system-window inset, which also takes in the navigation bar.
                        // Any exception, for example from missing insets, is reported to the error
                        // handler, and the height is then taken as 0.
                        if (Build.VERSION.SDK_INT >= 30) {
                            keyboardHeight = activityRootView.getRootWindowInsets().getInsets(WindowInsets.Type.ime()).bottom;
                        } else {
                            keyboardHeight = activityRootView.getRootWindowInsets().getSystemWindowInsetBottom();
                        }
                    } catch (Exception e) {
                        ClarityLog.logError("Exception in getKeyboardHeight: " + e);
                        frameCache.errorHandler.invoke(e, ErrorType.CalculatingKeyboardHeight);
                        keyboardHeight = 0;
                    }
                    // Small bottom insets are not treated as a keyboard
                    int visibleKeyboardHeight = (float) keyboardHeight / captureScreenFullHeight > 0.15 ? keyboardHeight : 0;
                    float displayDensity = frameCache.displayMetrics.density;
                    // Windows are held weakly, so a stored frame does not keep closed windows
                    // alive; the capacity is the window count, or 10 when that count is not known.
                    ArrayList windowRefs = new ArrayList<>(IterableUtils.collectionSizeOrDefault(capturedWindows, 10));
                    for (Window window : (Iterable<Window>) capturedWindows) {
                        windowRefs.add(new WeakReference(window));
                    }
                    framePicture = new FramePicture(picture, viewHierarchy, isNewCapture, timestamp, activityName,
                            activityHashCode, captureScreenFullWidth, captureScreenFullHeight, visibleKeyboardHeight,
                            displayDensity, windowRefs);
                }
            }

            // Everything below runs only for a published frame: the callback sync, keystrokes,
            // frame storage and web view tracking.
            if (framePicture != null) {
                CaptureSession currentSession = this.session;
                int currentCaptureId = this.captureId;
                String currentActivityName = this.activityName;
                // Clearing isCapturing and storing this task's id means a later task with the same
                // id reads the flag as false and keeps the existing view entries, instead of
                // starting a new capture.
                currentSession.setCapturing(false);
                currentSession.captureId = currentCaptureId;
                CallbackStoreApi callbackStore = currentSession.callbackStore;
                ViewCallbackManager callbackManager = (ViewCallbackManager) callbackStore;

                Iterable windows = framePicture.getWindows();
                ArrayList<Window> currentWindowList = new ArrayList<>();
                // Windows that have been collected since the frame was built are dropped here.
                for (Object item : windows) {
                    Window window = (Window) ((WeakReference) item).get();
                    if (window != null) {
                        currentWindowList.add(window);
                    }
                }
                Set currentWindows = CollectionUtils.toSet(currentWindowList);

                Iterable storedWindowRefs = callbackManager.store.windowRefs.values();
                ArrayList<Window> existingWindowList = new ArrayList<>();
                for (Object item : storedWindowRefs) {
                    Window window = (Window) ((WeakReference) item).get();
                    if (window != null) {
                        existingWindowList.add(window);
                    }
                }
                Set existingWindows = CollectionUtils.toSet(existingWindowList);
                // Windows that have callbacks stored but were not captured this time are detached.
                // Windows that were captured but have no stored entry get callbacks, and windows
                // in both sets are left alone.
                Iterable removedWindows = SetUtils.subtract(existingWindows, currentWindows);
                Set newWindows = SetUtils.subtract(currentWindows, existingWindows);

                for (Object item : removedWindows) {
                    Window window = (Window) item;
                    ClarityLog.logInfo("Clear window callback for " + window + ".");
                    int windowHash = window.hashCode();
                    // Cancels a callback-setting task for this window that was posted but has not
                    // yet run, so it cannot reattach after the cleanup.
                    Runnable pendingRunnable = (Runnable) callbackManager.store.pendingTasks.get(windowHash);
                    if (pendingRunnable != null) {
                        callbackManager.handler.removeCallbacks(pendingRunnable);
                    }
                    Window.Callback callback = window.getCallback();
                    // The original callback is restored only when this window's current callback
                    // is a wrapper; a callback installed by other code is left in place.
                    if (callback instanceof ViewCallbackManager.WindowCallbackWrapper) {
                        window.setCallback(((ViewCallbackManager.WindowCallbackWrapper) callback).originalCallback);
                    }
                    ViewCallbackManager.WindowCallbackWrapper wrapper =
                            (ViewCallbackManager.WindowCallbackWrapper) callbackManager.store.callbacks.get(windowHash);
                    if (wrapper != null) {
                        // Marking the wrapper detached covers references to it that other code may
                        // still hold.
                        wrapper.attached = false;
                    }
                    // All four maps are keyed by the window's hash code, and each loses its entry
                    // for this window.
                    ViewCallbackManager.CallbackStore store = callbackManager.store;
                    store.callbacks.remove(Integer.valueOf(windowHash));
                    store.ids.remove(Integer.valueOf(windowHash));
                    store.pendingTasks.remove(Integer.valueOf(windowHash));
                    store.windowRefs.remove(Integer.valueOf(windowHash));
                }

                if (!newWindows.isEmpty()) {
                    // The manager's capture id is updated only when at least one new window
                    // appears.
                    callbackManager.captureId = currentCaptureId;
                    for (Object item : newWindows) {
                        Window window = (Window) item;
                        callbackManager.attachCallback(currentActivityName, currentCaptureId, window);
                        ClarityLog.logInfo("Register setting window callback task for " + currentActivityName + " "
                                + window + ".");
                        int windowHash = window.hashCode();
                        Integer windowKey = windowHash;
                        // The task is stored under the window hash before it is posted, so a later
                        // detach of that window can cancel it through pendingTasks.
                        callbackManager.store.pendingTasks.put(windowKey,
                                new SetCallbackTask(callbackManager, currentActivityName, currentCaptureId, window, windowHash));
                        // The exact instance stored above is the one posted, which is what lets
                        // removeCallbacks find it.
                        callbackManager.handler.post((Runnable) callbackManager.store.pendingTasks.get(windowHash));
                    }
                }

                Window focusedWindow = null;
                // The first captured window with a focused view is used; with several focused
                // windows, the set's iteration order decides which one.
                for (Object item : currentWindows) {
                    if (((Window) item).getCurrentFocus() != null) {
                        focusedWindow = (Window) item;
                        break;
                    }
                }
                if (focusedWindow != null) {
                    View currentFocus = focusedWindow.getCurrentFocus();
                    // Keystrokes are estimated from changes in text length. Example: the same
                    // EditText going from 5 to 8 characters sends 3, and a deletion from 8 to 6
                    // sends -2. A newly focused field with 4 characters sends 4, and no change
                    // sends nothing. The length is recorded in every case for the next frame.
                    if (currentFocus != null && currentFocus instanceof EditText) {
                        int textLength = ((EditText) currentFocus).length();
                        Reference lastFocusedEditText = callbackManager.lastFocusedEditText;
                        int lengthDiff;
                        if (!Objects.equals(lastFocusedEditText != null ? (EditText) lastFocusedEditText.get() : null,
                                currentFocus)) {
                            callbackManager.lastFocusedEditText = new WeakReference<>(currentFocus);
                            lengthDiff = textLength;
                        } else {
                            lengthDiff = textLength - callbackManager.lastTextLength;
                        }
                        callbackManager.lastTextLength = textLength;
                        if (lengthDiff != 0) {
                            long keystrokesTimestamp = System.currentTimeMillis();
                            callbackManager.sendEvent(new Keystrokes(keystrokesTimestamp, currentActivityName,
                                    currentCaptureId, lengthDiff));
                        }
                    }
                }

                // The frame is stored before the web view bookkeeping, so a failure below does not
                // stop this frame from being published.
                currentSession.frames.add(framePicture);

                // A masked web view that the registry already tracks is left as is. Otherwise it
                // moves from the unmasked set to the masked set, and if the registry already has
                // an entry for it, it is marked tracked so the registration pass re-registers it.
                ArrayList<WebViewData> maskedWebViews = new ArrayList<>();
                for (WebViewData data : framePicture.getViewHierarchy().getWebViewsData()) {
                    if (data.getMasked()) {
                        maskedWebViews.add(data);
                    }
                }
                for (WebViewData data : maskedWebViews) {
                    WebView webView = (WebView) data.getWebView().get();
                    if (webView != null) {
                        WebViewTrackerApi webViewTracker = currentSession.webViewTracker;
                        if (webViewTracker != null) {
                            WebViewRegistry registry = (WebViewRegistry) webViewTracker;
                            if (registry.isTracked(webView)) {
                                continue;
                            }
                            WeakReference webViewRef = new WeakReference<>(webView);
                            Set unmaskedViews = registry.unmaskedViews;
                            MaskedWebViewMatcher matcher = new MaskedWebViewMatcher(webView);
                            unmaskedViews.removeIf(new WebViewRefFilter(matcher, 0));
                            registry.maskedViews.add(webViewRef);
                            WebViewRegistry.WebViewEntry matchingEntry = null;
                            for (Object item : registry.entries) {
                                if (Objects.equals(((WebViewRegistry.WebViewEntry) item).webViewRef.get(), webView)) {
                                    matchingEntry = (WebViewRegistry.WebViewEntry) item;
                                    break;
                                }
                            }
                            if (matchingEntry != null) {
                                registry.trackedViews.add(webViewRef);
                            }
                        }
                    }
                }

                // Mirrors the masked pass: a web view already in the unmasked set is skipped.
                // Otherwise it moves from the masked set to the unmasked set, and is marked
                // tracked when an entry already exists.
                ArrayList<WebViewData> unmaskedWebViews = new ArrayList<>();
                for (WebViewData data : framePicture.getViewHierarchy().getWebViewsData()) {
                    if (!data.getMasked()) {
                        unmaskedWebViews.add(data);
                    }
                }
                for (WebViewData data : unmaskedWebViews) {
                    WebView webView = (WebView) data.getWebView().get();
                    if (webView != null) {
                        WebViewTrackerApi webViewTracker = currentSession.webViewTracker;
                        if (webViewTracker != null) {
                            WebViewRegistry registry = (WebViewRegistry) webViewTracker;
                            LinkedHashSet unmaskedViews = registry.unmaskedViews;
                            boolean isAlreadyUnmasked = false;
                            for (Object item : unmaskedViews) {
                                if (Objects.equals(((WeakReference) item).get(), webView)) {
                                    isAlreadyUnmasked = true;
                                    break;
                                }
                            }
                            if (isAlreadyUnmasked) {
                                continue;
                            }
                            WeakReference webViewRef = new WeakReference<>(webView);
                            Set maskedViews = registry.maskedViews;
                            UnmaskedWebViewMatcher matcher = new UnmaskedWebViewMatcher(webView);
                            maskedViews.removeIf(new ReferenceFilter(matcher, 1));
                            registry.unmaskedViews.add(webViewRef);
                            WebViewRegistry.WebViewEntry matchingEntry = null;
                            for (Object item : registry.entries) {
                                if (Objects.equals(((WebViewRegistry.WebViewEntry) item).webViewRef.get(), webView)) {
                                    matchingEntry = (WebViewRegistry.WebViewEntry) item;
                                    break;
                                }
                            }
                            if (matchingEntry != null) {
                                registry.trackedViews.add(webViewRef);
                            }
                        }
                    }
                }

                // The registration pass covers every web view in the hierarchy, skipping ones that
                // failed before and ones whose class name contains the listed internal webview
                // package.
                for (WebViewData data : framePicture.getViewHierarchy().getWebViewsData()) {
                    WebView webView = (WebView) data.getWebView().get();
                    if (webView != null) {
                        WebViewTrackerApi webViewTracker = currentSession.webViewTracker;
                        if (webViewTracker != null) {
                            int activityHash = framePicture.getActivityHashCode();
                            String activityName = framePicture.getActivityName();
                            WebViewRegistry registry = (WebViewRegistry) webViewTracker;
                            LinkedHashSet failedViews = registry.failedViews;
                            boolean hasFailed = false;
                            for (Object item : failedViews) {
                                if (Objects.equals(((WeakReference) item).get(), webView)) {
                                    hasFailed = true;
                                    break;
                                }
                            }
                            if (!hasFailed && !StringExtensions.contains(webView.getClass().getName(),
                                    "com.google.android.gms.ads.internal.webview", false, 2)) {
                                try {
                                    WebViewRegistry.WebViewEntry entry = null;
                                    for (Object item : registry.entries) {
                                        if (Objects.equals(((WebViewRegistry.WebViewEntry) item).webViewRef.get(), webView)) {
                                            entry = (WebViewRegistry.WebViewEntry) item;
                                            break;
                                        }
                                    }
                                    // An existing entry for the same activity instance is
                                    // unregistered only when it is marked tracked, and is then
                                    // registered again. A missing entry, or one from another
                                    // activity, leads to a new entry with JavaScript enabled,
                                    // appended to the registry and registered.
                                    if (entry != null && entry.activityHash == activityHash) {
                                        ArrayList trackedViews = registry.trackedViews;
                                        boolean isTrackedView = false;
                                        for (Object item : trackedViews) {
                                            if (Objects.equals(((WeakReference) item).get(), webView)) {
                                                isTrackedView = true;
                                                break;
                                            }
                                        }
                                        if (isTrackedView) {
                                            registry.unregister(entry);
                                        }
                                    } else {
                                        WebSettings settings = webView.getSettings();
                                        settings.setJavaScriptEnabled(true);
                                        WeakReference webViewRef = new WeakReference<>(webView);
                                        entry = new WebViewRegistry.WebViewEntry(webViewRef, activityHash, activityName);
                                        registry.entries.add(entry);
                                    }
                                    registry.register(entry);
                                } catch (Exception e) {
                                    // Any failure is passed to every listener as a WebViewTracking
                                    // error, and the view is added to failedViews so that later
                                    // frames skip it.
                                    ErrorType errorType = ErrorType.WebViewTracking;
                                    for (WebViewEventListener listener : (ArrayList<WebViewEventListener>) registry.listeners) {
                                        listener.onError(e, errorType);
                                    }
                                    registry.failedViews.add(new WeakReference<>(webView));
                                }
                            }
                        }
                    }
                }
                // Returned only after the frame is published and all bookkeeping has run.
                return EmptyResult.INSTANCE;
            }
            return noResult;
        } catch (Throwable thrown) {
            // Any failure, including one from the reflective field read, reaches the caller as the
            // original throwable; if it happens before the frame is stored, no frame is published.
            throw sneakyThrow(thrown);
        }
    }

    public FrameCaptureTask(int captureId, Activity activity, CaptureSession session, String activityName) {
        super(0);
        this.session = session;
        this.activity = activity;
        this.captureId = captureId;
        this.activityName = activityName;
    }

    // Rethrows checked exceptions (such as those from reflective field access) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no check happens and the original throwable
        // is thrown as it is; the RuntimeException return type is never produced and only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
