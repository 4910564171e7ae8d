package app.folder5

import nl.alroren.domain.ShoppingListId

object ShoppingListParser
{
	/**
	 * Parse a ShoppingList2 from a "<:>"-separated string
	 */
	fun parse(s: String):ShoppingList2?
	{
		val parts = s.split("<:>")
		// split always returns at least one element, so parts[0] exists even for an empty string.
		val first = parts[0]
		
		// A missing or non-numeric id falls back to 0; for example, "Added<:>x" gives id 0.
		val longId = parts.getOrNull(1)?.toLongOrNull() ?: 0L
		val id = ShoppingListId(longId)
		val title = parts.getOrNull(2)
		val externalId = parts.getOrNull(3)
		
		return when
		{
			// Matching uses the exact simple class name, so renaming Added or Deleted changes
			// which strings parse.
			first == Added::class.java.simpleName -> Added(id, title)
			first == Deleted::class.java.simpleName -> Deleted(id, title, externalId)
			else -> null
		}
	}

	/** The string [parse] reads back: class name, list id, title and, when there is one, subtitle. */
	fun format(action: ShoppingList2): String =
		listOfNotNull(action.javaClass.simpleName, action.id.value.toString(), action.title.orEmpty(), action.subtitle)
			.joinToString("<:>")
}
