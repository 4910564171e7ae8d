// Stands for OkHttp 4 (okhttp3) under a renamed package, by its minified names: t0_2 = Headers.
package net.jalvovia

typealias t0_2 = okhttp3.Headers
