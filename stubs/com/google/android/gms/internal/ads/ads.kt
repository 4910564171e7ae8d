// Stand-in: im0 is Gson's Gson under a minified name.
// Stands for R8 outline helpers that the minifier filed under this package (not ads code):
// cj_2 holds shared StringBuilder tails (g: an int and a char, i: a text and a tail) and a Koin parameter read.
package com.google.android.gms.internal.ads

typealias im0 = com.google.gson.Gson

object cj_2 {
    /** Appends the int and the closing char, and returns the text. */
    @JvmStatic
    fun g(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()

    /** Appends the text and the tail, and returns the text. */
    @JvmStatic
    fun i(builder: StringBuilder, value: String?, end: String): String = builder.append(value).append(end).toString()

    /** Koin's `params.get()` inside a definition: reads parameter 0 as [type]; with no parameters (a dependency resolved by another definition) it resolves [type] from the scope. */
    @JvmStatic
    fun e(scope: org.koin.core.scope.Scope, scopeName: String, params: org.koin.core.parameter.ParametersHolder, paramName: String, type: Class<*>): Any? =
        if (params.size() > 0) params.elementAt<Any?>(0, type.kotlin) else scope.get<Any?>(type.kotlin)
}
