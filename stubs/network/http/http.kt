// Stands for Apollo Kotlin's com.apollographql.apollo.api.http: h_2 = HttpRequest, i_2 = HttpResponse,
// e_2 = HttpBody.
package network.http

typealias h_2 = com.apollographql.apollo.api.http.HttpRequest
typealias i_2 = com.apollographql.apollo.api.http.HttpResponse
typealias e_2 = com.apollographql.apollo.api.http.HttpBody
