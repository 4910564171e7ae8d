/*
 * Singleton Handler2; loading the class builds five nested FieldTag descriptions around
 * SheetContentAction(1), the inner four tagged 2 to 5 from the innermost outward. encode passes
 * obj to GeneralUtils.castFailure and throws what it returns.
 */
package app.util2;

import app.closeable.GeneralUtils;
import app.dispatch5.Handler2;
import descriptor.Descriptors;

public final class ProtoSchema3 implements Handler2 {
    public static final ProtoSchema3 INSTANCE = new ProtoSchema3();

    static {
        Descriptors.build(Descriptors.describe(FieldTag.class,
                Descriptors.tagged(Descriptors.describe(FieldTag.class,
                Descriptors.tagged(Descriptors.describe(FieldTag.class, Descriptors.tagged(Descriptors.describe(FieldTag.class, Descriptors.tagged(Descriptors.describe(FieldTag.class, new SheetContentAction(1)), 2)), 3)), 4)), 5)));
    }

    @Override // app.dispatch5.Handler2
    public final void encode(Object obj, Object obj2) {
        throw GeneralUtils.castFailure(obj);
    }
}
