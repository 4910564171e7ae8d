// Stand-in: o_2 and a_2 are Retrofit's @POST and @Body annotations under minified names.
package x80

typealias o_2 = retrofit2.http.POST

typealias a_2 = retrofit2.http.Body
