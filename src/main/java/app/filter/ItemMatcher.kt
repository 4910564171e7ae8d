/*
 * Tests a type by the kind of declaration behind its constructor. The two shared companion
 * instances pick a narrower or a wider test.
 */
package app.filter

import types.SimpleKotlinType
import descriptors.ClassifierDescriptor
import descriptors.TypeParameter

class ItemMatcher(private val kind: Int) : (SimpleKotlinType) -> Boolean {
    override fun invoke(type: SimpleKotlinType): Boolean {
        return when (kind) {
            0 -> {
                val descriptor = type.getConstructor().getDeclarationDescriptor()
                // Kind 0 accepts only a type parameter whose containing declaration is a
                // classifier.
                descriptor is TypeParameter && descriptor.getContainingDeclaration() is ClassifierDescriptor
            }

            else -> {
                val descriptor = type.getConstructor().getDeclarationDescriptor()
                descriptor is ClassifierDescriptor || descriptor is TypeParameter
            }
        }
    }

    companion object {
        val pairMatcher = ItemMatcher(0)
        val itemMatcher = ItemMatcher(1)
    }
}
