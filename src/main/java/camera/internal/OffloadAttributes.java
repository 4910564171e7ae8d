/*
 * Keeps three support flags and turns them into an OffloadSupport or a kz1, each built from this
 * instance. Both conversions first reject any state where the secondary or tertiary flag is set
 * without the primary one. isOffloadSupported needs the primary flag plus at least one other, and
 * forceCloseSurfaces closes a list of surfaces when any flag is set.
 */
package camera.internal;

import com.google.android.gms.internal.ads.kz1;

import app.runnables.OffloadSupport;

import app.util2.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

import app.task.ClosableSurface;

public final class OffloadAttributes {
    public boolean primarySupported;
    public boolean secondarySupported;
    public boolean tertiarySupported;

    public OffloadAttributes() {
    }

    public OffloadSupport toConfig() {
        // Example: flags (false, true, false) throw here, while (false, false, false) and (true,
        // false, false) pass and build a config.
        if (!this.primarySupported && (this.secondarySupported || this.tertiarySupported)) {
            throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
        } else {
            return new OffloadSupport(this);
        }
    }

    public boolean isOffloadSupported() {
        // Example: (true, false, false) returns false, because primary support alone is not
        // enough.
        return (this.tertiarySupported || this.secondarySupported) && this.primarySupported;
    }

    public void forceCloseSurfaces(ArrayList<ClosableSurface> deferrableSurfaces) {
        // Surfaces are closed only when at least one flag is true and the list is non-null. An
        // empty list still logs the debug line.
        if (this.primarySupported || this.secondarySupported || this.tertiarySupported) {
            if (deferrableSurfaces != null) {
                Iterator it = deferrableSurfaces.iterator();
                while (it.hasNext()) {
                    ((ClosableSurface) it.next()).close();
                }
                Logger2.debug("ForceCloseDeferrableSurface", "deferrableSurface closed");
            }
        }
    }

    public OffloadAttributes(boolean primarySupported, boolean secondarySupported, boolean tertiarySupported) {
        this.primarySupported = primarySupported;
        this.secondarySupported = secondarySupported;
        this.tertiarySupported = tertiarySupported;
    }

    public kz1 toSettings() {
        // This uses the same consistency check as toConfig, so both conversions reject the same
        // flag combinations.
        if (!this.primarySupported && (this.secondarySupported || this.tertiarySupported)) {
            throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
        }
        return new kz1(this);
    }
}
