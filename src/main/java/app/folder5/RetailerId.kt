/*
 * Wraps a retailer's string id so retailers compare and hash by that string alone; Folder hashes
 * retailerId.value to the same number.
 */
package app.folder5

/**
 * Unique id for a retailer
 */
class RetailerId(
	val value: String
)
{
	override fun equals(other:Any?):Boolean
	{
		if (this === other) return true
		if (other !is RetailerId) return false
		
		if (value != other.value) return false
		
		return true
	}
	
	override fun hashCode():Int
	{
		return value.hashCode()
	}
	
	override fun toString():String
	{
		return "RetailerId(value=$value)"
	}
}
