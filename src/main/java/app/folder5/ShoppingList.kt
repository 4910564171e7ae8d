/*
 * A named shopping list holding its id and a mutable ArrayList of items, such as Offer2 or Text
 * entries.
 */
package app.folder5

import nl.alroren.domain.ShoppingListId

class ShoppingList(
	val id: ShoppingListId,
	val name: String,
	val items: ArrayList<ShoppingListItem>
)
{
	override fun equals(other:Any?):Boolean
	{
		if (this === other) return true
		if (other !is ShoppingList) return false
		
		if (id != other.id) return false
		if (name != other.name) return false
		// ArrayList equality is ordered and element-wise, so the same items in a different order
		// make the lists unequal.
		if (items != other.items) return false
		
		return true
	}
	
	override fun hashCode():Int
	{
		var result = id.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + items.hashCode()
		return result
	}
	
	override fun toString(): String {
		return "ShoppingList(id=$id, name=$name, items=$items)"
	}
}
