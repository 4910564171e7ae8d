/*
 * Subclass of Offer that adds no members; only its runtime type differs.
 */
package nl.galrelor.data;

public class LocalOffer extends Offer
{

}
