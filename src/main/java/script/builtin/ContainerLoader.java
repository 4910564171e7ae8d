/*
 * Handles the outcome of one container fetch attempt. onFetchFailed and onResourceData first
 * adjust the FORBIDDEN_COUNT and SUCCESSFUL_COUNT preferences when settings is set, then build a
 * ParseResult and pass it to handleResult. For a Status.e result, handleResult either forwards it
 * to the AnalyticsEvent callback at once, or first stamps a FetchRecord and submits the bytes to
 * the resource store. Any other result is logged, and providerHelper.loadResource is called again
 * with retryCount + 1. The seven-argument constructor is the one that fills config, pendingList
 * and the fields the methods cast to their concrete types.
 */
package script.builtin;

import android.content.SharedPreferences;
import android.util.SparseArray;

import app.ads.banner.BannerAdHelper;
import app.clock.WallClock;
import app.core2.TaskHandler;
import app.holder.TypedHolder;
import app.storage.ResourceStore;
import app.task.DispatchTask;
import app.util.ProviderHelper;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class ContainerLoader {
    public Object config;
    public final Object requestHolder;
    public final int sourceType;
    public final Object decoder;
    public final Object timer;
    public final Object settings;
    public final Object callback;
    public Object pendingList;
    public final int retryCount;

    /**
     * Both switch branches assign the same values, so variant does not change the object; every
     * final field gets a new SparseArray, and config and pendingList stay null.
     */
    public ContainerLoader(int sourceType, int retryCount, int variant) {
        switch (variant) {
            case 2:
                this.sourceType = sourceType;
                this.retryCount = retryCount;
                this.requestHolder = new SparseArray<>();
                this.decoder = new SparseArray<>();
                this.timer = new SparseArray<>();
                this.settings = new SparseArray<>();
                this.callback = new SparseArray<>();
                return;
            default:
                this.sourceType = sourceType;
                this.retryCount = retryCount;
                this.requestHolder = new SparseArray<>();
                this.decoder = new SparseArray<>();
                this.timer = new SparseArray<>();
                this.settings = new SparseArray<>();
                this.callback = new SparseArray<>();
                return;
        }
    }

    /**
     * The TaskHandler and its ContainerInfo value are each passed to c0_2.i. decoder and timer are
     * fixed to ContainerParser.DEFAULT_DECODER and WallClock.INSTANCE rather than taken as
     * parameters.
     */
    public ContainerLoader(ProviderHelper providerHelper, int sourceType, TaskHandler taskHandler, List list, int retryCount, AnalyticsEvent analyticsEvent, TypedHolder typedHolder) {
        this.config = providerHelper;
        com.google.android.gms.common.internal.c0_2.i(taskHandler);
        this.requestHolder = taskHandler;
        com.google.android.gms.common.internal.c0_2.i((ContainerInfo) taskHandler.value);
        this.sourceType = sourceType;
        this.decoder = ContainerParser.DEFAULT_DECODER;
        this.timer = WallClock.INSTANCE;
        this.settings = typedHolder;
        this.callback = analyticsEvent;
        this.pendingList = list;
        this.retryCount = retryCount;
    }

    /**
     * Every path ends either in callback.onResult or in a new loadResource request, never both.
     */
    public void handleResult(ParseResult parseResult) {
        boolean success;
        ProviderHelper providerHelper = (ProviderHelper) this.config;
        Status status = parseResult.status;
        ResourceContainer resourceContainer = parseResult.resource;
        if (status == Status.e) {
            ContainerParser.logInfo("Container resource successfully loaded from ".concat(parseResult.getSourceName()));
            // Results from a non-zero source reach the callback without touching fetch records or
            // storage.
            if (parseResult.source != 0) {
                ((AnalyticsEvent) this.callback).onResult(parseResult);
                return;
            }
            ContainerInfo containerInfo = (ContainerInfo) resourceContainer.containerInfo;
            byte[] data = (byte[]) resourceContainer.data;
            // skipCache also bypasses the timestamp and storage steps.
            if (containerInfo.skipCache) {
                ((AnalyticsEvent) this.callback).onResult(parseResult);
                return;
            }
            WallClock clock = (WallClock) providerHelper.clock;
            String containerId = (String) containerInfo.containerId;
            HashMap hashMap = (HashMap) providerHelper.fetchRecords;
            // Keyed by containerId: an existing record has its timestamp overwritten, otherwise a
            // new record is added, so each id has at most one. clock.getClass() only dereferences
            // the clock; the time comes from System.currentTimeMillis.
            if (hashMap.containsKey(containerId)) {
                FetchRecord fetchRecord = (FetchRecord) hashMap.get(containerId);
                clock.getClass();
                fetchRecord.timestamp = System.currentTimeMillis();
            } else {
                clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                FetchRecord fetchRecord2 = new FetchRecord();
                fetchRecord2.timestamp = currentTimeMillis;
                hashMap.put(containerId, fetchRecord2);
            }
            // The write runs on the store's executor, so handleResult does not wait for it. Null
            // or empty data skips this block and falls through to the logging and retry below,
            // even though the status matched Status.e.
            if (data != null && data.length > 0) {
                ResourceStore resourceStore = (ResourceStore) providerHelper.resourceStore;
                String storageKey = ((ContainerInfo) resourceContainer.containerInfo).getStorageKey();
                resourceStore.getClass();
                DispatchTask task = new DispatchTask(5, resourceStore, storageKey, data, false);
                ((ExecutorService) resourceStore.executor).execute(task);
                ((AnalyticsEvent) this.callback).onResult(parseResult);
                return;
            }
        }
        StringBuilder sb = new StringBuilder("Cannot fetch a valid resource from ");
        sb.append(parseResult.getSourceName());
        sb.append(". Response status: ");
        Status status2 = parseResult.status;
        // The label depends on status2.m(), separately from the Status.e comparison above, so a
        // result logged as SUCCESS can still be retried.
        if (status2.m()) {
            success = true;
        } else {
            success = false;
        }
        sb.append(true != success ? "FAILURE" : "SUCCESS");
        ContainerParser.logInfo(sb.toString());
        if (status2.m()) {
            ContainerParser.logInfo("Response source: ".concat(parseResult.getSourceName()));
            ContainerParser.logInfo("Response size: " + ((byte[]) resourceContainer.data).length);
        }
        // The same handler, pending list, callback and settings are passed on with the count
        // raised by one; this class sets no upper limit on retries.
        providerHelper.loadResource((TaskHandler) this.requestHolder, (List) this.pendingList, this.retryCount + 1, (AnalyticsEvent) this.callback, (TypedHolder) this.settings);
    }

    /**
     * Only a failure with source 0 and reason 3 adjusts the counters, and the two are kept summing
     * to at most 10. Example: FORBIDDEN_COUNT 0 and SUCCESSFUL_COUNT 9 become 3 and min(9, 10-3) =
     * 7; a repeat gives 4 and min(7, 6) = 6.
     */
    public void onFetchFailed(int reason, int source) {
        if (this.settings != null && source == 0 && reason == 3) {
            SharedPreferences sharedPreferences = ((TypedHolder) this.settings).getPreferences();
            long forbiddenCount = sharedPreferences.getLong("FORBIDDEN_COUNT", 0);
            long successfulCount = sharedPreferences.getLong("SUCCESSFUL_COUNT", 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (forbiddenCount == 0) {
                forbiddenCount = 3;
            } else {
                forbiddenCount = Math.min(10L, forbiddenCount + 1);
            }
            long max = Math.max(0L, Math.min(successfulCount, 10 - forbiddenCount));
            edit.putLong("FORBIDDEN_COUNT", forbiddenCount);
            edit.putLong("SUCCESSFUL_COUNT", max);
            edit.apply();
        }
        StringBuilder sb = new StringBuilder("Failed to fetch the container resource for the container \"");
        sb.append((String) ((ContainerInfo) ((TaskHandler) this.requestHolder).value).containerId);
        sb.append("\": ");
        // Reason 0 maps to "Resource not available", 1 to "IOError" and 2 to "Server error";
        // anything else, including 3, maps to "Unknown reason".
        sb.append(reason != 0 ? reason != 1 ? reason != 2 ? "Unknown reason" : "Server error" : "IOError" : "Resource not available");
        ContainerParser.logInfo(sb.toString());
        // The failure goes through handleResult as a Status.f result with the same source and no
        // resource or path builder.
        handleResult(new ParseResult(Status.f, source, null, null));
    }

    public void onResourceData(byte[] data) {
        ParseResult parseContainer;
        try {
            // A ParseException2 is logged and treated the same as a null parse result.
            parseContainer = ((BannerAdHelper) this.decoder).parseContainer(data);
        } catch (ParseException2 e) {
            ContainerParser.logWarning("Resource data is corrupted");
            parseContainer = null;
        }
        // Mirrors onFetchFailed: the success count rises by one up to 10 and the forbidden count
        // is trimmed to 10 minus it. Example: successful 7 and forbidden 4 become 8 and min(4, 2)
        // = 2. This runs even when parsing failed, because it comes before the status check.
        if (this.settings != null && this.sourceType == 0) {
            SharedPreferences sharedPreferences = ((TypedHolder) this.settings).getPreferences();
            long min = Math.min(10L, sharedPreferences.getLong("SUCCESSFUL_COUNT", 0) + 1);
            long max = Math.max(0L, Math.min(sharedPreferences.getLong("FORBIDDEN_COUNT", 0), 10 - min));
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong("SUCCESSFUL_COUNT", min);
            edit.putLong("FORBIDDEN_COUNT", max);
            edit.apply();
        }
        // Continues only when parsing produced a result whose status is Status.e.
        if (!(parseContainer == null || parseContainer.status != Status.e)) {
            TypedHolder typedHolder = (TypedHolder) parseContainer.resource.holder;
            TaskHandler taskHandler = (TaskHandler) this.requestHolder;
            WallClock clock = (WallClock) this.timer;
            ContainerInfo containerInfo = (ContainerInfo) taskHandler.value;
            clock.getClass();
            // The new container joins the request's ContainerInfo, the raw bytes, the parsed
            // holder and the current time; the parsed pathBuilder is carried into the forwarded
            // result.
            ResourceContainer resourceContainer = new ResourceContainer(containerInfo, data, typedHolder, System.currentTimeMillis());
            handleResult(new ParseResult(Status.e, this.sourceType, resourceContainer, parseContainer.pathBuilder));
            return;
        }
        handleResult(new ParseResult(Status.f, this.sourceType, null, null));
    }
}
