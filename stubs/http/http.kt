// Stand-in: Get is Retrofit's @GET annotation.
package http

typealias Get = retrofit2.http.GET
