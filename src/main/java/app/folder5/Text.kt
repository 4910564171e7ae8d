/*
 * A free-text shopping list entry that implements ShoppingListItem with only a name, checked flag,
 * amount and id. Equality covers all four fields, and a Text never equals an Offer2 because each
 * checks its own class.
 */
package app.folder5

import nl.alroren.domain.ShoppingListItemId

/**
 * Represents a text input in a shopping list
 */
class Text(
	override val name: String,
	override val checked:Boolean,
	override val amount: Int,
	override val id: ShoppingListItemId,
): ShoppingListItem
{
	override fun equals(other:Any?):Boolean
	{
		if(this === other)
			return true
		if(other !is Text)
			return false
		
		if(name != other.name)
			return false
		if(checked != other.checked)
			return false
		if(amount != other.amount)
			return false
		if(id != other.id)
			return false
		
		return true
	}
	
	override fun hashCode():Int
	{
		// With a name hash n, checked false and amount 1, the result is 31*n+1237 after the
		// checked step, then 31*(31*n+1237)+1 after the amount step.
		var result = name.hashCode()
		result = 31 * result + checked.hashCode()
		result = 31 * result + amount.hashCode()
		result = 31 * result + id.hashCode()
		return result
	}
	
	override fun toString():String
	{
		return "Text(name=$name, checked=$checked, amount=$amount, id=$id)"
	}
}
