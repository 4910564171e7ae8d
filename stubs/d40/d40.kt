// Stand-in for the minified package d40: a disposable result shape (b_2) named by a merged lambda.
package d40

class b_2(val kind: Int, val first: Any?, val second: Any?)
