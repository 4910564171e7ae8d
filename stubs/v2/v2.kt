// Stand-in for the minified package v2: a holder shape (a its state) named by a merged lambda.
package v2

abstract class n0_2 { abstract val a: Any? }
