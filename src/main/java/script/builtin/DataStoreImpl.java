/*
 * Runs a binder service that takes tag-manager calls, reads their arguments from the incoming
 * parcel and queues the actual work on a background executor, so each call returns quickly. The
 * constructor builds a ContainerConfig from the given measurement service and evaluator, a
 * ProviderHelper, one executor and the shared scheduler. A second executor, from a separate call,
 * runs the tasks queued by the public methods. dispatchTransaction maps codes 1 and 2 to
 * loadContainer, 3 to clearCache, 101 to logEvent and 102 to resetState, then writes an empty
 * success reply. The cache map is emptied by clearCache.
 */
package script.builtin;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import app.runner.DispatchRunnable;
import app.util.ProviderHelper;
import app.util.RunnableTask;
import app.measurement2.CustomEvaluator;
import app.measurement2.MeasurementService;
import container.ContainerConfig;

import com.google.android.gms.common.internal.c0_2;

public final class DataStoreImpl extends RemoteServiceStub implements IAnalyticsService {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Every loadContainer, logEvent and resetState call posts its task here instead of running it
     * on the calling binder thread.
     */
    public final ExecutorService executor;
    public final Context context;

    /**
     * Created with initial capacity 1; transaction code 3 empties it through clearCache.
     */
    public final HashMap cache;
    public final ContainerConfig config;
    public final MeasurementService options;

    public DataStoreImpl(Context context, MeasurementService options, CustomEvaluator customEvaluator){
        // Incoming transactions must carry this descriptor, and in-process lookups by it return
        // this object.
        super("com.google.android.gms.tagmanager.internal.ITagManagerService");

        this.cache = new HashMap(1);

        final ProviderHelper providerHelper = new ProviderHelper(context);
        final ExecutorService executorService = ContainerParser.newExecutor(context);
        // A static shared scheduler, so every instance gets the same one.
        final ScheduledExecutorService scheduledExecutorService = SchedulerHolder.scheduler;

        final ContainerConfig containerConfig = new ContainerConfig();

        containerConfig.applicationContext = context.getApplicationContext();
        c0_2.i(options);
        containerConfig.measurementService = options;
        c0_2.i(customEvaluator);
        containerConfig.customEvaluator = customEvaluator;
        containerConfig.providerHelper = providerHelper;
        c0_2.i(executorService);
        containerConfig.executorService = executorService;
        c0_2.i(scheduledExecutorService);
        containerConfig.scheduledExecutor = scheduledExecutorService;

        // Obtained by a separate call from the executor stored in the config, and used for this
        // object's own task queue.
        final ExecutorService executor = ContainerParser.newExecutor(context);

        this.options = options;
        this.config = containerConfig;
        this.executor = executor;
        this.context = context;
    }

    @Override
    public void loadContainer(final String containerName, final String containerSource, String fileName, ContainerCallback containerCallback){
        // The callback is null for transaction code 1, and also for code 2 when no binder was
        // sent.
        LoadContainerTask loadContainerTask = new LoadContainerTask(this, containerName, containerSource, fileName, containerCallback, 0);
        this.executor.execute(loadContainerTask);
    }

    @Override
    public void logEvent(String eventName, Bundle eventParams, String transition, long timestamp, boolean showAd){
        // The timestamp is taken as milliseconds since the epoch, the unit java.util.Date expects.
        final PushEvent pushEvent = new PushEvent(eventName, eventParams, transition, new Date(timestamp), showAd, this.options);
        final DispatchRunnable runnable = new DispatchRunnable(this, false, pushEvent, 10);

        this.executor.execute(runnable);
    }

    @Override
    public void resetState(){
        this.executor.execute(new RunnableTask(this, 9));
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel parcel, Parcel replyParcel){
        String str1;
        String str2;
        String str3;
        String str4;
        Bundle bundle;
        long l;
        boolean bool;

        // Any code not listed falls to default and is left unhandled.
        switch(code){
            case 102:
                resetState();
                break;
            case 101:
                // Fields must be read in the order the caller wrote them: string, typed Bundle,
                // string, long, then an int flag.
                str4 = parcel.readString();
                bundle = (Bundle) ParcelHelper.readTyped(parcel, Bundle.CREATOR);
                str1 = parcel.readString();
                l = parcel.readLong();
                // Any nonzero int counts as true, so 1 and 2 both become true.
                bool = parcel.readInt() != 0;
                ParcelHelper.enforceNoDataAvail(parcel);
                logEvent(str4, bundle, str1, l, bool);
                break;
            case 3:
                clearCache();
                break;
            case 2:
                str3 = parcel.readString();
                str2 = parcel.readString();
                str1 = parcel.readString();
                IBinder iBinder = parcel.readStrongBinder();
                ContainerCallback containerCallback = null;

                // A null binder leaves the callback null, and the load then runs as it does for
                // code 1.
                if(iBinder != null){
                    IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.tagmanager.internal.ITagManagerLoadContainerCallback");
                    // In the same process the binder returns the callback object itself. Across
                    // processes it yields nothing matching, so calls go through a RemoteProxy.
                    containerCallback = localInterface instanceof ContainerCallback
                            ? (ContainerCallback) localInterface
                            : new RemoteProxy(iBinder, "com.google.android.gms.tagmanager.internal.ITagManagerLoadContainerCallback", 1);
                }

                ParcelHelper.enforceNoDataAvail(parcel);
                loadContainer(str3, str2, str1, containerCallback);
                break;
            case 1:
                str1 = parcel.readString();
                str2 = parcel.readString();
                str3 = parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                loadContainer(str1, str2, str3, null);
                break;
            default:

                // Returning false writes no reply and tells the binder layer the code was not
                // handled.
                return false;
        }
        // The reply only says that no exception occurred, because every handled call has just
        // queued or done its work and has nothing to return.
        replyParcel.writeNoException();
        return true;
    }

    @Override
    public void clearCache(){
        this.cache.clear();
    }
}
