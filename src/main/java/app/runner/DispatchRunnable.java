/*
 * Packs many unrelated background jobs into one Runnable: the constructor stores a kind number in
 * id plus two operands, and run() switches on that number to cast the operands and do one job. The
 * jobs include relaying a finished future to its callback, stepping WorkManager workers and
 * foreground notifications, evaluating, queueing or scheduling tag container events, timing out
 * IPC requests, draining a limited coroutine dispatcher, closing a barcode scanner and flushing
 * its aggregated latency stats, and running a script in a WebView. Some kinds create or repost
 * DispatchRunnables themselves: kind 10 fans out kind 7 tasks, kind 2 reposts itself each
 * animation frame, and kinds 9 and 24 hand this same instance back for a later run. The operands
 * are not type-checked until run(), so the kind and the operand types must be chosen together when
 * constructing.
 */
package app.runner;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.work.Worker;

import app.ads.banner.BannerAdHelper;
import aggregation.StatsFlush;
import barcode.BarcodeScanner;
import barcode.FormatMapper;

import com.google.android.gms.common.internal.c0_2;
import com.google.android.gms.internal.ads.a81;
import com.google.android.gms.internal.atv_ads_framework.k1_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import concurrent.ListenableFuture;
import coroutines.CancellableContinuationImpl;
import coroutines.CoroutineDispatcher;
import coroutines.ExceptionHandling;
import app.csm.Dispatcher;
import drag.ViewDragHelper;
import drawing.DrawListener;
import errors.MlKitException;
import events.LogEvent;
import executor.SerialExecutor;
import foreground.ForegroundDispatcher;
import futures.Cancellation;
import futures.SettableFuture;
import handling.MessageHandler;
import ids.WorkIds;
import imageload.ExecutorThreadFactory;
import ipc.Connection;
import ipc.ConnectionTask;
import ipc.Request;
import limited.DispatcherSupport;
import limited.LimitedDispatcher;
import logging.AdSignals;
import logging.AggregatedStats;
import logging.AggregatedStatsBuilder;
import logging.CloseDetails;
import logging.EventLogger;
import logging.EventName;
import logging.GroupedLists;
import app.util2.ImageType;
import logging.KeyCollection;
import logging.LatencySummary;
import logging.RandomAccessGroup;
import logging.StatsKey;
import app.measurement2.CustomEvaluator;
import app.measurement2.MeasurementService;
import messages.Message;
import messaging.MessengerWrapper;
import app.userprofile.CleanerRef;
import mlcommon.TaskExecutor;
import options.DetailsBuilder;
import pools.BufferPool;
import pools.DecoderPool;
import recreate.ActivityRecreator;
import recreate.LifecycleCheckCallbacks;
import refresh.RefreshPolicy;
import remote.RemoteRequestException;
import serial.ThreadBoundExecutor;
import startup.AppStartTrace;
import stats.ComponentContainer;
import tagmanager.ClassDiscriminator;
import tagmanager.Container;
import script.builtin.ContainerParser;
import tagmanager.FunctionRegistry;
import tagmanager.Initializer;
import script.builtin.LoadContainerTask;
import script.builtin.ParseResult;
import script.builtin.PathBuilder;
import tagmanager.PreviewLoader;
import script.builtin.PushEvent;
import tagmanager.ServiceConnector;
import script.builtin.TagManagerService;
import tasks.TaskCompletionSource;
import telemetry.ContainerConfig;
import threads.ThreadChecks;
import work.DelayedWorkTracker;
import upload.LogUploadTask;
import views.ViewCompatState;
import workmodel.WorkSpec;
import workrunner.Processor;
import workrunner.WorkerWrapper;
import workutils.ForegroundRunnable;
import workutils.ForegroundUpdater;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * Runnable whose behaviour is selected by {@link #id}; {@link #first} and {@link #second} hold its operands.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Chooses the branch in run() and in toString(); any value without its own case, including 29,
     * falls to the default WebView script branch.
     */
    public final int id;

    /**
     * Not final because kind 24 replaces it with each next task it takes from the limited
     * dispatcher, so one instance walks through a whole batch.
     */
    public Object first;

    public final Object second;

    /**
     * General form: the kind first, then the operand stored in first, then the operand stored in
     * second.
     */
    public DispatchRunnable(int kind, Object firstOperand, Object secondOperand) {
        this.id = kind;
        this.first = firstOperand;
        this.second = secondOperand;
    }

    /**
     * Same fields as the general constructor but with the order reversed: second comes before
     * first and the kind comes last; the boolean is not stored. Kind 10 uses this form to build
     * kind 7 tasks, passing the container as second and the event as first.
     */
    public DispatchRunnable(Object secondOperand, boolean flag, Object firstOperand, int kind) {
        this.id = kind;
        this.second = secondOperand;
        this.first = firstOperand;
    }

    /**
     * Builds a kind 16 stats flush that run() performs against the logger's pending aggregated
     * detection stats.
     */
    public DispatchRunnable(EventLogger logger, StatsFlush flush) {
        this.id = 16;
        EventName defaultEvent = EventName.UNKNOWN_EVENT;
        this.first = logger;
        this.second = flush;
    }

    /**
     * Builds a kind 2 settle loop that stores the view as first and the behaviour as second; the
     * boolean is not stored.
     */
    public DispatchRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag) {
        this.id = 2;
        this.second = swipeDismissBehavior;
        this.first = view;
    }

    /**
     * Kind 19: runs the task held in second and then has the serial executor in first start its
     * next queued task.
     */
    private void runAndRelease() {
        try {
            ((Runnable) this.second).run();
        } finally {
            // The finally block starts the next task even when the current one throws, so a single
            // failing task does not stop the queue. It holds the executor's lock so this hand-off
            // does not race with new submissions.
            synchronized (((SerialExecutor) this.first).lock) {
                ((SerialExecutor) this.first).scheduleNext();
            }
        }
    }

    /**
     * Kind 27: drops one user of the scanner, and tears the scanner down only when the last user
     * leaves. Both pools are cleared and the task gets a null result on every call, not only on
     * the last release.
     */
    private void releaseScanner() {
        BarcodeScanner scanner = (BarcodeScanner) this.first;
        TaskCompletionSource task = (TaskCompletionSource) this.second;
        // Example: two open handles give counts of 1 and then 0, and only the second call releases
        // the engine and logs a close event.
        int remaining = scanner.activeCount.decrementAndGet();
        c0_2.l(remaining >= 0);
        if (remaining == 0) {
            // Synchronized on the scanner, so the engine release and close logging do not
            // interleave with other code that locks the scanner.
            synchronized (scanner) {
                scanner.engine.release();
                BarcodeScanner.closedOnce = true;
                ContainerConfig config = new ContainerConfig();
                // The close event records which model variant was loaded, taken from thickModel,
                // and the barcode formats mapped from the scanner options.
                ImageType imageType = scanner.thickModel ? ImageType.TYPE_THICK : ImageType.TYPE_THIN;
                EventLogger logger = scanner.logger;
                config.imageType = imageType;
                DetailsBuilder details = new DetailsBuilder(10);
                details.formats = FormatMapper.toFormats(scanner.options);
                config.closeDetails = new CloseDetails(details);
                LogEvent event = new LogEvent(config, 0);
                EventName eventName = EventName.ON_DEVICE_BARCODE_CLOSE;
                String version = logger.appVersion();
                TaskExecutor.INSTANCE.execute(new LogUploadTask(logger, event, eventName, version, 3, false));
            }
            // Clearing loaded after the release means a later load has to start the engine again.
            scanner.loaded.set(false);
        }
        DecoderPool.entries.clear();
        BufferPool.entries.clear();
        task.setResult(null);
    }

    /**
     * Kind 28: runs the task in second while the executor's runningThread holds the current
     * thread. It clears that slot and calls onTaskDone on both the normal and the failing path.
     */
    private void runExclusively() {
        ThreadBoundExecutor executor = (ThreadBoundExecutor) this.first;
        // getAndSet records this thread as the runner and returns whoever held the slot before,
        // and that earlier holder is what gets checked here.
        c0_2.l((Thread) ((AtomicReference) executor.runningThread).getAndSet(Thread.currentThread()) == null);
        Runnable task = (Runnable) this.second;
        try {
            task.run();
        } catch (Throwable th) {
            // If the clean-up also fails, its error is attached to the task's error as suppressed,
            // so the original failure is the one rethrown.
            try {
                ((AtomicReference) executor.runningThread).set(null);
                executor.onTaskDone();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        ((AtomicReference) executor.runningThread).set(null);
        executor.onTaskDone();
    }

    @Override
    public final void run() {
        // Each case casts first and second to the types its constructor call supplied; a
        // mismatched pair fails with ClassCastException here, not at construction.
        switch (this.id) {
            // Kind 0: first is a future that is already done and second is its callback; the
            // future's outcome becomes exactly one onSuccess or onFailure call.
            case 0: {
                FutureCallback callback = (FutureCallback) this.second;
                Object result;
                try {
                    result = FutureResults.getDone((Future) this.first);
                } catch (ExecutionException e2) {
                    // The callback gets the underlying cause of an ExecutionException, and the
                    // wrapper itself only when there is no cause.
                    Throwable cause = e2.getCause();
                    if (cause != null) {
                        callback.onFailure(cause);
                        return;
                    }
                    callback.onFailure(e2);
                    return;
                } catch (Error | RuntimeException th) {
                    callback.onFailure(th);
                    return;
                }
                callback.onSuccess(result);
                return;
            }
            // Kind 1: thread body for the image-loading executor. With preventNetworkOperations
            // set, StrictMode is set up so that network use on this thread kills the process.
            case 1: {
                ExecutorThreadFactory factory = (ExecutorThreadFactory) this.second;
                if (factory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.first).run();
                    return;
                } catch (Throwable th2) {
                    factory.throwableStrategy.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th2);
                        return;
                    }
                    return;
                }
            }
            // Kind 2: one step of a swipe-dismiss settle animation. While the drag helper reports
            // more settling, this runnable posts itself for the next animation frame, and it stops
            // once settling ends or there is no helper.
            case 2: {
                ViewDragHelper dragHelper = ((SwipeDismissBehavior) this.second).a;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    View view = (View) this.first;
                    WeakHashMap animators = ViewCompatState.animatorMap;
                    view.postOnAnimation(this);
                }
                return;
            }
            // Kind 3: asks the worker for its foreground info and completes the future in first
            // with it, or with whatever it throws.
            case 3: {
                SettableFuture future = (SettableFuture) this.first;
                try {
                    future.set(((Worker) this.second).getForegroundInfo());
                } catch (Throwable th) {
                    future.setException(th);
                }
                return;
            }
            // Kind 4: starts the actual work once the future in first completes. If the wrapper's
            // result future was already cancelled, the worker is never started.
            case 4:
                if (!(((WorkerWrapper) this.second).resultFuture.value instanceof Cancellation)) {
                    try {
                        ((ListenableFuture) this.first).get();
                        androidx.work.t_2.d().a(WorkerWrapper.TAG, "Starting work for " + ((WorkerWrapper) this.second).workSpec.workerClassName);
                        WorkerWrapper wrapper = (WorkerWrapper) this.second;
                        // Chains the result future to the future returned by startWork, so the
                        // wrapper finishes when the worker does.
                        wrapper.resultFuture.setFuture(wrapper.worker.startWork());
                        return;
                    } catch (Throwable th3) {
                        ((WorkerWrapper) this.second).resultFuture.setException(th3);
                        return;
                    }
                }
                return;
            // Kind 5: runs after the result future settles and records the worker's result,
            // logging cancellation or failure instead. The finally block calls onWorkFinished on
            // every path, including the early returns.
            case 5: {
                String workDescription = (String) this.first;
                WorkerWrapper wrapper = (WorkerWrapper) this.second;
                WorkSpec workSpec = wrapper.workSpec;
                try {
                    try {
                        androidx.work.r_2 result = (androidx.work.r_2) wrapper.resultFuture.get();
                        if (result == null) {
                            androidx.work.t_2.d().b(WorkerWrapper.TAG, workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                            return;
                        }
                        androidx.work.t_2.d().a(WorkerWrapper.TAG, workSpec.workerClassName + " returned a " + result + ".");
                        wrapper.result = result;
                        return;
                    } catch (CancellationException cancelled) {
                        androidx.work.t_2 logger = androidx.work.t_2.d();
                        String tag = WorkerWrapper.TAG;
                        String message = workDescription + " was cancelled";
                        // The cancellation is logged only when the logger's level field is at most
                        // 4, the priority number Log.i writes at.
                        if (logger.a <= 4) {
                            Log.i(tag, message, cancelled);
                        }
                        return;
                    } catch (InterruptedException | ExecutionException e4) {
                        androidx.work.t_2.d().c(WorkerWrapper.TAG, workDescription + " failed because it threw an exception/error", e4);
                        return;
                    }
                } finally {
                    wrapper.onWorkFinished();
                }
            }
            // Kind 6: a delayed work spec whose wait has passed is handed to WorkManager's
            // scheduler, and the id is logged first.
            case 6: {
                androidx.work.t_2 logger = androidx.work.t_2.d();
                String tag = DelayedWorkTracker.TAG;
                WorkSpec workSpec = (WorkSpec) this.first;
                logger.a(tag, "Scheduling work " + workSpec.id);
                ((DelayedWorkTracker) this.second).workManager.schedule(workSpec);
                return;
            }
            // Kind 7: sends one pushed event to a container according to its load state. Loaded
            // (2) evaluates at once, loading (1) queues the event for kind 8 to replay, and failed
            // (3) logs passthrough events straight to the measurement service and drops the rest.
            // Any other state drops the event silently.
            case 7: {
                Container container = (Container) this.second;
                if (container.state == 2) {
                    PushEvent event = (PushEvent) this.first;
                    ContainerParser.debug("Evaluating tags for event ".concat(String.valueOf(event.name)));
                    container.runtime.evaluate(event);
                    return;
                } else if (container.state == 1) {
                    PushEvent event = (PushEvent) this.first;
                    container.pendingEvents.add(event);
                    ContainerParser.debug("Added event " + event.name + " to pending queue.");
                    return;
                } else if (container.state == 3) {
                    PushEvent event = (PushEvent) this.first;
                    ContainerParser.debug("Failed to evaluate tags for event " + event.name + " (container failed to load)");
                    if (event.passthrough) {
                        try {
                            MeasurementService measurement = container.measurement;
                            String eventName = event.name;
                            Bundle bundle = event.params;
                            measurement.logEvent(event.timestamp.getTime(), bundle, "app", eventName);
                            ContainerParser.debug("Logged passthrough event " + event.name + " to Firebase.");
                        } catch (RemoteException e5) {
                            ContainerParser.errorWithContext("Error logging event with measurement proxy:", e5, ((Container) this.second).context);
                        }
                    } else {
                        ContainerParser.debug("Discarded non-passthrough event ".concat(String.valueOf(((PushEvent) this.first).name)));
                    }
                    return;
                } else {
                    return;
                }
            }
            // Kind 8: runs when a container has parsed. It builds the new runtime, marks the
            // container loaded, replays the queued events in arrival order, starts the shared
            // Initializer and then schedules the next refresh.
            case 8: {
                ParseResult parseResult = (ParseResult) this.first;
                RefreshPolicy resourcePolicy = (RefreshPolicy) parseResult.resource.policy;
                Container container = (Container) this.second;
                PathBuilder paths = parseResult.paths;
                ClassDiscriminator previousRuntime = container.runtime;
                Dispatcher dispatcher = container.dispatcher;
                MeasurementService measurement = (MeasurementService) dispatcher.tertiary;
                CustomEvaluator evaluator = (CustomEvaluator) dispatcher.quaternary;
                container.runtime = new ClassDiscriminator((Context) dispatcher.secondary, (String) dispatcher.primary, resourcePolicy, paths, measurement, evaluator);
                // State 2 is set before the replay, so events arriving from now on are evaluated
                // directly rather than added to the queue, which is set to null after the replay.
                container.state = 2;
                ContainerParser.debug("Container " + container.containerId + " loaded during runtime initialization.");
                ArrayList pendingEvents = container.pendingEvents;
                if (pendingEvents != null) {
                    for (PushEvent pending : (ArrayList<PushEvent>) pendingEvents) {
                        ContainerParser.debug("Evaluating tags for pending event ".concat(String.valueOf(pending.name)));
                        container.runtime.evaluate(pending);
                    }
                    container.pendingEvents = null;
                }
                FunctionRegistry.register(container.runtime.model);
                // The Initializer singleton is created lazily on first use and started on every
                // load.
                if (Initializer.instance == null) {
                    Initializer.instance = new Initializer();
                }
                Initializer.instance.start();
                ContainerParser.debug("Runtime initialized successfully for container ".concat(String.valueOf(container.containerId)));
                long loadedAt = parseResult.resource.timestamp;
                // The refresh target is the resource's load time plus 43,200,000 ms plus a random
                // delay drawn with the bounds 7,200,000 and 259,200,000 ms. Example: a resource
                // loaded at time T with a random part of 0 gets refreshAt = T + 43,200,000.
                long refreshAt = container.refreshPolicy.computeRandomDelay(7200000L, 259200000L) + 43200000L + loadedAt;
                // An immediate refresh is considered only for a first load (no earlier runtime)
                // with refresh enabled and source 1, and only when the target time has already
                // passed.
                if (previousRuntime == null && container.refreshEnabled && parseResult.source == 1) {
                    container.clock.getClass();
                    if (refreshAt < System.currentTimeMillis()) {
                        RefreshPolicy refreshPolicy = container.refreshPolicy;
                        long delay = 0L;
                        // Back off randomly when the server has refused earlier requests.
                        if (Math.max(0L, refreshPolicy.getRefreshPolicyPrefs().getLong("FORBIDDEN_COUNT", 0L)) != 0L) {
                            // Example: a random part of 50,000 gives a wait of 60,000 ms before
                            // the refresh, instead of 0.
                            delay = refreshPolicy.computeRandomDelay(10000L, 600000L) + 10000L;
                        }
                        Container.scheduleRefresh(container, delay);
                        return;
                    }
                }
                container.clock.getClass();
                // Otherwise the refresh waits until refreshAt but never less than 900,000 ms.
                // Example: a target 600,000 ms away is still scheduled 900,000 ms out.
                Container.scheduleRefresh(container, Math.max(900000L, refreshAt - System.currentTimeMillis()));
                return;
            }
            // Kind 9: a request to preview the container at a uri. All checks and the service
            // reset happen under the loader's lock, and the container load itself runs after the
            // lock is released.
            case 9: {
                Uri uri = (Uri) this.first;
                ContainerParser.debug("Preview requested to uri ".concat(String.valueOf(uri)));
                PreviewLoader loader = (PreviewLoader) this.second;
                synchronized (loader.lock) {
                    if (loader.state == 2) {
                        ContainerParser.debug("Still initializing. Defer preview container loading.");
                        // While the loader is still initializing (state 2), this same runnable is
                        // queued in deferredTasks, so the whole preview request is replayed later
                        // with the same uri.
                        loader.deferredTasks.add(this);
                        return;
                    }
                    String containerId = (String) loader.containerInfo().first;
                    if (containerId == null) {
                        ContainerParser.warn("Preview failed (no container found)");
                        return;
                    } else if (!loader.previewHandler.canPreview(uri, containerId)) {
                        ContainerParser.warn("Cannot preview the app with the uri: " + uri + ". Launching current version instead.");
                        return;
                    } else if (!loader.initialized) {
                        ContainerParser.debug("Deferring container loading for preview uri: " + uri + "(Tag Manager has not been initialized).");
                        return;
                    } else {
                        ContainerParser.info("Starting to load preview container: ".concat(String.valueOf(uri)));
                        ServiceConnector connector = loader.connector;
                        // The service cache is cleared only after a live connection is confirmed.
                        // On success the loader is marked uninitialized and in state 1, so the
                        // load below fetches the preview container rather than reusing the cached
                        // one.
                        if (!connector.ensureConnected()) {
                            ContainerParser.warn("Failed to reset TagManager service for preview");
                            return;
                        }
                        try {
                            connector.service.clearCache();
                            loader.initialized = false;
                            loader.state = 1;
                        } catch (RemoteException e6) {
                            ContainerParser.warnWithCause("Error in resetting service", e6);
                            ContainerParser.warn("Failed to reset TagManager service for preview");
                            return;
                        }
                    }
                }
                loader.loadContainer();
                return;
            }
            // Kind 10: sends a pushed event to every container in the service cache. Each
            // container gets its own kind 7 task on its own executor, so every container handles
            // the event in its own state and order.
            case 10: {
                TagManagerService service = (TagManagerService) this.second;
                HashMap cache = service.cache;
                // With nothing cached the event is logged as an error and dropped; it is not kept
                // for later.
                if (cache.isEmpty()) {
                    ContainerParser.error("TagManagerBackend emit called without loaded container.");
                    return;
                }
                for (Container container : (Collection<Container>) cache.values()) {
                    PushEvent event = (PushEvent) this.first;
                    container.getClass();
                    DispatchRunnable task = new DispatchRunnable(container, false, event, 7);
                    container.executor.execute(task);
                }
                return;
            }
            // Kind 11: stores the token in second as the token of the activity currently being
            // recreated.
            case 11:
                ((LifecycleCheckCallbacks) this.first).currentlyRecreatingToken = this.second;
                return;
            // Kind 12: detaches the lifecycle callbacks from the application, so they stop getting
            // activity events.
            case 12:
                ((Application) this.first).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) this.second);
                return;
            // Kind 13: calls the activity thread's stop method by reflection, passing false and,
            // when the newer method exists, a reason string.
            case 13: {
                Object token = this.second;
                Object target = this.first;
                try {
                    Method method = ActivityRecreator.performStopWithReason;
                    if (method != null) {
                        method.invoke(target, new Object[]{token, Boolean.FALSE, "AppCompat recreation"});
                    } else {
                        ActivityRecreator.performStop.invoke(target, new Object[]{token, Boolean.FALSE});
                    }
                    return;
                } catch (RuntimeException e7) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses, other messages and every other throwable are logged or
                    // swallowed.
                    if (e7.getClass() != RuntimeException.class || e7.getMessage() == null || !e7.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e7;
                } catch (Throwable th5) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th5);
                    return;
                }
            }
            // Kind 14: hands the message in first to the handler in second, on whatever thread
            // runs this task.
            case 14:
                ((MessageHandler) this.second).handle((Message) this.first);
                return;
            // Kind 15: resumes the continuation with Unit through its undispatched path, passing
            // the dispatcher in first.
            case 15:
                ((CancellableContinuationImpl) this.second).resumeUndispatched((CoroutineDispatcher) this.first, Unit.a);
                return;
            // Kind 16: turns the pending per-key latency lists for aggregated barcode detection
            // into one upload per key, then removes that event's entry so the same samples are not
            // sent twice. Nothing happens if no stats are pending.
            case 16: {
                EventLogger logger = (EventLogger) this.first;
                EventName eventName = EventName.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
                StatsFlush flush = (StatsFlush) this.second;
                HashMap pendingStats = logger.pendingStats;
                GroupedLists groups = (GroupedLists) pendingStats.get(eventName);
                if (groups == null) {
                    return;
                }
                for (Object key : (KeyCollection) groups.keys()) {
                    Object values = groups.groups.get(key);
                    if (values == null) {
                        values = new ArrayList(3);
                    }
                    List list = (List) values;
                    // Latencies are copied into a fresh list before sorting, so the grouped lists
                    // themselves keep their order; random-access lists and other lists go through
                    // different view types.
                    ArrayList latencies = new ArrayList(list instanceof RandomAccess ? new RandomAccessGroup(groups, key, list, null) : new a81(groups, key, list, null));
                    Collections.sort(latencies);
                    ComponentContainer summary = new ComponentContainer();
                    long total = 0L;
                    for (Long latency : (ArrayList<Long>) latencies) {
                        total = latency + total;
                    }
                    // The average uses integer division, and masking with Long.MAX_VALUE clears
                    // the sign bit so the stored value is never negative. Example: 5, 10 and 20 ms
                    // sum to 35, giving an average of 11.
                    summary.average = total / latencies.size() & Long.MAX_VALUE;
                    // The percentiles are read from the sorted copy, so 100 gives the largest
                    // sample and 0 gives the smallest.
                    summary.max = EventLogger.percentile(latencies, 100.0d) & Long.MAX_VALUE;
                    summary.p75 = EventLogger.percentile(latencies, 75.0d) & Long.MAX_VALUE;
                    summary.p50 = EventLogger.percentile(latencies, 50.0d) & Long.MAX_VALUE;
                    summary.p25 = EventLogger.percentile(latencies, 25.0d) & Long.MAX_VALUE;
                    summary.min = EventLogger.percentile(latencies, 0.0d) & Long.MAX_VALUE;
                    LatencySummary latencySummary = new LatencySummary(summary);
                    int size = latencies.size();
                    BarcodeScanner scanner = (BarcodeScanner) flush.scanner;
                    StatsKey statsKey = (StatsKey) key;
                    ContainerConfig config = new ContainerConfig();
                    config.imageType = scanner.thickModel ? ImageType.TYPE_THICK : ImageType.TYPE_THIN;
                    AggregatedStatsBuilder builder = new AggregatedStatsBuilder();
                    // The sample count is masked the same way, keeping only its non-negative int
                    // bits.
                    builder.count = Integer.MAX_VALUE & size;
                    builder.key = statsKey;
                    builder.latency = latencySummary;
                    config.aggregatedStats = new AggregatedStats(builder);
                    LogEvent event = new LogEvent(config, 0);
                    String version = logger.appVersion();
                    TaskExecutor.INSTANCE.execute(new LogUploadTask(logger, event, eventName, version, 3, false));
                }
                pendingStats.remove(eventName);
                return;
            }
            // Kind 17: collects the ad signals for the context and completes the task with them. A
            // RuntimeException is first reported as an error event through the context's reporter
            // and then set on the task.
            case 17: {
                TaskCompletionSource task = (TaskCompletionSource) this.first;
                Context context = (Context) this.second;
                try {
                    task.setResult(AdSignals.collect(context));
                    return;
                } catch (RuntimeException e8) {
                    k1_2 reporter = k1_2.a(context);
                    com.google.android.gms.internal.atv_ads_framework.g0_2 errorBuilder = com.google.android.gms.internal.atv_ads_framework.x1_2.k();
                    errorBuilder.d();
                    com.google.android.gms.internal.atv_ads_framework.x1_2.m((com.google.android.gms.internal.atv_ads_framework.x1_2) errorBuilder.b);
                    com.google.android.gms.internal.atv_ads_framework.x1_2 error = (com.google.android.gms.internal.atv_ads_framework.x1_2) errorBuilder.a();
                    com.google.android.gms.internal.atv_ads_framework.g0_2 eventBuilder = AdSignals.newEventBuilder(reporter.b);
                    eventBuilder.d();
                    com.google.android.gms.internal.atv_ads_framework.a_2.q((com.google.android.gms.internal.atv_ads_framework.a_2) eventBuilder.b, error);
                    reporter.c((com.google.android.gms.internal.atv_ads_framework.a_2) eventBuilder.a());
                    task.setException(e8);
                    return;
                }
            }
            // Kind 18: begins tracking a work spec's constraints for a foreground run. The id is
            // looked up first among foreground workers and then among enqueued ones, under the
            // processor lock.
            case 18: {
                Processor processor = ((ForegroundDispatcher) this.second).workManager.processor;
                String workSpecId = (String) this.first;
                WorkSpec workSpec = null;
                synchronized (processor.lock) {
                    WorkerWrapper wrapper = (WorkerWrapper) processor.foregroundWorkers.get(workSpecId);
                    if (wrapper == null) {
                        wrapper = (WorkerWrapper) processor.enqueuedWorkers.get(workSpecId);
                    }
                    if (wrapper != null) {
                        workSpec = wrapper.workSpec;
                    }
                }
                // Specs without constraints, and ids with no live wrapper, are not tracked.
                if (workSpec != null && workSpec.hasConstraints()) {
                    synchronized (((ForegroundDispatcher) this.second).lock) {
                        ((ForegroundDispatcher) this.second).trackedSpecsById.put(WorkIds.generationalId(workSpec), workSpec);
                        ((ForegroundDispatcher) this.second).trackedSpecs.add(workSpec);
                        ForegroundDispatcher dispatcher = (ForegroundDispatcher) this.second;
                        // The tracker is given the whole tracked list each time, not just the new
                        // spec, so it always matches trackedSpecs.
                        dispatcher.constraintsTracker.replace(dispatcher.trackedSpecs);
                    }
                    return;
                }
                return;
            }
            case 19:
                runAndRelease();
                return;
            // Kind 20: after the worker's foreground info arrives in first, schedules the
            // notification update and chains the runnable's future to it. A cancelled future skips
            // everything.
            case 20:
                if (!(((ForegroundRunnable) this.second).future.value instanceof Cancellation)) {
                    try {
                        androidx.work.j_2 foregroundInfo = (androidx.work.j_2) ((SettableFuture) this.first).get();
                        if (foregroundInfo != null) {
                            androidx.work.t_2.d().a(ForegroundRunnable.TAG, "Updating notification for " + ((ForegroundRunnable) this.second).workSpec.workerClassName);
                            ForegroundRunnable foregroundRunnable = (ForegroundRunnable) this.second;
                            SettableFuture future = foregroundRunnable.future;
                            ForegroundUpdater updater = foregroundRunnable.updater;
                            Context context = foregroundRunnable.context;
                            UUID workId = foregroundRunnable.worker.getId();
                            updater.getClass();
                            SettableFuture updateFuture = new SettableFuture();
                            updater.taskExecutor.executeTask(new LoadContainerTask(updater, updateFuture, workId, foregroundInfo, context, 1));
                            future.setFuture(updateFuture);
                            return;
                        }
                        // A worker flagged as important that returns null info is an error. The
                        // exception is caught just below and becomes the future's failure.
                        throw new IllegalStateException("Worker was marked important (" + ((ForegroundRunnable) this.second).workSpec.workerClassName + ") but did not provide ForegroundInfo");
                    } catch (Throwable th6) {
                        ((ForegroundRunnable) this.second).future.setException(th6);
                        return;
                    }
                } else {
                    return;
                }
            // Kind 21: first frame drawn. It must run on the main thread; it marks draw completion
            // in the start trace and in the listener state, removes the listener given in first
            // from the view's tree, and drops the pending callbacks.
            case 21: {
                AppStartTrace trace = AppStartTrace.getInstance();
                trace.getClass();
                ThreadChecks.checkMainThread();
                trace.drawComplete.set(true);
                ((DrawListener) this.second).state.drawn = true;
                View view = ((DrawListener) this.second).view;
                DrawListener listener = (DrawListener) this.first;
                view.getViewTreeObserver().removeOnDrawListener(listener);
                ((DrawListener) this.second).state.callbacks.clear();
                return;
            }
            // Kind 22: service-connected callback. A non-null binder is wrapped in a messenger,
            // state becomes 2 and queued requests are sent by a ConnectionTask on the client
            // scheduler. A null binder or a failure while wrapping closes the connection.
            case 22: {
                Connection connection = (Connection) this.first;
                IBinder binder = (IBinder) this.second;
                synchronized (connection) {
                    if (binder != null) {
                        try {
                            connection.messenger = new MessengerWrapper(binder);
                        } catch (RemoteException e9) {
                            connection.failAndClose(e9.getMessage());
                            return;
                        }
                        connection.state = 2;
                        ((ScheduledExecutorService) connection.client.scheduler).execute(new ConnectionTask(connection, 0));
                        return;
                    }
                    connection.failAndClose("Null service connection");
                }
                return;
            }
            // Kind 23: timeout for one request. If the request is still pending it is removed and
            // failed, and the connection may unbind once idle; a request that was already answered
            // is left alone.
            case 23: {
                Connection connection = (Connection) this.first;
                int requestId = ((Request) this.second).requestId;
                synchronized (connection) {
                    Request request = (Request) connection.pendingRequests.get(requestId);
                    if (request == null) {
                        return;
                    }
                    Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                    connection.pendingRequests.remove(requestId);
                    request.fail(new RemoteRequestException("Timed out waiting for response", null));
                    connection.unbindIfIdle();
                    return;
                }
            }
            // Kind 24: worker loop of a limited dispatcher. It runs the current task and then
            // keeps taking the next one, so one thread drains the queue until nextTask returns
            // null.
            case 24:
                try {
                    int processed = 0;
                    while (true) {
                        try {
                            ((Runnable) this.first).run();
                        } catch (Throwable th7) {
                            // A task's exception goes to the coroutine uncaught-exception handler
                            // and the loop goes on with the next task.
                            ExceptionHandling.handleUncaught(kotlin.coroutines.g_2.a, th7);
                        }
                        Runnable next = ((LimitedDispatcher) this.second).nextTask();
                        if (next == null) {
                            return;
                        }
                        this.first = next;
                        // Yield the thread after a batch of tasks when the underlying dispatcher wants it back.
                        if (++processed >= 16) {
                            LimitedDispatcher limited = (LimitedDispatcher) this.second;
                            if (DispatcherSupport.isDispatchNeeded(limited.delegate, limited)) {
                                LimitedDispatcher owner = (LimitedDispatcher) this.second;
                                // When the delegate dispatcher wants to dispatch, this instance,
                                // whose first already holds the next task, is sent back to it and
                                // this thread leaves, so the worker slot is kept rather than
                                // released.
                                DispatcherSupport.dispatchSafely(owner.delegate, owner, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th8) {
                    // If the loop itself fails, the worker count is lowered under workerLock
                    // before the throwable propagates, so the dispatcher can start a new worker.
                    LimitedDispatcher limited = (LimitedDispatcher) this.second;
                    synchronized (limited.workerLock) {
                        LimitedDispatcher.runningWorkers.decrementAndGet(limited);
                    }
                    throw th8;
                }
            // Kind 25: cleaner loop. It blocks on the reference queue and keeps running while the
            // set in second is non-empty; an interrupt is swallowed and the loop waits again.
            case 25: {
                ReferenceQueue referenceQueue = (ReferenceQueue) this.first;
                while (!((Set) this.second).isEmpty()) {
                    try {
                        CleanerRef ref = (CleanerRef) referenceQueue.remove();
                        // A reference that is no longer in its set has already been handled, so it
                        // is skipped.
                        if (!ref.references.remove(ref)) {
                            continue;
                        }
                        ref.clear();
                        ref.action.getClass();
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            }
            // Kind 26: runs the callable and completes the task with its value. An MlKitException
            // passes through unchanged and any other Exception is wrapped in an MlKitException.
            case 26: {
                Callable callable = (Callable) this.first;
                TaskCompletionSource task = (TaskCompletionSource) this.second;
                Object result;
                try {
                    result = callable.call();
                } catch (MlKitException e10) {
                    task.setException(e10);
                    return;
                } catch (Exception e11) {
                    task.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", e11));
                    return;
                }
                task.setResult(result);
                return;
            }
            case 27:
                releaseScanner();
                return;
            case 28:
                runExclusively();
                return;
            // Kind 29, built by the WebView constructor, evaluates the script in second in the
            // WebView in first; any other unmatched kind also lands here.
            default:
                BannerAdHelper.evaluateScript((WebView) this.first, (String) this.second);
                return;
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom description, naming its callback; every other kind uses
        // Object's default.
        switch (this.id) {
            case 0:
                return DispatchRunnable.class.getSimpleName() + "," + (FutureCallback) this.second;
            default:
                return super.toString();
        }
    }

    /**
     * Builds a kind 29 task; the helper argument is not stored.
     */
    public DispatchRunnable(BannerAdHelper helper, WebView webView, String script) {
        this.id = 29;
        this.first = webView;
        this.second = script;
    }
}
