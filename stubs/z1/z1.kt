// Stand-in for the minified package z1: the shape of Compose foundation's internal text Handle enum.
package z1

enum class g0_2 { Cursor, SelectionStart, SelectionEnd }
