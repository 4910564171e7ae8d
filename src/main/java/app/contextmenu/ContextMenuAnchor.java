/*
 * Works out where a context menu opens, relative to an anchor whose layout position is kept in a
 * ContextMenuState. measureWidth reads the placed anchor from the state's anchorState. It then
 * converts anchorOffset into the local coordinates of the given event. getTextStyle wraps that
 * packed position in a box, and getDisplay collects the hit path from the same state node. The
 * anchor must be placed before either position method is called.
 */
package app.contextmenu;

import app.compose.state.StateHost;

import app.ui3.ScreenEvent;

import app.util2.PointerOffsetFactory;

import hittest.HitPath;

import logging.Logger;

import geometry.PointerOffset;

import geometry.SizeHolder;

import snapshot.MutableStateImpl;

import errors.ValueMissingException;

public final class ContextMenuAnchor implements StateHost {

    public final ContextMenuState state;
    public final long anchorOffset;

    public ContextMenuAnchor(ContextMenuState contextMenuState, long anchorOffset) {
        this.state = contextMenuState;
        this.anchorOffset = anchorOffset;
    }

    @Override
    public final HitPath getDisplay() {
        return PointerInputModifiersKt.collectHitPath(this.state);
    }

    @Override
    public final PointerOffset getTextStyle(ScreenEvent ScreenEvent2) {
        long width = this.measureWidth(ScreenEvent2);
        SizeHolder.Companion.getClass();
        // A box of zero size at the measured position: width is the whole packed x/y offset, and
        // 0L is the packed zero SizeHolder, not a y component.
        return PointerOffsetFactory.create(width, 0L);
    }

    @Override
    public final long measureWidth(ScreenEvent ScreenEvent2) {
        // anchorState holds null until ContextMenuState.onPlaced has stored a layout, so this read
        // is the only check that the anchor has been placed.
        ScreenEvent ScreenEvent3 = (ScreenEvent) ((MutableStateImpl) this.state.anchorState).getValue();
        if (ScreenEvent3 != null) {
            // The result is anchorOffset mapped from the anchor's coordinate space into the
            // event's space, returned packed in one long.
            return ScreenEvent2.localPositionOf(ScreenEvent3, this.anchorOffset);
        } else {
            // The failure is logged before the exception is thrown, so the cause is kept even if a
            // caller swallows the exception.
            Logger.error("Tried to open context menu before the anchor was placed.");
            throw new ValueMissingException(0);
        }
    }
}
