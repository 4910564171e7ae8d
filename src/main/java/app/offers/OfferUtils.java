/*
 * Final class declaring no fields or methods.
 */
package app.offers;

public final class OfferUtils {
}
