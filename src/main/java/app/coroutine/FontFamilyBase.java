/*
 * Abstract parent of the default and sans-serif font families, adding nothing to FontFamilyHolder.
 */
package app.coroutine;

public abstract class FontFamilyBase extends FontFamilyHolder {
}
