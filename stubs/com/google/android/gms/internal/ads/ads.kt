// Stand-in: im0 is Gson's Gson under a minified name.
// Stands for R8 outline helpers that the minifier filed under this package (not ads code):
// cj_2 holds shared StringBuilder tails.
package com.google.android.gms.internal.ads

typealias im0 = com.google.gson.Gson

object cj_2 {
    /** Appends the int and the closing char, and returns the text. */
    @JvmStatic
    fun g(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()
}
