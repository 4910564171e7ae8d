/*
 * Holds a name string and a list of values but has no getters, so its fields are reached only
 * through the schema built in m and the builder it returns. The default instance made in the
 * static block is the prototype for new builders.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;

public final class Record extends l0_2 implements e1_2 {
    private static final Record DEFAULT_INSTANCE;
    private int bitField0;
    private String name = "";
    /**
     * Starts as the shared k1_2.d list object, so every new Record begins pointing at the same
     * list instance.
     */
    private r0_2 values = k1_2.d;

    static {
        Record record = new Record();
        DEFAULT_INSTANCE = record;
        l0_2.h(Record.class, record);
    }

    // Protobuf lite dispatch; the method code passed in is one-based.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2
    public final Object m(int i, l0_2 message) {
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new builder.MessageBuilder(DEFAULT_INSTANCE);
                }
                return new Record();
            }
            // RecordValue.class is the only class named in this schema array.
            Object[] objArr = {"", "", "", RecordValue.class};
            Record record = DEFAULT_INSTANCE;
            return new l1_2(record, "", objArr);
        }
        return (byte) 1;
    }
}
