// Stands for Retrofit's retrofit2.http annotations: o_2 = POST, f_2 = GET, a_2 = Body, s_2 = Path.
package wl

typealias o_2 = retrofit2.http.POST
typealias f_2 = retrofit2.http.GET
typealias a_2 = retrofit2.http.Body
typealias s_2 = retrofit2.http.Path
