package nl.selsaren.optoutadvertising.sdk;

/**
 * Resources of the ad SDK; they are linked into the app's resources, so the ids are the app's.
 */
public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int opt_out_ad_view = nl.galrelor.reclamefolderandroid.R.layout.opt_out_ad_view;
    }

    public static final class id {
        private id() {
        }

        public static final int opt_out_bridge_web_view = nl.galrelor.reclamefolderandroid.R.id.opt_out_bridge_web_view;
    }

    public static final class string {
        private string() {
        }

        public static final int device_type = nl.galrelor.reclamefolderandroid.R.string.device_type;
    }
}
