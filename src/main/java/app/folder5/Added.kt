/*
 * A ShoppingList2 action recording that an item was added to a list; it reports the item id as its
 * title, and ShoppingListParser builds it from the second and third string parts.
 */
package app.folder5

import nl.alroren.domain.ShoppingListId

class Added(
	private val listId: ShoppingListId,
	private val itemId: String?
): ShoppingList2()
{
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
		if (other !is Added) return false
		
		if (listId != other.listId) return false
		if (itemId != other.itemId) return false
		
		return true
	}
	
	override fun hashCode():Int
	{
		var result = listId.hashCode()
		// A null itemId adds 0, so a list id hashing to h gives 31*h.
		result = 31 * result + (itemId?.hashCode() ?: 0)
		return result
	}
	
	override fun toString():String
	{
		return "ADDED(listId=$listId, itemId=$itemId)"
	}
}
