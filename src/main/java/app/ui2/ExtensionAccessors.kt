package app.ui2

/**
 * Returns null, rather than throwing, when k rejects the extension.
 */
fun b00.l.getExtension(extension: b00.n_2): Any? {
    if (k(extension)) {
        return j(extension)
    }
    return null
}

// Returns the element at [index] of a repeated extension, or null when the index is past its end
fun b00.l.getRepeatedExtension(extension: b00.n_2, index: Int): Any? {
    n(extension)
    val fields = a.a
    val descriptor = extension.d
    if (!descriptor.c) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val current = fields.get(descriptor)
    // No stored value counts as size 0, so an unset extension yields null instead of an index
    // error.
    if (index < (if (current == null) 0 else (current as List<*>).size)) {
        n(extension)
        if (!descriptor.c) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        val values = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
        return extension.a((values as List<*>)[index])
    }
    return null
}
