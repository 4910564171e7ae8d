/*
 * Converts a Boolean to 1 or 0, either as an Int or as a String.
 */
package nl.selsaren.optoutadvertising.sdk.utils

fun Boolean.toInt(): Int = if (this) 1 else 0

fun Boolean.asIntegerString(): String = if (this) "1" else "0"
