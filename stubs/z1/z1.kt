// Stand-in for the minified package z1: the shape of Compose foundation's internal text Handle enum.
package z1

enum class g0_2 { Cursor, SelectionStart, SelectionEnd }

// h0_2 is the shape of Compose foundation's internal text-field HandleState enum.
enum class h0_2 { None, Selection, Cursor }
