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

// Plain stand-ins for the ads SDK's internal web-view ad loader, which no served class offers under
// these names, as the ad half that R8 merged into app.category.AisleController names them (nothing
// in the app builds AisleController by its ad constructor).

/** A loader that yields a future. */
interface ac1 {
    fun zza(): app.future.PendingFuture
}

/** The web view settings, request signals, event listener, ad monitor and client settings handed to the loader. */
class ye_2
class xk0
class ut0
class xg0
class xi_2

/** The ad's size. */
class g0_2(val width: Int, val height: Int, val flags: Int)

/** The loader's failure. */
class n20_2 : Exception()

/** The ad web view; its client holds the page-load listener [Client.g]. */
class e20_2 {
    private val client = Client()

    fun zzP(): Client = client

    /** The page is not loaded: there is no ad server. */
    fun loadUrl(url: String?) = Unit

    class Client {
        @JvmField
        var g: Any? = null
    }
}

/** Makes the ad web view. */
object o20_2 {
    @JvmStatic
    fun a(
        context: android.content.Context?, size: g0_2, html: String, a: Boolean, b: Boolean, settings: ye_2?, c: Any?,
        versionInfo: com.google.android.gms.ads.internal.util.client.VersionInfoParcel?, d: Any?, adComponent: com.google.android.gms.ads.internal.zza?,
        clientSettings: xi_2, e: Any?, f: Any?, requestSignals: xk0?, eventListener: ut0?, adMonitor: xg0?,
    ): e20_2 = e20_2()
}

/** The future of [webView]'s page, which completes when its page has loaded. */
class ri_2(val webView: e20_2) : com.google.common.util.concurrent.AbstractFuture<e20_2>()

/** The page-load listener that completes [future]. */
class l20_2(val future: ri_2, val kind: Int)
