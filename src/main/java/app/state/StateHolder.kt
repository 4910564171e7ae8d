/*
 * Holds a flag and a list, and defines equality and hashing from those two fields. It exposes a
 * shared TypeInfo through type.
 */
package app.state

import types.TypeInfo
import types.Typed

class StateHolder : Typed {

    override val type get() = TYPE_INFO

    var flag = false
    val items: ArrayList<Any?> = arrayListOf()

    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        // An exact class match is required, so an instance of a subclass never equals a
        // StateHolder.
        if (other?.javaClass != StateHolder::class.java) return false
        other as StateHolder
        if (flag != other.flag) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        var result = flag.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    companion object {
        val TYPE_INFO = TypeInfo(StateHolder::class)
    }
}
