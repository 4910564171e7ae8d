package be.pellatix.advertising.userprofile.base.annotation

/**
 * Marks generated, serialised SDK types; value names the parts whose names the wire format fixes.
 */
@Retention(AnnotationRetention.BINARY)
annotation class Generated(vararg val value: DocumentedCode)
