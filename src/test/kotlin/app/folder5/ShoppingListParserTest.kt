/*
 * Checks that ShoppingListParser splits "<:>"-separated text into kind, id, title and optional
 * external id.
 */
package app.folder5

import nl.alroren.domain.ShoppingListId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ShoppingListParserTest {
    @Test
    fun parsesAddedAndDeletedEntries() {
        val added = ShoppingListParser.parse("Added<:>7<:>Milk")!!
        assertEquals(ShoppingListId(7), added.id)
        assertEquals("Milk", added.title)
        assertEquals(Deleted(ShoppingListId(3), "Bread", "ext-1"), ShoppingListParser.parse("Deleted<:>3<:>Bread<:>ext-1"))
    }

    @Test
    fun aMissingOrBadIdFallsBackToZeroAndOtherKindsGiveNull() {
        // A non-numeric id gives ShoppingListId.UNKNOWN, and a missing title gives null.
        assertEquals(ShoppingListId.UNKNOWN, ShoppingListParser.parse("Added<:>x")!!.id)
        assertNull(ShoppingListParser.parse("Added")!!.title)
        // A kind other than Added or Deleted parses to null.
        assertNull(ShoppingListParser.parse("Changed<:>1<:>a"))
    }
}
