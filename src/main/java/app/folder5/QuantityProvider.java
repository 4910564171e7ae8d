/*
 * Single-method interface for anything that can report an integer quantity.
 */
package app.folder5;

public interface QuantityProvider {
    int getQuantity();
}
