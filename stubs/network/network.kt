// Stand-in: network.ApiResponse is Retrofit's retrofit2.Response, the reply of a suspend call.
package network

typealias ApiResponse<T> = retrofit2.Response<T>
