// Stand-in: im0 is Gson's Gson under a minified name.
// Stands for R8 outline helpers that the minifier filed under this package (not ads code):
// cj_2 holds shared StringBuilder tails.
package com.google.android.gms.internal.ads

typealias im0 = com.google.gson.Gson

object cj_2 {
    /** Appends the int and the closing char, and returns the text. */
    @JvmStatic
    fun g(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()

    /** The opening of a Koin definition lambda (the null checks of its scope and parameters, then the first `get()`):
     *  resolves [type] from the scope, where Koin takes a type that no definition provides from the parameters the
     *  definition was asked with, in their order. */
    @JvmStatic
    fun e(scope: org.koin.core.scope.Scope, scopeName: String, params: org.koin.core.parameter.ParametersHolder?, paramName: String, type: Class<*>): Any? =
        scope.get<Any?>(type.kotlin)
}
