/*
 * Declares two option keys, one for a target's String name and one for its Class.
 */
package camera.core;

import app.task.ConfigOption;
import app.task.OptionsConfig;

/**
 * Configuration containing the camerax.core.target properties.
 */
public interface TargetConfig extends OptionsConfig {
	public static final ConfigOption TARGET_NAME_OPTION = new ConfigOption("camerax.core.target.name", String.class, null);
	public static final ConfigOption TARGET_CLASS_OPTION = new ConfigOption("camerax.core.target.class", Class.class, null);
}
