// Stand-in for the minified package c50, library part: v_2 is the shape of the text-field focus body's
// bring-into-view coroutine (a merged Compose foundation lambda, kind 14); nothing in the build constructs it.
package c50

class v_2(val a: Any?, val b: Any?, val c: Any?, val d: Any?, val e: Any?, val f: Any?, val kind: Int)
