/*
 * Empty abstract base; CombineMapper and SearchFilter carry values of this type through unchanged.
 */
package app.offers;

public abstract class Filter {
}
