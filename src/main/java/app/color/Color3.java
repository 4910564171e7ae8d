/*
 * Reads, converts and prints colors packed into one long whose low six bits hold a color space id.
 * For id 0, alpha, red, green and blue are 8-bit values in the top four bytes. For any other id,
 * red, green and blue are 16-bit half-floats starting at bit 48 and going down, and alpha is a
 * 10-bit field at bits 6 to 15. Each component getter branches on that id. convert looks up or
 * caches a Connector for the pair of spaces, and Color3 boxes the long so it can be used as an
 * object.
 */
package app.color;

import com.google.android.gms.internal.ads.cj_2;

import app.collection.IntKeyedCache;
import app.colorspace.ColorSpace;
import app.colorspace.ColorSpaceConnections;
import app.colorspace.ColorSpaces;
import app.colorspace.Connector;
import app.colorspace.ConnectorCache;
import app.util.UnsignedMath;

import org.jetbrains.annotations.NotNull;

public final class Color3 {
    @NotNull
    public static final ColorCompanion Companion = new ColorCompanion();

    public static final long Black = Color2.d(4278190080L);
    public static final long White;
    public static final long Red;
    public static final long Blue;
    public static final long Transparent;
    public static final long Unspecified;

    /**
     * Packed color bits; equals and hashCode look at nothing else.
     */
    public final long value;

    static {
        // Further preset colors are computed but not kept.
        Color2.d(4282664004L);
        Color2.d(4287137928L);
        Color2.d(4291611852L);
        White = Color2.d(4294967295L);
        Red = Color2.d(4294901760L);
        Color2.d(4278255360L);
        Blue = Color2.d(4278190335L);
        Color2.d(4294967040L);
        Color2.d(4278255615L);
        Color2.d(4294902015L);
        Transparent = Color2.c(0);
        float[] fArr = ColorSpaces.primaries;
        Unspecified = Color2.b(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaces.unspecified);
    }

    public static final ColorSpace getColorSpace(long j) {
        float[] fArr = ColorSpaces.primaries;
        // Masking with 63 keeps the six low bits, an index from 0 to 63 into ColorSpaces.byId.
        long j2 = j & 63;
        return ColorSpaces.byId[(int) j2];
    }

    public static final long convert(long j, ColorSpace destination) {
        ColorSpace source = getColorSpace(j);
        int sourceId = source.id;
        int destinationId = destination.id;
        Connector transform;
        // An OR of two ints is negative when either one is, so a negative id on either side skips
        // the cache and builds a fresh Connector on every call.
        if ((sourceId | destinationId) < 0) {
            transform = ColorSpaceConnections.connect(source, destination);
        } else {
            IntKeyedCache cache = ConnectorCache.cache;
            // When both ids are below 64 the pair packs into one int: source 2 to destination 1
            // gives (1 << 6) | 2 = 66.
            int key = (destinationId << 6) | sourceId;
            Object obj = cache.get(key);
            // On a miss the Connector is built once and stored, so later calls with the same pair
            // reuse it.
            if (obj == null) {
                obj = ColorSpaceConnections.connect(source, destination);
                cache.put(key, obj);
            }
            transform = (Connector) obj;
        }
        return transform.transform(j);

    }

    public static final float getAlpha(long j) {
        float intBitsToFloat;
        // For id 0, alpha is the top byte over 255, so 0xFF gives 1.0. Otherwise it is the 10-bit
        // field over 1023, so 512 gives about 0.5.
        if ((63 & j) == 0) {
            intBitsToFloat = ((float) UnsignedMath.toDouble((j >>> 56) & 255)) / 255.0f;
        } else {
            intBitsToFloat = ((float) UnsignedMath.toDouble((j >>> 6) & 1023)) / 1023.0f;
        }
        return intBitsToFloat;
    }


    public static final float getRed(long j) {
        // For id 0, red is the byte at bits 48 to 55 over 255, so 128 gives about 0.502.
        if ((j & 63) == 0) {
            return ((float) UnsignedMath.toDouble((j >>> 48) & 255)) / 255.0f;
        }
        // Component stored as a 16-bit half-float
        short half = (short) ((j >>> 48) & 65535);
        // Splits the half into a sign bit, a 5-bit exponent and a 10-bit mantissa.
        int sign = 0x8000 & half;
        int exponent = ((0xffff & half) >>> 10) & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        // Exponent 0 is either zero or a subnormal. A nonzero mantissa builds a float from the
        // mantissa bits, subtracts HalfFloat.denormalOffset and then applies the sign.
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloat.denormalOffset;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            // Zero keeps its sign in the final bit pattern, so -0 stays -0.
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            // Exponent 31 is infinity or NaN and maps to float exponent 255. The 0x400000 bit
            // keeps the mantissa of a NaN nonzero.
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                // Rebiases from the half bias of 15 to the float bias of 127. Half 0x3C00 has
                // exponent 15 and mantissa 0, which becomes exponent 127 and gives 1.0f.
                exponent += 112;
            }
        }
        // The sign sits at bit 15, so shifting it by 16 puts it at float bit 31. The mantissa was
        // already moved up 13 bits to fill 23.
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }


    /**
     * Same decoding as getRed, but it reads the byte at bits 40 to 47 or the half at bits 32 to
     * 47.
     */
    public static final float getGreen(long j) {
        if ((j & 63) == 0) {
            return ((float) UnsignedMath.toDouble((j >>> 40) & 255)) / 255.0f;
        }
        // Component stored as a 16-bit half-float
        short half = (short) ((j >>> 32) & 65535);
        int sign = 0x8000 & half;
        int exponent = ((0xffff & half) >>> 10) & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloat.denormalOffset;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }


    /**
     * Same decoding as getRed, but it reads the byte at bits 32 to 39 or the half at bits 16 to
     * 31.
     */
    public static final float getBlue(long j) {
        if ((j & 63) == 0) {
            return ((float) UnsignedMath.toDouble((j >>> 32) & 255)) / 255.0f;
        }
        // Component stored as a 16-bit half-float
        short half = (short) ((j >>> 16) & 65535);
        int sign = 0x8000 & half;
        int exponent = ((0xffff & half) >>> 10) & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloat.denormalOffset;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }


    /**
     * Compares the raw bits, so one visible color stored in two different spaces compares unequal.
     */
    public static final boolean equalsRaw(long j, long j2) {
        return j == j2;
    }

    /**
     * Decodes red, green and blue, then rebuilds the color with alpha f in the same color space.
     */
    public static long copy(long j, float f) {
        return Color2.b(getRed(j), getGreen(j), getBlue(j), f, getColorSpace(j));
    }


    public static String toColorString(long j) {
        // Builds "Color(r, g, b, a, " and passes it, with the color space name and ')', to cj_2.h
        // for the finished string.
        return cj_2.h(new StringBuilder("Color(").append(getRed(j)).append(", ").append(getGreen(j)).append(", ")
                .append(getBlue(j)).append(", ").append(getAlpha(j)).append(", "), getColorSpace(j).name, ')');
    }

    public Color3(long j) {
        this.value = j;
    }

    @Override
    public final String toString() {
        return toColorString(this.value);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Color3) && this.value == ((Color3) obj).value;
    }
}
