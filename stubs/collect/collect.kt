// Stands for Kotlin's list builder (createListBuilder, as buildList fills it), named collect.IntCollection.
package collect

typealias IntCollection = java.util.ArrayList<Int>
