// Stand-in for the minified package i3: shapes named by a merged lambda; nothing in the build constructs them.
package i3

abstract class g_2
abstract class c_2
