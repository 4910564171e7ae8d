package camera.core;

import app.task.Config;

/**
 * Holds two configurations together.
 */
public final class ConfigPair {
    public Config primary;
    public Config secondary;
}
