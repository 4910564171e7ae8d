/*
 * Text helpers: safe integer and color parsing, an offer's info and prices as a span with the
 * normal price struck through, and a validity subtitle built from a date range. They also count
 * calendar days between dates, check postal codes against a four-digit, two-letter pattern, and
 * compare strings with common accents removed. getSubTitleText relies on getDaysBetweenDates,
 * which relies on getMidnight.
 */
package nl.galrelor.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import nl.galrelor.App;
import nl.galrelor.data.Offer;
import nl.galrelor.reclamefolderandroid.R;

/**
 * String Helper.
 */
public class StringUtil {


    /**
     * Converts a string to an integer and returns this integer. If the string cannot be converted, null is returned.
     *
     * @param toParse The string to parse.
     * @return Integer The integer resulting from the parse or null if the string could not be converted.
     */
    public static @Nullable
    Integer parseInt(final String toParse) {
        // Integer.parseInt also throws NumberFormatException for a null argument, so null input
        // yields null as well.
        try {
            return Integer.parseInt(toParse);
        } catch (NumberFormatException e) {
            return null;
        }
    }


    public static @Nullable
    String nullIfEmpty(final @Nullable String toCheck) {
        // TextUtils.isEmpty counts both null and "" as empty; a string of spaces is returned
        // unchanged.
        if (TextUtils.isEmpty(toCheck)) {
            return null;
        } else {
            return toCheck;
        }
    }


    public static SpannableString getOfferInfoPriceFormatted(Offer offer) {
        if (offer == null) {
            return new SpannableString("");
        }

        final SpannableStringBuilder sb = new SpannableStringBuilder();

        // Info text is trimmed and followed by one space, which separates it from the prices that
        // follow.
        if (!TextUtils.isEmpty(offer.offerInfo)) {
            sb.append(offer.offerInfo.trim());
            sb.append(" ");
        }

        // TODO: Pay attention to currency!

        if (offer.normalPrice == null) {
            // Missing prices are written back to the offer as 0, so this call changes the offer it
            // is given.
            offer.normalPrice = 0d;
        }

        if (offer.offerPrice == null) {
            offer.offerPrice = 0d;
        }

        // An offer price above a positive normal price is only logged; formatting continues the
        // same way.
        if (offer.normalPrice > 0 && offer.offerPrice > offer.normalPrice) {
            App.logToCrashlytics(
                StringUtil.class.getSimpleName(),
                "Offer price " + offer.offerPrice + " is higher than normal price " + offer.normalPrice + " in offer with id = " + offer.offerId,
                null
            );
        }

        // Example: info "2 for", offer 1.5 and normal 2.0 give "2 for 1.50 2.00" with only "2.00"
        // struck through. With offer price 0, neither price is shown, even if the normal price is
        // set. The decimal mark follows the default locale.
        if (offer.offerPrice > 0) {
            sb.append(String.format("%1$.2f ", offer.offerPrice, Locale.getDefault()));

            if (offer.normalPrice > 0) {
                // before and after bracket just the normal price text, so the strikethrough covers
                // nothing else.
                int before = sb.length();
                sb.append(String.format("%1$.2f", offer.normalPrice, Locale.getDefault()));

                int after = sb.length();

                sb.setSpan(
                    new StrikethroughSpan(),
                    before,
                    after,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }

        return new SpannableString(sb);
    }


    /**
     * Checks run in order: missing dates, expired, not yet started (within or beyond a week), last
     * day, then under or over a week left. Example: with validThru three days from today, the
     * result is the valid_thru_day text.
     */
    public static @Nullable String getSubTitleText(Context context, @Nullable Date validFrom, @Nullable Date validThru) {
        if ((validFrom == null) || (validThru == null)) {
            return null;
        }

        // A reversed range is clamped so that validThru equals validFrom before the checks.
        if (validThru.before(validFrom)) {
            App.logToCrashlytics("OfferUtil", "validThru.before(validFrom)! Setting validThru = validFrom", null);
            validThru = validFrom;
        }

        Date today = new Date();

        // Exact instants are compared here, so a validThru earlier today already counts as
        // expired.
        if (today.after(validThru)) {
            return context.getString(R.string.expired);
        }

        if (today.before(validFrom)) {
            if (getDaysBetweenDates(today, validFrom) < 7) {
                return String.format(Locale.getDefault(), App.resources.getString(R.string.valid_from_day), validFrom);
            } else {
                return String.format(Locale.getDefault(), App.resources.getString(R.string.valid_from_date), validFrom);
            }
        }

        if (getDaysBetweenDates(today, validThru) == 0) {
            return App.resources.getString(R.string.valid_thru_today);
        }

        if (getDaysBetweenDates(today, validThru) < 7) {
            return String.format(
                Locale.getDefault(),
                App.resources.getString(R.string.valid_thru_day),
                validThru
            );
        } else {
            return String.format(
                Locale.getDefault(),
                App.resources.getString(R.string.valid_thru_date),
                validThru
            );
        }
    }


    /**
     * Both dates are first moved to local midnight, the difference in ms is cut to whole hours,
     * and hours/24 is rounded. Across a daylight saving change a day can be 23 or 25 hours, and
     * 23/24.0 or 25/24.0 still rounds to 1. The result is negative when date2 is before date1.
     */
    public static int getDaysBetweenDates(Date date1, Date date2) {
        long dTime = getMidnight(date2) - getMidnight(date1);

        dTime /= 1000;
        dTime /= 60;
        dTime /= 60;

        return (int)Math.round(dTime / 24.0);
    }


    public static long getMidnight(Date date) {
        // The calendar uses the default time zone, so the midnight found is local midnight.
        GregorianCalendar cal = new GregorianCalendar();

        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }


    public static boolean isValidPostalCode(String postalCode) {
        // Accepts a nonzero first digit, three more digits, an optional single space and two
        // uppercase letters, e.g. "1234 AB" or "1234AB". Lowercase letters fail the match, and any
        // SS, SD or SA in the string rejects it.
        return (postalCode != null) &&
            postalCode.matches("[1-9]\\d{3}[ ]?[A-Z]{2}") &&
            (
                !postalCode.toUpperCase().contains("SS") &&
                !postalCode.toUpperCase().contains("SD") &&
                !postalCode.toUpperCase().contains("SA")
            );
    }


    public static int convertColor(String s, int fallbackColor) {
        try {
            // Any parse failure, including a null or unknown string, returns fallbackColor.
            return Color.parseColor(s);
        } catch (Exception e) {
            return fallbackColor;
        }
    }


    public static String removeAccents(String text) {
        // Lowercasing first lets uppercase accented vowels be replaced too, e.g. "Éclair" becomes
        // "eclair". Other accented letters, such as ç, are kept, and the result is lowercase.
        return text.toLowerCase()
            .replaceAll("[èéêë]", "e")
            .toLowerCase()
            .replaceAll("[ûùúü]", "u")
            .toLowerCase()
            .replaceAll("[ïîíì]", "i")
            .toLowerCase()
            .replaceAll("[àâáä]", "a")
            .toLowerCase()
            .replaceAll("[öôóò]", "o");
    }


    public static boolean compare(String a, String b) {
        // Returns false if either string is null, even when both are. Otherwise the comparison
        // ignores case and the listed accents, so "Café" equals "cafe".
        return a != null &&
            b != null &&
            removeAccents(a).equals(removeAccents(b));
    }
}
