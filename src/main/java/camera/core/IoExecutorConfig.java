/*
 * Declares the configuration option under which an I/O Executor is stored.
 */
package camera.core;

import java.util.concurrent.Executor;

import app.task.ConfigOption;
import app.task.OptionsConfig;

public interface IoExecutorConfig extends OptionsConfig {
	public static final ConfigOption IO_EXECUTOR_OPTION = new ConfigOption("camerax.core.io.ioExecutor", Executor.class, null);
}
