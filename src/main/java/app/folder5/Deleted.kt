/*
 * A ShoppingList2 action recording that an item was deleted from a list; beside the list and item
 * ids it keeps an external id as its subtitle, and equality and hashing cover all three.
 */
package app.folder5

import nl.alroren.domain.ShoppingListId

class Deleted(
	private val listId: ShoppingListId,
	private val itemId: String?,
	private val externalId: String?
): ShoppingList2()
{
	/**
	 * ShoppingListParser.format writes this as the fourth part only when it is non-null, and parse
	 * reads a missing fourth part back as null.
	 */
	override fun getSubtitle(): String?
	{
		return externalId
	}
	
	override fun getTitle(): String?
	{
		return itemId
	}
	
	override fun getId(): ShoppingListId
	{
		return listId
	}
	
	override fun equals(other:Any?):Boolean
	{
		if (this === other) return true
		if (other !is Deleted) return false
		
		if (listId != other.listId) return false
		if (itemId != other.itemId) return false
		if (externalId != other.externalId) return false
		
		return true
	}
	
	override fun hashCode():Int
	{
		var result = listId.hashCode()
		result = 31 * result + (itemId?.hashCode() ?: 0)
		result = 31 * result + (externalId?.hashCode() ?: 0)
		return result
	}
	
	override fun toString():String
	{
		return "DELETED(listId=$listId, itemId=$itemId, externalId=$externalId)"
	}
}
