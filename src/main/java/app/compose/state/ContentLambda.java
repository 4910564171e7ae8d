/*
 * Restart callback that the composer stores and later calls with a Composer and an Integer, so
 * that ContentStateHolder.ShowContent runs again with the same content. Both mode values take the
 * same path, and the incoming Integer does not change the call.
 */
package app.compose.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import snapshot.ComposeUpdater;
import snapshot.Composer;

public final class ContentLambda implements Function2 {
    public final int mode;
    public final ContentStateHolder holder;
    public final Function0 content;

    public ContentLambda(ContentStateHolder holder, Function0 content, int flags, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o, Object o2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) o;
                ((Number) o2).intValue();
                // The flags always come from updateChangedFlags(7), whatever flags value was given
                // to the constructor.
                int i = ComposeUpdater.updateChangedFlags(7);
                this.holder.ShowContent(this.content, composer, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) o;
                ((Number) o2).intValue();
                int i2 = ComposeUpdater.updateChangedFlags(7);
                this.holder.ShowContent(this.content, composer2, i2);
                return Unit.INSTANCE;
        }       
    }
}
