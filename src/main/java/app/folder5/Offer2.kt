/*
 * An offer placed as an item in a personal shopping list. Beside the ShoppingListItem fields
 * (name, checked flag, amount and item id), it carries prices, an image, retailer and category
 * names, validity instants, taxonomies, the offer id and the folder version it came from. Equality
 * spans all fifteen fields, so toggling checked or changing amount yields an offer unequal to the
 * old one.
 */
package app.folder5

import kotlinx.datetime.Instant
import nl.alroren.domain.ShoppingListItemId

/**
 * Represents an offer to be displayed in a personal shopping list
 */
class Offer2 (
    override val name: String,
    val imageUrl: String,
    val normalPrice: Double?,
    val offerPrice: Double?,
    val retailerName: String,
    val retailerPermaName: String,
    val categoryPermaName: String,
    val validFrom: Instant?,
    val validThru: Instant?,
    val taxonomies: String?,
    override val checked:Boolean,
    override val amount: Int,
    val offerId: OfferId,
    override val id: ShoppingListItemId,
    val folderVersionId: VersionId?
): ShoppingListItem
{
	override fun equals(other:Any?):Boolean
	{
		if(this === other)
			return true
		if(other !is Offer2)
			return false
		
		if(name != other.name)
			return false
		if(imageUrl != other.imageUrl)
			return false
		// The Any? cast compares the nullable prices with Double.equals rather than IEEE ==, so
		// NaN matches NaN and 0.0 does not match -0.0, in line with the hashes below.
		if(normalPrice as Any? != other.normalPrice)
			return false
		if(offerPrice as Any? != other.offerPrice)
			return false
		if(retailerName != other.retailerName)
			return false
		if(retailerPermaName != other.retailerPermaName)
			return false
		if(categoryPermaName != other.categoryPermaName)
			return false
		if(validFrom != other.validFrom)
			return false
		if(validThru != other.validThru)
			return false
		if(taxonomies != other.taxonomies)
			return false
		if(checked != other.checked)
			return false
		if(amount != other.amount)
			return false
		if(offerId != other.offerId)
			return false
		if(id != other.id)
			return false
		if(folderVersionId != other.folderVersionId)
			return false
		
		return true
	}
	
	override fun hashCode():Int
	{
		// Each step multiplies by 31 and then adds the next field, so the order of the fields
		// affects the resulting number.
		var result = name.hashCode()
		result = 31 * result + imageUrl.hashCode()
		result = 31 * result + (normalPrice?.hashCode() ?: 0)
		result = 31 * result + (offerPrice?.hashCode() ?: 0)
		result = 31 * result + retailerName.hashCode()
		result = 31 * result + retailerPermaName.hashCode()
		result = 31 * result + categoryPermaName.hashCode()
		result = 31 * result + (validFrom?.hashCode() ?: 0)
		result = 31 * result + (validThru?.hashCode() ?: 0)
		result = 31 * result + (taxonomies?.hashCode() ?: 0)
		result = 31 * result + checked.hashCode()
		result = 31 * result + amount.hashCode()
		result = 31 * result + offerId.hashCode()
		result = 31 * result + id.hashCode()
		// Uses the hash of the version's value and folds in 0 when folderVersionId is null, as the
		// other nullable fields do.
		result = 31 * result + (folderVersionId?.value?.hashCode() ?: 0)
		return result
	}
	
	override fun toString():String
	{
		// Prints the name Offer rather than the class name Offer2.
		return "Offer(name=$name, imageUrl=$imageUrl, normalPrice=$normalPrice, offerPrice=$offerPrice, retailerName=$retailerName, retailerPermaName=$retailerPermaName, categoryPermaName=$categoryPermaName, validFrom=$validFrom, validThru=$validThru, taxonomies=$taxonomies, checked=$checked, amount=$amount, offerId=$offerId, id=$id, folderVersionId=$folderVersionId)"
	}
}
