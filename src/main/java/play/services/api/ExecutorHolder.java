/*
 * Shared executor of at most two pooled threads with an unbounded queue; idle threads, core ones
 * included, end after 60 seconds, and the unconfigurable wrapper stops callers from resizing the
 * pool.
 */
package play.services.api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threads.PoolThreadFactory;

public abstract class ExecutorHolder {

    public static final ExecutorService EXECUTOR;
    static {
        final PoolThreadFactory threadFactory = new PoolThreadFactory();
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        EXECUTOR = Executors.unconfigurableExecutorService(executor);
    }
}
