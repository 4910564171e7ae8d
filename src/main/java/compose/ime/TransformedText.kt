/*
 * Pairs a transformed TextValue with the TextLayout used as its offset mapping.
 */
package compose.ime

import app.base3.TextValue

data class TransformedText(val text: TextValue, val offsetMapping: TextLayout)
