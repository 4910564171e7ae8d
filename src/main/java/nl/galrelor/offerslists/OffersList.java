/*
 * Immutable record of an offers list, holding its id, display name and item count kept as text.
 */
package nl.galrelor.offerslists;

public class OffersList {
    public final long id;
    public final String name;
    public final String count;


    public OffersList(long id, String name, String count, long createdAt) {
        super();
        this.id = id;
        this.name = name;
        this.count = count;
    }
}
