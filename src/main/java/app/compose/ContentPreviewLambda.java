/*
 * Runs a stored ComposableLambda inside one of several host composables, chosen by `classId`, when
 * called with a Composer and an Integer of change flags. Each constructor fixes `classId`: the
 * (int, lambda) form always picks 3, the one-argument form picks 1, and the three-argument form
 * takes its last argument. Branches 0, 2, 3 and the default ignore the incoming flags and pass a
 * fixed mask through `ComposeUpdater.updateChangedFlags`. Branch 1 reads the incoming flags to
 * decide whether to skip the group, and calls the content with a layout scope as receiver.
 */
package app.compose;

import app.jobs.DimensionsHolder;
import app.jobs.SurfaceHost;
import app.layout3.LayoutScopeInstance;
import composable.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import overlay.OverlayHost;
import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.ComposerKt;
import snapshot.ComposeUpdater;
import snapshot.OpaqueKey;

public final class ContentPreviewLambda implements Function2 {
    public final int classId;
    public final ComposableLambda $content;

    /**
     * Sets `classId` to 3 whatever `i` holds, so `invoke` always reaches the
     * `DimensionsHolder.container` branch.
     */
    public ContentPreviewLambda(int i, ComposableLambda composableLambda) {
        this.classId = 3;
        float f = DimensionsHolder.baseSize;
        float f2 = DimensionsHolder.baseSize;
        this.$content = composableLambda;
    }

    public ContentPreviewLambda(ComposableLambda composableLambda) {
        this.classId = 1;
        this.$content = composableLambda;
    }

    /**
     * `classId` comes from `i2`. Any value other than 0 to 3 falls to the default
     * `SurfaceHost.host` branch.
     */
    public ContentPreviewLambda(ComposableLambda composableLambda, int i, int i2) {
        this.classId = i2;
        this.$content = composableLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean shouldCompose;
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming flag value is read but not used. The callee always gets the fixed
                // mask 7 through `updateChangedFlags`.
                FolderComponents.measuredWidthContainer(this.$content, composer, ComposeUpdater.updateChangedFlags(7));
                return Unit.a;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the flags equal 2, the group is offered for skipping.
                // For example, flags 2 give 2&3=2, so `shouldCompose` is false, while flags 3 or 0
                // make it true.
                if ((intValue & 3) != 2) {
                    shouldCompose = true;
                } else {
                    shouldCompose = false;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                // `shouldExecute` gets bit 0 of the flags and the decision above. When it
                // declines, `skipToGroupEnd` moves the composer past this group so its slot
                // position stays consistent.
                if (!composerImpl.shouldExecute(intValue & 1, shouldCompose)) {
                    composerImpl.skipToGroupEnd();
                } else {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    Integer flags = 6;
                    // The content is called with `LayoutScopeInstance.INSTANCE` as its receiver
                    // and the fixed flags 6.
                    this.$content.invoke(LayoutScopeInstance.INSTANCE, composerImpl, flags);
                }
                return Unit.a;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                OverlayHost.content(this.$content, composer3, ComposeUpdater.updateChangedFlags(7));
                return Unit.a;
            case 3:
                float f = DimensionsHolder.baseSize;
                float f2 = DimensionsHolder.baseSize;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                // Uses the fixed mask 439 instead of the caller's flags.
                DimensionsHolder.container(this.$content, composer4, ComposeUpdater.updateChangedFlags(439));
                return Unit.a;
            default:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                // The default branch also serves any `classId` above 3, with the fixed mask 55.
                SurfaceHost.host(this.$content, composer5, ComposeUpdater.updateChangedFlags(55));
                return Unit.a;
        }
    }
}
