// Stand-in for the minified package wq: zxing (com.google.zxing) encode hints.
package wq

/** a_2 = EncodeHintType. */
typealias a_2 = com.google.zxing.EncodeHintType
