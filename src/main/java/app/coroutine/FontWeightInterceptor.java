/*
 * Carries the font weight adjustment that AndroidFontResolver.resolve adds to requested weights,
 * where 0 and Integer.MAX_VALUE leave weights unchanged. Equality and hash depend only on the
 * adjustment, so two interceptors with the same value are interchangeable as map keys.
 */
package app.coroutine;

import com.google.android.gms.internal.ads.cj_2;

public final class FontWeightInterceptor implements FontResolveInterceptor {
    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int i) {
        this.fontWeightAdjustment = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontWeightInterceptor)) {
            return false;
        }
        FontWeightInterceptor fontWeightInterceptor = (FontWeightInterceptor) obj;
        return this.fontWeightAdjustment == fontWeightInterceptor.fontWeightAdjustment;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment=");
        // The label prefix is completed by cj_2.g with the adjustment value and a closing
        // parenthesis.
        return cj_2.g(sb, this.fontWeightAdjustment, ')');
    }
}
