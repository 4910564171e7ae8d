/*
 * Holds the alignment, layout direction and size for content whose transition is driven by
 * scopeHost. current and target read the initial and target states of scopeHost's current segment.
 * currentSize prefers the animated size when one is set and falls back to sizeState. alignOffset
 * places a size within the given bounds using the stored alignment.
 */
package app.layout2;

import app.animation.AnimationState;
import app.animation.AnimationValue;
import app.scatter.ScatterDefaults;
import app.scatter.ScatterMap;
import density.LayoutDirection;
import density.SizeValue;
import functional.LayoutCompanion;
import snapshot.MutableState;
import snapshot.MutableStateImpl;

public final class DirectionalOffsetState implements StateSource {
    public LayoutCompanion alignment;
    public final MutableState sizeState;
    public final ScatterMap pendingOffset;
    public final AnimationState scopeHost;
    public LayoutDirection layoutDirection;
    /**
     * When non-null, this takes precedence over sizeState in currentSize.
     */
    public AnimationValue animatedSize;

    public DirectionalOffsetState(AnimationState scopeHost, LayoutCompanion alignment, LayoutDirection layoutDirection) {
        super();
        this.scopeHost = scopeHost;
        this.alignment = alignment;
        this.layoutDirection = layoutDirection;
        SizeValue.Companion.getClass();
        // sizeState starts at a packed size of zero.
        MutableState initialSize = androidx.compose.runtime.d_2.j(new SizeValue(0L));
        this.sizeState = initialSize;
        long[] emptyMetadata = ScatterDefaults.emptyMetadata;
        this.pendingOffset = new ScatterMap();
    }

    @Override
    public final Object current() {
        return this.scopeHost.currentSegment().initialState();
    }

    @Override
    public final Object target() {
        return this.scopeHost.currentSegment().targetState();
    }

    /**
     * Side 0 is always the start side. Side 4 is the start side only in left-to-right layout, and
     * side 5 only in right-to-left. For example, side 5 returns true under Rtl and false under
     * Ltr.
     */
    public final boolean isStartSide(int side) {
        EdgeSide.Companion.getClass();
        return (side == 0) || ((side == 4) && this.layoutDirection == LayoutDirection.Ltr) || ((side == 5) && this.layoutDirection == LayoutDirection.Rtl);
    }

    /**
     * Mirror of isStartSide: side 1 is always the end side, side 4 only under Rtl, and side 5 only
     * under Ltr. Any other value is neither start nor end.
     */
    public final boolean isEndSide(int side) {
        EdgeSide.Companion.getClass();
        return (side == 1) || ((side == 4) && this.layoutDirection == LayoutDirection.Rtl) || ((side == 5) && this.layoutDirection == LayoutDirection.Ltr);
    }

    public static final long currentSize(DirectionalOffsetState $this) {
        var animatedSize = $this.animatedSize;
        if (animatedSize != null) {
            return ((SizeValue) animatedSize.getValue()).packed;
        }
        var sizeState = $this.sizeState;
        return ((SizeValue) ((MutableStateImpl) sizeState).getValue()).packed;
    }

    public static final long alignOffset(DirectionalOffsetState $this, long size, long constraints) {
        // Always aligns left-to-right, whatever the stored layoutDirection is.
        return $this.alignment.align(size, constraints, LayoutDirection.Ltr);
    }
}
