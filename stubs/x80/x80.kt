// Stand-in: x80 holds Retrofit's retrofit2.http annotations under minified names: o_2 = POST,
// a_2 = Body, f_2 = GET, s_2 = Path.
package x80

typealias o_2 = retrofit2.http.POST

typealias a_2 = retrofit2.http.Body

typealias f_2 = retrofit2.http.GET

typealias s_2 = retrofit2.http.Path
