/*
 * Holds a latitude/longitude pair as doubles, both 0.0 until set, behind a single default instance
 * made in the static block. Unlike the messages that always report themselves initialized, its m
 * keeps a memoized initialization byte that m both returns and overwrites.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l1_2;

public final class Location2 extends l0_2 implements e1_2 {
    private static final Location2 DEFAULT_INSTANCE;
    /**
     * 2 means not yet computed; m stores 0 or 1 here and returns whatever is held when given code
     * 1.
     */
    private byte isInitialized = 2;
    private int bitField0;
    private double latitude;
    private double longitude;

    static {
        Location2 location2 = new Location2();
        DEFAULT_INSTANCE = location2;
        l0_2.h(Location2.class, location2);
    }

    public static Location2 getDefaultInstance() {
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
                            // Any unmatched code, including 2 and codes above 6, records 0 when
                            // message is null and 1 otherwise, then returns null.
                            this.isInitialized = message == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new builder.MessageBuilder(DEFAULT_INSTANCE);
                }
                return new Location2();
            }
            Object[] objArr = {"", "", ""};
            Location2 location2 = DEFAULT_INSTANCE;
            return new l1_2(location2, "", objArr);
        }
        return this.isInitialized;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }
}
