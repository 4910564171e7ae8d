// Stand-in for the minified package a4: a callback shape (a_2.a) named by a merged lambda.
package a4

abstract class a_2 { abstract fun a(value: Int) }
