/*
 * Holds a message with two strings, four lists, a detail object and an extra string, plus a
 * default instance created in the static block. Field initializers and the instance initializer
 * run before the constructor body. As a result, every new Summary, including the default instance,
 * starts with empty strings and all four lists pointing at k1_2.d. Its m keeps a memoized
 * initialization byte, and the list getters hand back the stored list objects themselves.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;

public final class Summary extends l0_2 implements e1_2 {
    private static final Summary DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Starts at 2; m sets it to 0 or 1 and returns it for code 1.
     */
    private byte isInitialized = 2;
    private String label = "";
    private String value = "";
    private r0_2 firstList = k1_2.d;
    private r0_2 secondList;
    private r0_2 thirdList;
    private r0_2 fourthList;
    /**
     * May be null; getDetail returns n_2.n() in that case.
     */
    private n_2 detail;
    private String extra;

    static {
        Summary summary = new Summary();
        DEFAULT_INSTANCE = summary;
        l0_2.h(Summary.class, summary);
    }

    {
        // One empty-list reference is shared by the three later lists, matching the initializer of
        // firstList.
        r0_2 emptyList = k1_2.d;
        this.secondList = emptyList;
        this.thirdList = emptyList;
        this.fourthList = emptyList;
        this.extra = "";
    }

    public static Summary getDefaultInstance() {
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
                            // Code 2 and any code above 6 land here: a null message stores 0 and a
                            // non-null one stores 1.
                            this.isInitialized = message == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new builder.MessageBuilder(DEFAULT_INSTANCE);
                }
                return new Summary();
            }
            // The schema array names the o_2, Header and m classes at fixed positions between
            // empty entries.
            Object[] objArr = {"", "", "", "", "", o_2.class, "", Header.class, "", "", m.class, ""};
            Summary summary = DEFAULT_INSTANCE;
            return new l1_2(summary, "", objArr);
        }
        return this.isInitialized;
    }

    public final n_2 getDetail() {
        n_2 detail = this.detail;
        if (detail == null) {
            return n_2.n();
        }
        return detail;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }

    public final r0_2 getFourthList() {
        return this.fourthList;
    }

    public final r0_2 getSecondList() {
        return this.secondList;
    }

    public final r0_2 getFirstList() {
        return this.firstList;
    }

    public final r0_2 getThirdList() {
        return this.thirdList;
    }
}
