/*
 * Function that, for any variant, returns the result of b0_2.c on the stored source.
 */
package app.runtime;

import sources.Source;

import kotlin.collections.b0_2;
import kotlin.jvm.functions.Function0;

public final class LazyFactory implements Function0 {
    public final int variant;
    public final Source source;

    public LazyFactory(Source source, int i) {
        this.variant = i;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All branches are identical, so the variant number never changes the result.
        switch (this.variant) {
            case 0:
                return b0_2.c(this.source);
            case 1:
                return b0_2.c(this.source);
            default:
                return b0_2.c(this.source);
        }
    }
}
