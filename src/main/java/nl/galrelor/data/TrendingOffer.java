/*
 * Offer with an optional boxed position and a promotional flag.
 */
package nl.galrelor.data;

public class TrendingOffer extends Offer {
    public Integer position;

    public boolean promotional;
}
