/*
 * Holds one nullable value of any type, with data-class equality, hashing and text.
 */
package app.coroutine

internal data class AsyncTypefaceResult(val `result`: Any?)
