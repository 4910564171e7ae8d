/*
 * Turns text style values into Android spans over a range of a Spannable. It resolves a size for
 * two unit types tagged in a packed long, and it sets foreground colour, absolute or relative
 * size, and locale spans. Each setter adds at most one span over start..end with flag value 33,
 * and it adds none when its input does not apply.
 */
package app.text.spans;

import android.os.LocaleList;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import app.color.Color2;

import app.locale.ImeHints;
import app.locale.LocaleWrapper;

import density.Density;
import density.TextUnitType;
import density.TextUnitUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.math.MathUtil;

import kotlin.collections.CollectionsKt;

public abstract class TextSpans {
    /**
     * Returns a pixel size for the first unit type and the value times fontScale for the second;
     * any other type yields NaN.
     */
    public static final float resolveTextSize(long unit, float fontScale, Density density) {
        long type = TextUnitUtil.typeBits(unit);
        TextUnitType.Companion.getClass();

        float px;
        if (TextUnitType.matches(type, 4294967296L)) {
            // Above a density font scale of 1.05, the size becomes a ratio to fontScale converted
            // by the density, then is multiplied back by fontScale; otherwise the density converts
            // the unit directly.
            if (density.fontScale() > 1.05) {
                px = TextUnitUtil.value(unit) / TextUnitUtil.value(density.toSp(fontScale));
                return px * fontScale;
            }
            else {
                px = density.toPx(unit);
                return px;
            }
        }
        else if (TextUnitType.matches(type, 8589934592L)) {
            px = TextUnitUtil.value(unit) * fontScale;
            return px;
        }
        else {
            return Float.NaN;
        }
    }
	
	public static final void setForegroundColor(Spannable spannable, long color, int start, int end) {
        // A colour equal to 16 adds no span.
        if (color != 16) {
            spannable.setSpan(new ForegroundColorSpan(Color2.toArgb(color)), start, end, 33);
        }
    }
	
	public static final void setTextSize(Spannable spannable, long unit, Density density, int start, int end) {
        long type = TextUnitUtil.typeBits(unit);
        TextUnitType.Companion.getClass();

        if (TextUnitType.matches(type, 4294967296L)) {
            // Passing false makes AbsoluteSizeSpan read the rounded size as pixels rather than
            // dip; unit types other than these two add no span.
            spannable.setSpan(new AbsoluteSizeSpan(MathUtil.roundToInt(density.toPx(unit)), false), start, end, 33);
        }
        else if (TextUnitType.matches(type, 8589934592L)) {
            spannable.setSpan(new RelativeSizeSpan(TextUnitUtil.value(unit)), start, end, 33);
        }
    }
	
	public static final void setLocales(Spannable spannable, ImeHints imeHints, int start, int end) {
        // Null hints add nothing; otherwise each wrapper's locale, in iteration order, goes into
        // one LocaleList covering the whole range.
        boolean hasImeHints = imeHints != null;

        if (hasImeHints) {
            Iterable iterable = imeHints.locales;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(imeHints, 10));
            for (LocaleWrapper wrapper : (Iterable<LocaleWrapper>) iterable) {
                arrayList.add(wrapper.locale);
            }
            Locale[] localesArray = (Locale[]) arrayList.toArray(new Locale[0]);
            Locale[] copy = (Locale[]) Arrays.copyOf(localesArray, localesArray.length);
            LocaleList list = new LocaleList(copy);
            spannable.setSpan(new LocaleSpan(list), start, end, 33);
        }
    }
}
