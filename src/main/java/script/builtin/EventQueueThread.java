package script.builtin;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.LinkedBlockingQueue;

import clock.DefaultClock;

/**
 * Worker thread that runs queued tasks one after another.
 */
public final class EventQueueThread extends Thread implements OfferDetailsRequest {

    public static EventQueueThread instance;
    /**
     * Application context, or null if none was given.
     */
    public final Context appContext;
    /**
     * Pending tasks.
     */
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue();
    /**
     * Once set, queued tasks are still taken but no longer run.
     */
    public volatile boolean stopped = false;
    public final DefaultClock clock = DefaultClock.INSTANCE;

    public volatile ContextKeys tracker;

    public EventQueueThread(Context context) {
        // The thread is named "GAThread".
        super("GAThread");
        if (context != null) {
            this.appContext = context.getApplicationContext();
        } else {
            this.appContext = null;
        }

        // start() runs last, so appContext, queue and clock are assigned before run() can read
        // them.
        start();
    }

    /**
     * Takes tasks from the queue forever; a failing task stops all further processing.
     */
    @Override
    public final void run() {
        while (true) {
            try {
                Runnable dequeued = (Runnable) this.queue.take();
                // After a failure, tasks are still taken but dropped, so the queue keeps draining
                // and submitters are not blocked.
                if (!this.stopped) {
                    dequeued.run();
                }
            } catch (InterruptedException err) {
                // An interrupt is only logged. The loop goes on and the thread never exits.
                ContainerParser.logVerbose(err.toString());
            } catch (Exception errThread) {
                // Renders the stack trace to a string with the platform default charset.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                errThread.printStackTrace(ps);
                ps.flush();
                String log = "Error on Google TagManager Thread: ".concat(new String(baos.toByteArray()));
                ContainerParser.logError(log);
                ContainerParser.logError("Google TagManager is shutting down.");
                // One failing task stops all later tasks. Nothing here ever clears the flag.
                this.stopped = true;
            }
        }
    }
}
