/*
 * Reduces a collection of handles to representatives, comparing them through the descriptor that
 * descriptorByHandle returns for each. A LinkedList copy is processed one group at a time: d00.m.g
 * builds the group around the current first element and reports conflicts through its callback.
 * Then either the lone member, or the d00.m.s pick plus every conflicting member, goes to the
 * output.
 */
package app.util2

import java.util.LinkedList
import kotlin.collections.CollectionsKt

/**
 * Subclasses supply only title; the companion helper is static and reads no instance state.
 */
abstract class OverridableMembers {
    abstract val title: String

    companion object {
        @JvmStatic
        fun <T> groupOverridable(
            collection: Collection<T>,
            descriptorByHandle: Function1<T, xy.b_2>
        ) : Collection<T> {
            // Empty or one-element input comes back as the same object, unprocessed.
            if (collection.size <= 1) return collection

            val result: LinkedList<T> = LinkedList(collection)
            val conflictedHandles: b10.k_2<T> = b10.i_2.a()

            while (true) {
                if (result.isEmpty()) break
                val first = CollectionsKt.Q(result)
                val conflictedHandlesForFirst: b10.k_2<T> = b10.i_2.a()
                val overridableGroup: Collection<T> = d00.m.g(
                    first,
                    result,
                    descriptorByHandle
                ) { conflictedHandlesForFirst.add(it) }
                // A group of one with no reported conflicts is kept as is; otherwise a single pick
                // stands for the group.
                if (overridableGroup.size == 1 && conflictedHandlesForFirst.isEmpty()) {
                    val single = overridableGroup.single()
                    conflictedHandles.add(single)
                } else {
                    val mostSpecific = d00.m.s(overridableGroup, descriptorByHandle)
                    val mostSpecificDescriptor = descriptorByHandle(mostSpecific)

                    // Group members failing the check against the most specific descriptor count as conflicts.
                    for (handle in overridableGroup) {
                        if (!d00.m.k(mostSpecificDescriptor, descriptorByHandle(handle))) {
                            conflictedHandlesForFirst.add(handle)
                        }
                    }

                    if (!conflictedHandlesForFirst.isEmpty())
                        conflictedHandles.addAll(conflictedHandlesForFirst)

                    conflictedHandles.add(mostSpecific)
                }
            }

            return conflictedHandles
        }
    }
}
