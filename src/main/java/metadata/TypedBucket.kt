/*
 * Holds a list of items whose meaning depends on the lookup used: PrioritizedItem entries kept
 * sorted, TypeMapping entries searched by resolveTypes, or plain objects found by class. The
 * secondary constructors fix the kind and replace the initial list. Kind 5 starts with no list,
 * and the lookups that use items!! throw until one is set.
 */
package metadata

import mapping.TypeMapping
import ordering.PrioritizedItem

internal class TypedBucket(val kind: Int) {

     /**
      * Kind 4 presizes the list to 20 slots and kind 5 starts as null.
      */
     var items: ArrayList<Any>? = when (kind) {
         3 -> arrayListOf()
         4 -> ArrayList(20)
         5 -> null
         else -> arrayListOf()
     }

    constructor(type: DeviceParamKey) : this(0) {
        items = ArrayList(1)
    }

    constructor(list: List<Any>) : this(2) {
        items = ArrayList(list)
    }

    constructor(items: ArrayList<Any>) : this(6) {
        this.items = items
    }


    // Inserts before the first item with a higher priority.
    fun addSorted(item: PrioritizedItem) {
        // A null list is created on the first insertion.
        val list = items ?: arrayListOf<Any>().also { items = it }
        // Example: with priorities [1, 3], inserting 2 puts it at index 1, giving [1, 2, 3]. An
        // equal priority goes after the existing entries, so ties keep their insertion order.
        repeat(list.size) { i ->
            if ((list[i] as PrioritizedItem).info.priority > item.info.priority) {
                list.add(i, item)
                return
            }
        }
        list.add(item)
    }

    fun addAll(other: TypedBucket) {
        val src = other.items ?: return
        if (items == null) items = ArrayList(src.size)
        // Each item is re-inserted through addSorted, so every item in the other bucket must be a
        // PrioritizedItem.
        for (item in src) {
            addSorted(item as PrioritizedItem)
        }
    }

    fun containsInstanceOf(type: Class<*>): Boolean = items!!.any { type.isAssignableFrom(it.javaClass) }

    /**
     * Needs an exact class match, unlike containsInstanceOf and filterInstancesOf, which also
     * accept subclasses.
     */
    fun findInstanceOf(type: Class<*>): Any? = items!!.firstOrNull { it.javaClass == type }


    fun filterInstancesOf(type: Class<*>): ArrayList<Any> = items!!.filterTo(arrayListOf()) { type.isAssignableFrom(it.javaClass) }


    @Synchronized
    fun resolveTypes(clazz: Class<*>, baseType: Class<*>): ArrayList<Class<*>> {
        val result = arrayListOf<Class<*>>()
        // When clazz is already a subtype of baseType, only baseType is returned and the mappings
        // are not consulted.
        if (baseType.isAssignableFrom(clazz)) {
            result.add(baseType)
            return result
        }
        for (any: Any in items!!) {
            val typeMapping = any as TypeMapping
            if (typeMapping.sourceType.isAssignableFrom(clazz) && baseType.isAssignableFrom(typeMapping.targetType) && !result.contains(typeMapping.targetType))
                result.add(typeMapping.targetType)
        }
        return result
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 5 prints each item on its own line, or an empty string when there is no list.
            5 -> {
                val list = items ?: return ""
                val sb = StringBuilder()
                for (item in list) {
                    sb.append(item.toString())
                    sb.append('\n')
                }
                sb.toString()
            }

            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun describeTypes(bucket: TypedBucket): String = bucket.items!!.map { it.javaClass.simpleName }.joinToString(" | ")

    }
}
