// Stand-in for the minified Compose foundation layout classes that some files name under app.layout3:
// they are q1's classes again (SizeKt s2_2), so the names point at the q1 stand-ins.
package app.layout3

typealias s2_2 = q1.s2_2
