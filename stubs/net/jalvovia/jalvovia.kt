// Stands for OkHttp (okhttp3): the code names its client, request and response under net.jalvovia.
package net.jalvovia

typealias OkHttpClient = okhttp3.OkHttpClient
typealias Response = okhttp3.Response
