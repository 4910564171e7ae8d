/*
 * Base class holding a mutable number and two opaque references, with four constructors that fill
 * them for different subclass roles: a registered entry, an identity-hash pair, a layout-manager
 * measurer with its own Rect, or a host owner with its own HostState. Concrete subclasses supply
 * layout measurement, database lifecycle hooks and value reading through the abstract members. The
 * companion builds an ImpressionState for a RecyclerView orientation and creates t4_2 entries for
 * int, long, boolean and string values.
 */
package app.util

import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.host.HostOwner
import app.host.HostState
import app.schema.SchemaCheckResult
import app.sqlite.DatabaseConnection
import com.google.android.gms.internal.pal.s4_2
import com.google.android.gms.internal.pal.t4_2
import org.json.JSONObject

abstract class OrientationHelper {
    /**
     * The only field that can change after construction; first and second are fixed by whichever
     * constructor ran.
     */
    @JvmField
    var number: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    // Registers the new instance in the shared entry list.
    constructor(second: Any?, number: Int, first: String?) {
        // The cast below assumes the shared list is an ArrayList at runtime; any other type throws
        // ClassCastException, so the instance is not added.
        this.number = number
        this.first = first
        this.second = second
        (s4_2.d.a.b as ArrayList<Any>).add(this)
    }

    constructor(number: Int, identityHash: String, legacyIdentityHash: String) {
        this.number = number
        first = identityHash
        second = legacyIdentityHash
    }

    constructor(layoutManager: ListLayoutManager) {
        // Starts at Int.MIN_VALUE rather than 0. Each instance gets its own new Rect in second, so
        // instances never share that Rect.
        number = Int.MIN_VALUE
        second = Rect()
        first = layoutManager
    }

    constructor(host: HostOwner) {
        number = 0
        second = HostState()
        first = host
    }

    /**
     * A concrete subclass must implement every abstract member below, including those unrelated to
     * its role.
     */
    abstract fun createTables(connection: DatabaseConnection)

    abstract fun dropTables(connection: DatabaseConnection)

    abstract fun decoratedEnd(view: View): Int

    abstract fun decoratedSize(view: View): Int

    abstract fun decoratedCrossSize(view: View): Int

    abstract fun decoratedStart(view: View): Int

    abstract fun end(): Int

    abstract fun endAfterPadding(): Int

    abstract fun endPadding(): Int

    abstract fun mode(): Int

    abstract fun crossMode(): Int

    abstract fun startAfterPadding(): Int

    abstract fun totalSpace(): Int

    abstract fun transformedEnd(view: View): Int

    abstract fun transformedStart(view: View): Int

    abstract fun offsetChildren(offset: Int)

    abstract fun onConnectionCreated(connection: DatabaseConnection)

    abstract fun onConnectionOpened(connection: DatabaseConnection)

    abstract fun afterMigration(connection: DatabaseConnection)

    abstract fun beforeMigration(connection: DatabaseConnection)

    abstract fun validateSchema(connection: DatabaseConnection): SchemaCheckResult

    abstract fun readFromJson(json: JSONObject): Any?

    abstract fun readFromBundle(bundle: Bundle): Any?

    abstract fun readFromPreferences(preferences: SharedPreferences): Any?

    companion object {
        /**
         * Creates an OrientationHelper for the given LayoutManager and orientation.
         *
         * @param layoutManager The LayoutManager to attach to.
         * @param orientation The orientation to observe.
         * @return A new OrientationHelper
         */
        @JvmStatic
        fun createForOrientation(layoutManager: ListLayoutManager, orientation: Int): OrientationHelper =
            when (orientation) {
                // RecyclerView.HORIZONTAL is 0 and VERTICAL is 1. Both branches build
                // ImpressionState and differ only in the orientation passed on.
                RecyclerView.HORIZONTAL -> ImpressionState(layoutManager, RecyclerView.HORIZONTAL)
                RecyclerView.VERTICAL -> ImpressionState(layoutManager, RecyclerView.VERTICAL)
                else -> throw IllegalArgumentException("invalid orientation")
            }

        // The entry helpers differ only in the first two t4_2 arguments: int passes 1 and 1, long
        // passes 1 and 2, string passes 1 and 4, and boolean passes the caller's flags and 0.
        // logIntEntry builds its entry without returning it.
        @JvmStatic
        fun logIntEntry(value: Int, name: String?) {
            t4_2(1, 1, value, name)
        }

        @JvmStatic
        fun newLongEntry(value: Long, name: String?): t4_2 =
            t4_2(1, 2, value, name)

        @JvmStatic
        fun newBooleanEntry(name: String?, value: Boolean?, flags: Int): t4_2 =
            t4_2(flags, 0, value, name)

        @JvmStatic
        fun newStringEntry(name: String?, value: String?): t4_2 =
            t4_2(1, 4, value, name)
    }
}
