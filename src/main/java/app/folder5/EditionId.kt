/*
 * Wraps an edition's string id so editions compare and hash by that string alone; hashCode is the
 * string's own hash.
 */
package app.folder5

/**
 * Represents the unique id of an edition
 */
class EditionId(
	val value: String
)
{
	override fun equals(other:Any?):Boolean
	{
		if(this === other) return true
		if(other !is EditionId) return false
		
		if(value != other.value) return false
		
		return true
	}
	
	override fun hashCode():Int
	{
		return value.hashCode()
	}
	
	override fun toString():String
	{
		return "EditionId(value=$value)"
	}
}
