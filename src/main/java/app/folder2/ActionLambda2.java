/*
 * Recomposes one of three action composables for a video. The kind chosen at construction selects
 * ActionPrimary, ActionSecondary or ActionTertiary, and each call forwards the stored video and
 * enabled state along with the composer it receives.
 */
package app.folder2;

import app.folder.Video;

import app.util2.ActionComposables;

import snapshot.Composer;
import snapshot.ComposeUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionLambda2 implements Function2<Composer, Integer, Unit> {
    /**
     * Picks the composable in invoke: 0 is primary, 1 is secondary, and every other value falls to
     * tertiary.
     */
    public final int kind;
    public final Video video;
    public final boolean enabled;

    public ActionLambda2(Video video, boolean enabled, int unused, int kind) {
        this.kind = kind;
        this.video = video;
        this.enabled = enabled;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 0:
                {
                    // The flags come from a fixed value rather than the changed argument, so each
                    // branch computes them the same way on every call.
                    int flags = ComposeUpdater.updateChangedFlags(9);
                    ActionComposables.ActionPrimary(video, enabled, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = ComposeUpdater.updateChangedFlags(9);
                    ActionComposables.ActionSecondary(video, enabled, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = ComposeUpdater.updateChangedFlags(9);
                    ActionComposables.ActionTertiary(video, enabled, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
