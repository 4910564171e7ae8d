// Stand-in for the invented package app.ui4: a0_2 is Compose foundation's clickable with its $default mask
// (the k1 stand-in's a0_2).
package app.ui4

typealias a0_2 = k1.a0_2
