/*
 * Singleton Handler2 whose static block builds one untagged FieldTag description of
 * SheetContentAction(1); encode throws the result of GeneralUtils.castFailure(obj).
 */
package app.util2;

import app.closeable.GeneralUtils;
import app.dispatch5.Handler2;
import descriptor.Descriptors;

public final class ProtoSchema8 implements Handler2 {
    public static final ProtoSchema8 INSTANCE = new ProtoSchema8();

    static {
        Descriptors.build(Descriptors.describe(FieldTag.class, new SheetContentAction(1)));
    }

    @Override // app.dispatch5.Handler2
    public final void encode(Object obj, Object obj2) {
        throw GeneralUtils.castFailure(obj);
    }
}
