// Stands for the banner ad SDK's init-config source kinds (the SDK core is not in the tree and not served).
package source

enum class ProviderKind { SHIPPED, REMOTE, CACHED }
