/*
 * Runnable that carries two captured objects and an int kind; on run it casts them to the pair one
 * branch expects and does that branch's work. Kinds 0 to 12 each have their own case, and any
 * other value runs the default branch, which records a display frame. The branches are unrelated:
 * vendor disclosure parsing, serial task completion, query logging, future cancellation and
 * chaining, an install ping, progress reporting, hashed tree upload, job completion and several
 * delegations. Objects that do not match the kind's casts throw ClassCastException.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.FacebookException;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt$configUpdates$1$registration$1;
import com.microsoft.clarity.models.display.DisplayFrame;
import com.microsoft.clarity.models.ingest.analytics.AnalyticsEvent;
import com.microsoft.clarity.models.ingest.mutation.MutationEvent;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public final class TaskRunner2
        implements Runnable
{
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunner2(Object object, Object object2, int n) {
        this.kind = n;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void run() {
        int n = this.kind;
        // n2 serves as the byte index in the hex loop of kind 7, and string2 holds the hash that
        // loop builds.
        int n2 = 0;
        String string2 = null;
        switch (n) {
            case 0: {
                // Parses the response body as JSON, merges it with fresh DisclosureParams through
                // the vendor helper, and stores the result with status 1. A null body changes
                // nothing, and any exception during parsing or merging is only logged.
                VendorDisclosureCallback disclosureCallback = (VendorDisclosureCallback)this.first;
                Response response = (Response)this.second;
                Objects.requireNonNull(disclosureCallback);
                try {
                    if (response.body() != null) {
                        String body = (String)response.body();
                        JSONObject jSONObject = new JSONObject(body);
                        JSONObject disclosure = disclosureCallback.vendorHelper.mergeDisclosure(DisclosureParams.create(), jSONObject);
                        TvVendorHelper tvVendorHelper = disclosureCallback.vendorHelper;
                        tvVendorHelper.vendorState.disclosure = disclosure;
                        tvVendorHelper.disclosureStatus = 1;
                    }
                }
                catch (Exception exception) {
                    OTLogger.a(6, "TV Vendor",
                            "Error while fetching IAB Vendor Disclosure details:  " + exception.getMessage());
                }
                return;
            }
            case 1: {
                SerialTaskExecutor.Task task = (SerialTaskExecutor.Task)this.first;
                Runnable runnable = (Runnable)this.second;
                Objects.requireNonNull(task);
                try {
                    // The finally block makes onComplete run even when the runnable throws; the
                    // exception still propagates afterwards.
                    runnable.run();
                }
                finally {
                    task.onComplete();
                }
                return;
            }
            case 2: {
                QueryLoggingDatabase database = (QueryLoggingDatabase)this.first;
                String sql = (String)this.second;
                Intrinsics.g(database, "this$0");
                Intrinsics.g(sql, "$sql");
                // Reports the SQL to the database's query callback together with EmptyList.a.
                database.queryCallback.onQuery(sql, EmptyList.a);
                return;
            }
            case 3: {
                WorkerRunner workerRunner = (WorkerRunner)this.first;
                Future future = (PendingFuture)this.second;
                // If the worker's result future already holds a BaseFuture.Cancellation, the other
                // future is cancelled with true, which lets it interrupt a running task.
                if (workerRunner.resultFuture.value instanceof BaseFuture.Cancellation) {
                    future.cancel(true);
                }
                return;
            }
            case 4: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker)this.first;
                PendingFuture innerFuture = (PendingFuture)this.second;
                Intrinsics.g(constraintTrackingWorker, "this$0");
                Intrinsics.g(innerFuture, "$innerFuture");
                // Under the lock on a_7, a_5 decides between setting a new result on a_8 and
                // chaining innerFuture into a_8; the lock keeps the flag check and the setting
                // together.
                synchronized (constraintTrackingWorker.a_7) {
                    if (constraintTrackingWorker.a_5) {
                        ResultFuture<androidx.work.c.a_2> resultFuture = constraintTrackingWorker.a_8;
                        Intrinsics.f(resultFuture, "future");
                        String tag = WorkerTags.TAG;
                        resultFuture.set(new androidx.work.c.a_2.b());
                    } else {
                        constraintTrackingWorker.a_8.setFuture(innerFuture);
                    }
                }
                return;
            }
            case 5: {
                Context context = (Context)this.first;
                String applicationId = (String)this.second;
                SdkConfig sdkConfig = SdkConfig.INSTANCE;
                Intrinsics.g(applicationId, "$applicationId");
                SdkConfig sdkConfig2 = SdkConfig.INSTANCE;
                Intrinsics.f(context, "applicationContext");
                // Does nothing when ErrorReporter.isDisabled reports the SDK config as disabled.
                if (!ErrorReporter.isDisabled(sdkConfig2)) {
                    try {
                        AttributionInfo attributionInfo = AttributionInfo.fromContext(context);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        String pingKey = Intrinsics.n(applicationId, "ping");
                        // A stored value of 0, which is also the default for a missing key, means
                        // no successful ping has been recorded yet.
                        long l = sharedPreferences.getLong(pingKey, 0L);
                        JSONObject jSONObject;
                        try {
                            ActivityPayloads activityPayloads = ActivityPayloads.INSTANCE;
                            jSONObject = ActivityPayloads.build(ActivityPayloads.ActivityType.MOBILE_INSTALL_EVENT, attributionInfo,
                                    AnonymousId.get(context), SdkConfig.isLimitEventUsage(context), context);
                        }
                        catch (JSONException jSONException) {
                            // Errors while building the JSON are rethrown as FacebookException,
                            // which the outer catch then handles.
                            throw new FacebookException("An error occurred while publishing install.", jSONException);
                        }
                        // The graph path is the application id followed by "/activities"; for
                        // example, "123" becomes "123/activities".
                        String graphPath = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                        Intrinsics.f(graphPath, "java.lang.String.format(format, *args)");
                        Objects.requireNonNull((DefaultRequestFactory)SdkConfig.requestFactory);
                        ApiRequest apiRequest = ApiRequest.Companion.newPost(null, graphPath, jSONObject, null);
                        // The request is built on every run but executed only when no timestamp is
                        // stored, because of the short-circuit. A response without error stores
                        // the current time, so later runs skip the post.
                        if (l == 0L && apiRequest.execute().error == null) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putLong(pingKey, System.currentTimeMillis());
                            editor.apply();
                        }
                    }
                    catch (Exception exception) {
                    }
                    catch (Throwable throwable) {
                        // Exceptions are dropped silently; only other Throwables reach
                        // ErrorReporter.report.
                        ErrorReporter.report(throwable, sdkConfig2);
                    }
                }
                return;
            }
            case 6: {
                ItemList.Listener listener = (ItemList.Listener)this.first;
                ProgressTracker progressTracker = (ProgressTracker)this.second;
                int n3 = ProgressTracker.STABLE;
                Intrinsics.g(listener, "$callback");
                Intrinsics.g(progressTracker, "this$0");
                ((ItemList.ProgressListener)listener).onProgress(progressTracker.request, progressTracker.progress, progressTracker.total);
                return;
            }
            case 7: {
                String tree = (String)this.first;
                TreeUploader treeUploader = (TreeUploader)this.second;
                TreeUploader.Companion companion = TreeUploader.Companion;
                if (!ErrorReporter.isDisabled(TreeUploader.class)) {
                    try {
                        Intrinsics.g(tree, "$tree");
                        Intrinsics.g(treeUploader, "this$0");
                        // The tree text is hashed with MD5 and written as lowercase hex, two
                        // digits per byte, high half first.
                        byte[] bytes = tree.getBytes(Charsets.a_5);
                        Intrinsics.f(bytes, "(this as java.lang.String).getBytes(charset)");
                        // string2 stays null when MD5 is unavailable
                        digestBlock: {
                            MessageDigest messageDigest;
                            try {
                                messageDigest = MessageDigest.getInstance("MD5");
                            }
                            catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                                // Leaving the labelled block early skips hashing, and the null
                                // hash later forces an upload.
                                break digestBlock;
                            }
                            Intrinsics.f(messageDigest, "hash");
                            messageDigest.update(bytes);
                            byte[] digest = messageDigest.digest();
                            StringBuilder builder = new StringBuilder();
                            Intrinsics.f(digest, "digest");
                            int length = digest.length;
                            while (n2 < length) {
                                byte by2 = digest[n2];
                                ++n2;
                                // Example: byte 0xA3 is -93 as a signed byte. Shifting right by 4
                                // and masking with 0xF gives 10, written "a", and masking alone
                                // gives 3, so the pair is "a3". A 16-byte digest yields 32
                                // characters.
                                builder.append(Integer.toHexString(by2 >> 4 & 0xF));
                                builder.append(Integer.toHexString(by2 >> 0 & 0xF));
                            }
                            string2 = builder.toString();
                            Intrinsics.f(string2, "builder.toString()");
                        }
                        Credentials credentials = Credentials.Companion.getCurrent();
                        // Uploads when there is no hash or the hash differs from
                        // treeUploader.lastHash, so an unchanged tree is not sent again; the hash
                        // is passed along with the request.
                        if (string2 == null || !Intrinsics.b(string2, treeUploader.lastHash)) {
                            TreeUploader.Companion companion2 = TreeUploader.Companion;
                            SdkConfig sdkConfig = SdkConfig.INSTANCE;
                            treeUploader.upload(TreeUploader.Companion.buildRequest(tree, credentials, SdkConfig.getApplicationId(), "app_indexing"), string2);
                        }
                    }
                    catch (Throwable throwable) {
                        // Any Throwable in this branch is reported to ErrorReporter against
                        // TreeUploader instead of being propagated.
                        ErrorReporter.report(throwable, TreeUploader.class);
                    }
                }
                return;
            }
            case 8: {
                JobService jobService = (JobInfoSchedulerService)this.first;
                JobParameters jobParameters = (JobParameters)this.second;
                int n3 = JobInfoSchedulerService.a;
                // Passing false tells the job scheduler that the job needs no reschedule.
                jobService.jobFinished(jobParameters, false);
                return;
            }
            // Kinds 9 to 11 pass both objects unchanged to static helpers, so the only requirement
            // is that the objects have the cast types.
            case 9: {
                DebugAppCheckProvider.b((FirebaseApp)this.first, (TaskCompletionSource)this.second);
                return;
            }
            case 10: {
                AppStartTrace.d((AppStartTrace)this.first, (TraceMetric.Builder)this.second);
                return;
            }
            case 11: {
                RemoteConfigKt$configUpdates$1$registration$1.a((UpdateChannelScope)this.first, (ConfigUpdate)this.second);
                return;
            }
            case 12: {
                AnalyticsEvent analyticsEvent = (AnalyticsEvent)this.first;
                CaptureManager captureManager = (CaptureManager)this.second;
                Intrinsics.g(analyticsEvent, "$event");
                Intrinsics.g(captureManager, "this$0");
                // Runs an event task for the analytics event, with an error task as fallback,
                // through runSafelyWithDefaults; null and 0xA are the remaining arguments.
                ViewUtils.runSafelyWithDefaults(new CaptureManager.EventTask(analyticsEvent, captureManager), new CaptureManager.ErrorTask(captureManager), null, 0xA);
                return;
            }
            default: {
                DisplayFrame displayFrame = (DisplayFrame)this.first;
                CaptureManager captureManager = (CaptureManager)this.second;
                Intrinsics.g(displayFrame, "$frame");
                Intrinsics.g(captureManager, "this$0");
                // The frame is serialized to protobuf bytes and Base64-encoded, so the mutation
                // event carries it as text along with the frame's timestamp.
                byte[] data = displayFrame.toProtobufInstance().toByteArray();
                EventSink eventSink = captureManager.eventSink;
                long l = displayFrame.getTimestamp();
                String encoded = Base64.getEncoder().encodeToString(data);
                Intrinsics.f(encoded, "getEncoder().encodeToString(data)");
                MutationEvent mutationEvent = new MutationEvent(l, true, encoded);
                ((SessionEventStore)eventSink).shouldRecordEvent(mutationEvent, 1);
                return;
            }
        }
    }
}
