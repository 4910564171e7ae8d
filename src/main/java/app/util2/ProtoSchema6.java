/*
 * Singleton Handler2; class loading builds two FieldTag descriptions, the inner one wrapping
 * SheetContentAction(1) and tagged 2. encode throws the result of GeneralUtils.castFailure(obj).
 */
package app.util2;

import app.closeable.GeneralUtils;
import app.dispatch5.Handler2;
import descriptor.Descriptors;

public final class ProtoSchema6 implements Handler2 {
    public static final ProtoSchema6 INSTANCE = new ProtoSchema6();

    static {
        Descriptors.build(Descriptors.describe(FieldTag.class, Descriptors.tagged(Descriptors.describe(FieldTag.class, new SheetContentAction(1)), 2)));
    }

    @Override // app.dispatch5.Handler2
    public final void encode(Object obj, Object obj2) {
        throw GeneralUtils.castFailure(obj);
    }
}
