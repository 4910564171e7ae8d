// Stands for Kotlin's list builder (createListBuilder, as buildList fills it), named collect.IntCollection.
// Stands for Guava's immutable lists under the package collect: FrozenList is ImmutableList, ListBuilder its
// Builder, ListFactory.builder() ImmutableList.builder().
package collect

typealias IntCollection = java.util.ArrayList<Int>

typealias FrozenList = com.google.common.collect.ImmutableList<Any?>
typealias ListBuilder = com.google.common.collect.ImmutableList.Builder<Any?>

object ListFactory {
    fun builder(): com.google.common.collect.ImmutableList.Builder<Any?> = com.google.common.collect.ImmutableList.builder()
}
