// Stands for kotlin-reflect's resolution-anchor capability key under a minified name (n_2.a): the find-class
// helpers ask a module for it (xy.r) before they look a class up.
package d00

class n_2 private constructor() {
    companion object {
        val a = n_2()
    }
}
