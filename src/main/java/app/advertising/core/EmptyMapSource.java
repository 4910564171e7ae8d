/*
 * Implements c1_2 with a map chosen once in the constructor and fixed sizes. Every variant takes
 * its map from the same w0_2.d() call, and every size getter returns 0. So the variant changes
 * which switch branch runs, but none of the results.
 */
package app.advertising.core;

import app.ui3.c1_2;

import java.util.Map;

import kotlin.collections.n0_2;
import kotlin.collections.w0_2;

public final class EmptyMapSource implements c1_2 {
    public final int variant;
    public final n0_2 map;

    public EmptyMapSource(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.map = w0_2.d();
                break;
            case 2:
                this.map = w0_2.d();
                break;
            default:
                this.map = w0_2.d();
                break;
        }
    }

    private final void dispose() {
    }

    private final void prepare() {
    }

    private final void recycle() {
    }

    @Override
    public final void c() {
        int variant = this.variant;
    }

    @Override
    public final Map b() {
        // Returns the one map stored at construction; variant 0, variant 1 and all others read the
        // same field.
        switch (this.variant) {
            case 0:
                return this.map;
            case 1:
                return this.map;
            default:
                return this.map;
        }
    }

    @Override
    public final int getHeight() {
        // Zero for every variant, so new EmptyMapSource(2).getHeight() is 0, and getWidth() is 0
        // as well.
        switch (this.variant) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final int getWidth() {
        switch (this.variant) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }
}
