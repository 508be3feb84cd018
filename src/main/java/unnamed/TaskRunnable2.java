/*
 * Runs one of many unrelated deferred tasks, picked by the task id given at construction and
 * applied to a single target cast to the type that id expects. Tasks include refreshing an
 * adapter, paging a fragment's pager, recreating an activity with a reflective relaunch on older
 * platforms, loading emoji font metadata, ending a database transaction, checking whether app
 * indexing is enabled and processing a recorder's event queue. Id 8 always throws, and the default
 * branch for ids above 13 loops with no exit unless an exception escapes.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.microsoft.clarity.models.observers.FramePicture;
import com.microsoft.clarity.models.telemetry.ErrorType;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskRunnable2 implements Runnable {
   public final int taskId;
   public final Object target;

    public TaskRunnable2(Object target, int id) {
        this.taskId = id;
        this.target = target;
    }

    /**
     * Always throws: the null-parameter check on a literal null fails before the throw statement
     * is reached.
     */
    private final void failUnreachable() {
        PrefUtils.rejectNonNull(target);
        Intrinsics.checkNotNullParameter(null, "this$0");
        throw null;
    }

   @Override
   public final void run() {
      switch(this.taskId) {
      case 0:
         VendorItem item = (VendorItem)this.target;
         RecyclerView.e adapter = item.adapter;
         // Only an item with an adapter is notified through a.b() and moved to state 2; without
         // one the state stays unchanged.
         if(adapter != null) {
            adapter.a.b();
            item.state = 2;
         }
         break;
      case 1:
         VendorListFragment fragment = (VendorListFragment)this.target;
         VendorListFragment.VendorListCompanion companion = VendorListFragment.Companion;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         // Scrolls smoothly to the position kept in the fragment's view state.
         fragment.getBinding().content.pager.setCurrentItem(fragment.getViewState().position, true);
         break;
      case 2:
         ((Toolbar)this.target).p();
         break;
      case 3:
         ((HoverTooltipHelper)this.target).hide();
         break;
      case 4:
         ScheduledUpdate.execute((ScheduledUpdate)this.target);
         break;
      case 5:
         Function0 function = (Function0)this.target;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke();
         break;
      case 6:
         Activity activity = (Activity)this.target;
         int supportMode = ActivitySupport.mode;
         // A finishing activity is left as it is.
         if(!activity.isFinishing()) {
            Class<?> threadClass = ActivityRecreator.activityThreadClass;
            boolean recreated = false;
            // API 28 and later recreate directly; older versions try a reflective relaunch only
            // when the needed reflective members were resolved.
            if(Build.VERSION.SDK_INT >= 28) {
               activity.recreate();
               recreated = true;
            } else if((!ActivityRecreator.usesRelaunchCall() || ActivityRecreator.relaunchMethod != null)
                  && (ActivityRecreator.stopMethod != null || ActivityRecreator.legacyStopMethod != null)) {
               try {
                  Object token = ActivityRecreator.tokenField.get(activity);
                  // Without a token or a main thread object the reflective path is abandoned and
                  // the plain recreate below runs.
                  if(token != null) {
                     Object mainThread = ActivityRecreator.mainThreadField.get(activity);
                     if(mainThread != null) {
                        Application application = activity.getApplication();
                        ActivityRecreator.LifecycleCheckCallbacks callbacks = new ActivityRecreator.LifecycleCheckCallbacks(activity);
                        // The lifecycle callbacks are registered and the token check posted before
                        // the relaunch, so both are in place when it runs.
                        application.registerActivityLifecycleCallbacks(callbacks);
                        Handler handler = ActivityRecreator.mainHandler;
                        handler.post(new TokenCheckTask(callbacks, token));

                        try {
                           if(ActivityRecreator.usesRelaunchCall()) {
                              Method relaunchMethod = ActivityRecreator.relaunchMethod;
                              // Among the nine arguments only the token is not a null, zero or
                              // false value.
                              Object[] args = new Object[]{token, null, null, Integer.valueOf(0), Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE};
                              relaunchMethod.invoke(mainThread, args);
                           } else {
                              activity.recreate();
                           }
                        } catch (Throwable e) {
                           // If the relaunch fails, unregistration is still posted before
                           // rethrowing; the outer catch then swallows the error, leaving
                           // recreated false so the fallback recreate runs.
                           ActivityRecreator.mainHandler.post(new UnregisterCallbacksTask(application, callbacks));
                           throw e;
                        }

                        // Posted rather than done at once, so on the same handler it runs after
                        // the token check posted above.
                        handler.post(new UnregisterCallbacksTask(application, callbacks));
                        recreated = true;
                     }
                  }
               } catch (Throwable ignored) {
               }
            }

            // fall back to a plain recreate when the reflective relaunch did not run
            if(!recreated) {
               activity.recreate();
            }
         }
         break;
      case 7:
         androidx.emoji2.text.f.b loader = (androidx.emoji2.text.f.b)this.target;
         // If the callback slot a_6 is already null, the task ends before any font is fetched.
         synchronized(loader.a_10) {
             if(loader.a_6 == null) {
                 return;
             }
         }
         try {
            FontEntry font = loader.d();
            int resultCode = font.resultCode;
            if(resultCode == 2) {
               synchronized(loader.a_10) {
               }
            }

            // Any non-zero fetch result aborts the load; the outer catch reports the exception to
            // the callback.
            if(resultCode != 0) {
               throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }

            androidx.emoji2.text.g metadata;
            try {
               int traceLevel = Tracing.sdkLevel;
               // Each beginSection is matched by one endSection on success and on every failure
               // path, via the two nested catch blocks.
               Tracing.impl.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
               androidx.emoji2.text.f.a_2 fontHelper = loader.a_14;
               Context context = loader.a_11;
               Objects.requireNonNull(fontHelper);
               FontEntry[] fonts = new FontEntry[]{font};
               Typeface typeface = TypefaceFactory.impl.createFromFontEntries(context, null, fonts, 0);
               ByteBuffer buffer = FileMapping.mapReadOnly(loader.a_11, null, font.uri);
               // A missing buffer or typeface becomes an error instead of metadata built from
               // null.
               if(buffer == null || typeface == null) {
                  throw new RuntimeException("Unable to open file.");
               }

               try {
                  Tracing.impl.beginSection("EmojiCompat.MetadataRepo.create");
                  metadata = new androidx.emoji2.text.g(typeface, PackageUtils.readMetadata(buffer));
               } catch (Throwable e) {
                  int innerLevel = Tracing.sdkLevel;
                  Tracing.impl.endSection();
                  throw e;
               }

               Tracing.impl.endSection();
            } catch (Throwable e) {
               int outerLevel = Tracing.sdkLevel;
               Tracing.impl.endSection();
               throw e;
            }
            Tracing.impl.endSection();
            // The callback is read again under the lock and skipped if it is null by now; success
            // goes to b and failure to a.
            synchronized(loader.a_10) {
               androidx.emoji2.text.c.i callback = loader.a_6;
               if(callback != null) {
                  callback.b(metadata);
               }
            }

            // loader.b() runs after both success and failure delivery.
            loader.b();
         } catch (Throwable t) {
            synchronized(loader.a_10) {
               androidx.emoji2.text.c.i callback = loader.a_6;
               if(callback != null) {
                  callback.a(t);
               }
            }
            loader.b();
         }
         break;
      case 8:
         this.failUnreachable();
         throw null;
      case 9:
         TransactionRunner runner = (TransactionRunner)this.target;
         Intrinsics.checkNotNullParameter(runner, "this$0");
         // Ends the open transaction with a raw END TRANSACTION statement.
         runner.database.execute("END TRANSACTION", EventSource.NONE);
         break;
      case 10:
         androidx.work.impl.background.systemalarm.c.b((androidx.work.impl.background.systemalarm.c)this.target);
         break;
      case 11:
         String appId = (String)this.target;
         IndexingManager manager = IndexingManager.INSTANCE;
         // Skipped entirely while ErrorReporter has IndexingManager disabled; any failure inside
         // goes to ErrorReporter.handle instead of being thrown.
         if(!ErrorReporter.isDisabled(IndexingManager.class)) {
            try {
               Bundle parameters = new Bundle();
               SdkConfig config = SdkConfig.INSTANCE;
               AdvertisingInfo advertisingInfo = AdvertisingInfo.fetch(SdkConfig.getContext());
               // extinfo holds five strings in fixed order: model, advertising id, literal 0,
               // emulator flag and language_country; a missing model or id becomes an empty
               // string, e.g. [model, "", "0", "0", "en_US"].
               JSONArray extInfo = new JSONArray();
               String model = Build.MODEL;
               if(model == null) {
                  model = "";
               }

               extInfo.put(model);
               String advertisingId;
               if(advertisingInfo == null) {
                  advertisingId = null;
               } else {
                  advertisingId = advertisingInfo.getId();
               }

               if(advertisingId != null) {
                  extInfo.put(advertisingInfo.getId());
               } else {
                  extInfo.put("");
               }

               extInfo.put("0");
               String emulatorFlag;
               if(ViewUtils.isEmulator()) {
                  emulatorFlag = "1";
               } else {
                  emulatorFlag = "0";
               }

               extInfo.put(emulatorFlag);
               Locale currentLocale = LocaleUtils.getCurrentLocale();
               Locale locale = currentLocale;
               if(currentLocale == null) {
                  locale = Locale.getDefault();
                  Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
               }

               extInfo.put(locale.getLanguage() + "_" + locale.getCountry());
               String extInfoString = extInfo.toString();
               Intrinsics.checkNotNullExpressionValue(extInfoString, "extInfoArray.toString()");
               parameters.putString("device_session_id", IndexingManager.getSessionId());
               parameters.putString("extinfo", extInfoString);
               ApiRequest.Factory factory = ApiRequest.FACTORY;
               // The request path is the app id followed by /app_indexing_session, formatted with
               // Locale.US.
               String path = String.format(Locale.US, "%s/app_indexing_session", Arrays.copyOf(new Object[]{appId}, 1));
               Intrinsics.checkNotNullExpressionValue(path, "java.lang.String.format(locale, format, *args)");
               JSONObject response = factory.newPostRequest(null, path, parameters, null).execute().jsonObject;
               AtomicBoolean indexingEnabled = IndexingManager.indexingEnabled;
               boolean enabled = false;
               // A missing response or a missing flag counts as disabled.
               if(response != null) {
                  enabled = response.optBoolean("is_app_indexing_enabled", false);
               }

               indexingEnabled.set(enabled);
               // Disabled clears the session id; enabled schedules the indexer when one exists.
               if(!IndexingManager.indexingEnabled.get()) {
                  IndexingManager.sessionId = null;
               } else {
                  ViewIndexer indexer = IndexingManager.indexer;
                  if(indexer != null) {
                     indexer.schedule();
                  }
               }

               // The checking flag is reset only when the request succeeds; an exception skips
               // this line.
               IndexingManager.checking = false;
            } catch (Throwable e) {
               ErrorReporter.handle(e, IndexingManager.class);
            }
         }
         break;
      case 12:
         BackgroundWorker worker = (BackgroundWorker)this.target;
         // The work is handed to the worker's queue as a DispatchingCallback2 with kind 7 rather
         // than run on this thread.
         worker.queue.submit(new DispatchingCallback2(worker, 7));
         break;
      case 13:
         AppStartTrace.c((AppStartTrace)this.target);
         break;
      default:
         EventRecorder recorder = (EventRecorder)this.target;
         Intrinsics.checkNotNullParameter(recorder, "this$0");

         // Each pass gives the processor and its fallback fresh frame and error-type holders, with
         // the error type starting as EventProcessing.
         while(true) {
            ObjectRef<FramePicture> frameRef = new ObjectRef<>();
            ObjectRef errorTypeRef = new ObjectRef<>();
            errorTypeRef.element = ErrorType.EventProcessing;
            ViewUtils.runSafelyWithDefaults(new EventQueueProcessor(recorder, errorTypeRef, frameRef), new EventProcessingFallback(recorder, errorTypeRef, frameRef), null, 10);
         }
      }

   }
}
