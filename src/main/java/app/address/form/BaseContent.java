/*
 * Declares an empty abstract base type with no members or behavior.
 */
package app.address.form;

public abstract class BaseContent {
}
