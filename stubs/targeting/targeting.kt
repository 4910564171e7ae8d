// Stands for the banner ad SDK core's Xandr request enhancer type (the core is not in the tree): each
// enhancer may add key-values to a Xandr request.
package targeting

interface KeyBindingsHolder {
    fun keyValues(): Map<String, String> = emptyMap()
}
