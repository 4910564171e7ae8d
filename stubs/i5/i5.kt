// Stand-in for the minified package i5: y_2(value) is Compose ui-text's TextAlign(value), as the packed
// value that the Text stand-in (u2.w6_2.d) reads (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End).
package i5

fun y_2(value: Int): Int = value
