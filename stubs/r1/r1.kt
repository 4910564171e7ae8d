// Stand-in for the minified package r1: a_2.a(message) is Compose foundation's throwIllegalArgumentException
// (the p1 stand-in's a_2).
package r1

typealias a_2 = p1.a_2
