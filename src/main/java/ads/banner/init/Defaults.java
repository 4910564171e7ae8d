/*
 * Holds one shared ConfigHolder, built with 24 once when the class loads.
 */
package ads.banner.init;

import base.UtilBase;

import config.ConfigHolder;

public final class Defaults extends UtilBase {
    public static final ConfigHolder DEFAULT_CONFIG = new ConfigHolder(24);
}
