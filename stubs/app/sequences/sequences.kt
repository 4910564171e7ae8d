// Stands for the Kotlin standard library's sequence functions under minified names in the package
// app.sequences: r_2.c(iterator) = Iterator.asSequence(), v_2.j(sequence) = Sequence.firstOrNull().
package app.sequences

object r_2 {
    @JvmStatic fun <T> c(iterator: Iterator<T>): Sequence<T> = iterator.asSequence()
}

object v_2 {
    @JvmStatic fun <T> j(sequence: Sequence<T>): T? = sequence.firstOrNull()
}
