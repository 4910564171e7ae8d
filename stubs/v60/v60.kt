// Stand-in for the minified package v60: preference key/value shapes (a_2.a key, b_2.a flag, c_2.a.a level name).
package v60

abstract class a_2 { abstract val a: String }
abstract class b_2 { abstract val a: Boolean }
abstract class c_2 { abstract val a: Level
    abstract class Level { abstract val a: String } }
