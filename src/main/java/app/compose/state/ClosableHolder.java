/*
 * Pairs a StateHost with a signal channel; closing the handle sends Unit on that channel so that a
 * receiver can react to the close.
 */
package app.compose.state;

import app.display.CloseableHandle;

import app.ui2.ContextKeys;

import app.channels.ChannelSender;

import kotlin.Unit;

public final class ClosableHolder implements CloseableHandle {
    public final StateHost owner;
    public final ChannelSender signal;

    public ClosableHolder(StateHost host) {
        this.owner = host;
        this.signal = ContextKeys.newChannel(0, 7, null);
    }

    @Override // app.display.CloseableHandle
    public final void close() {
        this.signal.trySend(Unit.INSTANCE);
    }
}
