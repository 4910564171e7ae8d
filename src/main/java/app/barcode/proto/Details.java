/*
 * Holds a message made of two optional Locations$Location values and five strings, with the
 * strings starting empty and the locations starting null. A single default instance, built once in
 * the static block, backs getDefaultInstance and the default-instance and builder branches of m.
 * The location getters return Locations$Location.getDefaultInstance() when a field is null, so
 * callers always get an object back without checking.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l1_2;

public final class Details extends l0_2 implements e1_2 {
    private static final Details DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Null when unset; getPrimary and getSecondary hide that null from callers, and secondary is
     * handled the same way.
     */
    private Locations$Location primary;
    private Locations$Location secondary;
    private String name = "";
    private String code = "";
    private String title = "";
    private String subtitle = "";
    private String description = "";

    static {
        Details details = new Details();
        DEFAULT_INSTANCE = details;
        l0_2.h(Details.class, details);
    }

    public static Details getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Protobuf lite dispatch; the method code passed in is one-based.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2
    public final Object m(int i, l0_2 message) {
        // Traced after the shift: code 1 gives index 0 and returns byte 1, so this message always
        // reports itself initialized. Code 3 yields the schema, 4 a new empty instance, 5 a
        // builder, and 6 the default. Code 2, or anything above 6, returns null.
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
                return new Details();
            }
            // A new schema is built on every call, with the shared default instance as its
            // prototype message.
            Object[] objArr = {"", "", "", "", "", "", "", ""};
            Details details = DEFAULT_INSTANCE;
            return new l1_2(details, "", objArr);
        }
        return (byte) 1;
    }

    public final Locations$Location getSecondary() {
        Locations$Location location = this.secondary;
        if (location == null) {
            return Locations$Location.getDefaultInstance();
        }
        return location;
    }

    public final Locations$Location getPrimary() {
        Locations$Location location = this.primary;
        if (location == null) {
            return Locations$Location.getDefaultInstance();
        }
        return location;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getName() {
        return this.name;
    }
}
