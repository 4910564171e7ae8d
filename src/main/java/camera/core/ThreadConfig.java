/*
 * Declares the option key under which a background Executor is stored in an options config.
 */
package camera.core;

import java.util.concurrent.Executor;

import app.task.ConfigOption;
import app.task.OptionsConfig;

public interface ThreadConfig extends OptionsConfig {
	public static final ConfigOption BACKGROUND_EXECUTOR_OPTION = new ConfigOption("camerax.core.thread.backgroundExecutor", Executor.class, null);
}
