/*
 * Holds the suspended state of ChannelsViewModel.buildChannelSummary, and on every resume
 * re-enters that method with this object as its frame.
 */
package app.consent;

import java.util.List;

import app.newsletter.Newsletter2;

public final class SuspendContinuation extends yx.c_2 {

    public List list;
    public Newsletter2 newsletter;
    public int index;
    public Object result;
    public int label;
    public final ChannelsViewModel viewModel;

    public SuspendContinuation(ChannelsViewModel channelsviewmodel, yx.c_2 continuation) {
        super(continuation);
        viewModel = channelsviewmodel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry, so the resumed value is already on this frame when
        // buildChannelSummary runs again.
        this.result = obj;
        // high bit marks that the call is resuming this frame
        this.label |= 0x80000000;
        return ChannelsViewModel.buildChannelSummary(viewModel, this);
    }
}
