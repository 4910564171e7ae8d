/*
 * Empty abstract base that declares no members, so subclasses gain nothing from it.
 */
package app.folder5;

public abstract class ShoppingBase {
}
