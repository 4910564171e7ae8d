/*
 * Holds argument and rounding checks that throw on failure, plus a synchronized getter for the
 * AudioManager system service.
 */
package media.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import app.concurrent.TaskRun;
import app.task.PendingTask;
import media.util.BackgroundExecutors;

public abstract class AudioUtils {

    public static void checkNonNegative(long value, String name) {
        if(value < 0) {
            // For example, value -5 with name "count" gives the message "count (-5) must be >= 0".
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
    }

    public static void checkRounding(boolean biggestUnitIsRounded) {
        if (!biggestUnitIsRounded){
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    public static AudioManager audioManager;

    public static synchronized AudioManager getAudioManager(Context context) {

        context = context.getApplicationContext();
        if (context != null) {
            audioManager = null;
        }
        if (audioManager != null) {
            return audioManager;
        }

        // A thread without a looper gets null here and takes the direct lookup below, just as the
        // main thread does.
        Looper looper = Looper.myLooper();
        if (looper != null && looper != Looper.getMainLooper()) {
            // Off the main thread: fetch the manager on a background executor and wait for it.
            TaskRun taskRun = new TaskRun(6, false);
            BackgroundExecutors.getExecutor().execute(new PendingTask(9, context, taskRun));
            // Blocks this thread until the task signals ready, then returns whatever the static
            // field holds at that point.
            taskRun.awaitReady();
            return audioManager;
        } else {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            return audioManager;
        }
    }
}
