/*
 * Abstract shopping list that requires a title and a ShoppingListId, with a subtitle that stays
 * null unless a subclass overrides it. Its static Companion is the ShoppingListParser singleton.
 */
package app.folder5;

import nl.alroren.domain.ShoppingListId;

import org.jetbrains.annotations.NotNull;

/*
abstract class but "subtitle" is only one that's defined
 */
public abstract class ShoppingList2 extends ShoppingListBase{
    @NotNull
    public static final ShoppingListParser Companion;
    static {
        Companion = ShoppingListParser.INSTANCE;
    }

    public String getSubtitle() {
        return null;
    }

    public abstract String getTitle();

    public abstract ShoppingListId getId();

}
