/*
 * Holds a message with three strings and an integer kind, plus a shared default instance. That
 * instance is created once in the static block and returned by getDefaultInstance and by code 6 of
 * m. Reads of kind go through getKind, which turns the raw stored number into a one-based value
 * instead of exposing it directly.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l1_2;

public final class Header extends l0_2 implements e1_2 {
    private static final Header DEFAULT_INSTANCE;
    private int bitField0;
    private String alias = "";
    private String value = "";
    private String label = "";
    /**
     * Raw stored number; read it through getKind rather than directly.
     */
    private int kind;

    static {
        Header header = new Header();
        DEFAULT_INSTANCE = header;
        l0_2.h(Header.class, header);
    }

    public static Header getDefaultInstance() {
        return DEFAULT_INSTANCE;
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
                return new Header();
            }
            // Unlike the other schemas here, this array carries KindVerifier.INSTANCE alongside
            // its empty entries.
            Object[] objArr = {"", "", KindVerifier.INSTANCE, "", "", ""};
            Header header = DEFAULT_INSTANCE;
            return new l1_2(header, "", objArr);
        }
        return (byte) 1;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }

    // Maps the stored wire value to a one-based kind; unknown values fall back to 1.
    public final int getKind() {
        // Traced: stored 0 gives 1, 1 gives 2, and 2 gives 3. Any other value, such as 7, leaves
        // i2 at 0, and the final check turns that 0 into 1, so the result is always in 1..3.
        int i = this.kind;
        int i2 = 0;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    i2 = 0;
                } else {
                    i2 = 3;
                }
            } else {
                i2 = 2;
            }
        } else {
            i2 = 1;
        }
        if (i2 == 0) {
            return 1;
        }
        return i2;
    }
}
