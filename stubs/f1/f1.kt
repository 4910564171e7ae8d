// Stand-in for the minified package f1: a buffer slot shape (t0_2.d = store) named by a merged lambda.
package f1

abstract class t0_2 { abstract fun d(item: Any?) }
