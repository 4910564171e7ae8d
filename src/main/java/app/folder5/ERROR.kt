/*
 * Holds an error message as one kind of ShoppingListBase.
 */
package app.folder5

data class ERROR(val message: String) : ShoppingListBase()
