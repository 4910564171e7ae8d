/*
 * A ShoppingBase keyed by a slug string and compared and hashed by it; toString returns the bare
 * slug.
 */
package app.folder5

class Slug(val slug: String): ShoppingBase()
{
	override fun equals(other:Any?):Boolean
	{
		if (this === other) return true
		if (other !is Slug) return false
		
		if (slug != other.slug) return false
		
		return true
	}
	
	override fun hashCode():Int
	{
		return slug.hashCode()
	}
	
	override fun toString(): String {
		return slug
	}
}
