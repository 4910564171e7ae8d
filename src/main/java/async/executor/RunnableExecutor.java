/*
 * Lets an implementing TypedHolder forward runnables to the QueueExecutor in its primary field.
 */
package async.executor;

import app.folders.QueueExecutor;

import app.holder.TypedHolder;

public interface RunnableExecutor {
    public default void execute2(Runnable command) {
        ((QueueExecutor) ((TypedHolder) this).primary).execute(command);
    }
}
