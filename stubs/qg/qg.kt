// Stands for Apollo Kotlin's com.apollographql.apollo.network.http interceptors: c_2 = HttpInterceptor,
// d_2/a_2 = HttpInterceptorChain, whose a(request) = proceed(request).
package qg

import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.network.http.HttpInterceptorChain

typealias c_2 = com.apollographql.apollo.network.http.HttpInterceptor
typealias d_2 = com.apollographql.apollo.network.http.HttpInterceptorChain
typealias a_2 = com.apollographql.apollo.network.http.HttpInterceptorChain

suspend fun HttpInterceptorChain.a(request: HttpRequest): HttpResponse = proceed(request)
