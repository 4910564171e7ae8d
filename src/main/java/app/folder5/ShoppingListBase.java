/*
 * Empty abstract parent of ShoppingList2 that declares no members.
 */
package app.folder5;

public abstract class ShoppingListBase {
}
