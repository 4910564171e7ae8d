// Stand-in: the request annotations requests.PostRoute and requests.Payload are Retrofit's
// retrofit2.http.POST and retrofit2.http.Body.
package requests

typealias PostRoute = retrofit2.http.POST
typealias Payload = retrofit2.http.Body
