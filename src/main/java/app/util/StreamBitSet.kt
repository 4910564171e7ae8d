/*
 * Wraps a long value and a delegate whose meaning depends on the constructor. Mode 0 chains 64-bit
 * words into an unbounded bit set, with index i in word i / 64 reached through delegate. Modes 1
 * and 12 subtract bits from positions and lengths reported by a wrapped input. Mode 7 serves a
 * byte block as a JSON request body, and mode 10 accumulates pointer movement against a touch
 * slop. Most interface methods cast delegate to the type they need and forward, so an instance
 * only supports calls matching its constructor; any other call throws ClassCastException.
 */
package app.util

import android.database.sqlite.SQLiteDatabase
import app.common.Checks
import app.core.Handle
import app.geometry.PackedOffset
import app.io.ByteBlock
import app.io.ByteSink
import app.media.MediaInput
import app.media.MediaOutput
import app.media.SeekIndex
import app.media.TrackSink
import app.media.offset.OffsetSeekIndex
import androidx.compose.foundation.gestures.Orientation
import app.state.StateHolder
import app.tasks.FailureListener
import com.google.android.gms.ads.internal.util.zzg
import com.google.android.gms.common.internal.c0_2
import com.google.android.gms.internal.ads.gj_2
import com.google.android.gms.internal.ads.ml
import com.google.android.gms.internal.ads.n2
import com.google.android.gms.internal.ads.nk0
import com.google.android.gms.internal.ads.t2_2
import com.google.android.gms.internal.ads.uu0
import com.google.android.gms.internal.ads.v2_2
import com.google.android.gms.internal.ads.y1_2
import com.google.android.gms.internal.ads.z1_2
import network.http.RequestBody
import java.io.IOException
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlin.math.sign

/**
 * Shared holder of a mode, a long value and a delegate. Depending on the mode it acts as a
 * chained bit set, a position-offset wrapper around inputs, a JSON request body or a
 * slop tracker for pointer offsets.
 */
class StreamBitSet : y1_2, z1_2, uu0, RequestBody, FailureListener, MediaInput, MediaOutput {

    /**
     * Fixed by the constructor. Only toString reads it; the other members rely on the runtime type
     * of delegate instead.
     */
    @JvmField
    var mode: Int = 0

    /**
     * Holds one 64-bit word of the bit set, the offset subtracted in the wrapper modes, the
     * content length in mode 7, or a packed offset in mode 10.
     */
    @JvmField
    var bits: Long = 0

    /**
     * In mode 0 this is the next word of the chain, null until needed. In other modes it is the
     * wrapped object the overrides cast to.
     */
    @JvmField
    var delegate: Any? = null

    constructor(bits: Long, delegate: Any?, mode: Int) {
        this.mode = mode
        this.bits = bits
        this.delegate = delegate
    }

    /**
     * Mode 1 wraps a y1_2. zzm, zzn and zzo later subtract b, and the condition passed to ml.o
     * compares the delegate's zzn with b at construction.
     */
    constructor(c: y1_2, b: Long) {
        mode = 1
        delegate = c
        ml.o(c.zzn() >= b)
        bits = b
    }

    constructor(delegate: Any?, bits: Long, mode: Int) {
        this.mode = mode
        this.delegate = delegate
        this.bits = bits
    }

    constructor(c: Handle) {
        mode = 14
        c0_2.i(c)
        delegate = c
    }

    /**
     * Mode 12 wraps a MediaInput, and getPosition, getPeekPosition and getLength subtract b. For
     * example, an input at position 100 with b 40 reports 60. The argument check is given whether
     * the current position is at least b.
     */
    constructor(c: MediaInput, b: Long) {
        mode = 12
        delegate = c
        Checks.checkArgument(c.getPosition() >= b)
        bits = b
    }

    /**
     * bits caches the block size at construction, and contentLength reports that value.
     */
    constructor(c: ByteBlock) {
        mode = 7
        delegate = c
        bits = c.size()
    }

    /**
     * Mode 4 starts with an empty list, and mode 6 starts with bits -1 and no delegate. Every
     * other mode starts at 0, including the chain words made by allocateNext.
     */
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            4 -> delegate = ArrayList<Any?>()
            6 -> {
                delegate = null
                bits = -1L
            }
            else -> bits = 0L
        }
    }

    constructor(orientation: Orientation) : this(orientation, 0L, 10)

    /**
     * Adds the move from [previousPosition] to [position] to the accumulated offset. Once the
     * accumulated distance (or its main-axis component when an orientation is set) reaches
     * [slop], returns the accumulated offset reduced by [slop]; otherwise returns the
     * unspecified packed offset.
     */
    fun offsetPastSlop(slop: Float, position: Long, previousPosition: Long): Long {
        // The sum is stored before the slop test, so movement keeps accumulating across calls
        // until reset clears bits.
        val delta = PackedOffset.minus(position, previousPosition)
        val total = PackedOffset.plus(bits, delta)
        bits = total
        // Without an orientation the test uses the full distance. With one, only the absolute
        // main-axis component counts, so pure cross-axis movement never passes the slop.
        if ((if (delegate as Orientation? == null) PackedOffset.getDistance(total) else abs(mainAxisValue(total))) >= slop) {
            if (delegate as Orientation? == null) {
                val accumulated = bits
                // Divides the accumulated offset by its own distance and scales the result by
                // slop. Subtracting that removes slop along the movement's direction.
                val slopOffset = PackedOffset.times(PackedOffset.div(accumulated, PackedOffset.getDistance(accumulated)), slop)
                return PackedOffset.minus(bits, slopOffset)
            }
            // Moves the main component toward zero by slop: 10 with slop 4 gives 6, and -10 gives
            // -6. The cross component is kept unchanged.
            val mainAxis = mainAxisValue(bits) - mainAxisValue(bits).sign * slop
            val accumulated = bits
            val orientation = delegate as Orientation?
            val crossAxis = Float.fromBits((if (orientation == Orientation.Horizontal) accumulated and 0xffffffffL else accumulated shr 32).toInt())
            if (delegate as Orientation? == Orientation.Horizontal) {
                // Masking the low half stops a negative float's sign-extended bits from
                // overwriting the high half.
                return (mainAxis.toRawBits().toLong() shl 32) or (crossAxis.toRawBits().toLong() and 0xffffffffL)
            }
            val high = crossAxis.toRawBits().toLong()
            return (mainAxis.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }
        // Unspecified packed offset: both components are NaN.
        return 9205357640488583168L
    }

    // Component of a packed offset along the orientation's main axis.
    fun mainAxisValue(offset: Long): Float =
        Float.fromBits((if (delegate as Orientation? == Orientation.Horizontal) offset shr 32 else offset and 0xffffffffL).toInt())

    /**
     * An index of 64 or more allocates the next word if missing and recurses, so index 70 sets bit
     * 6 of the second word.
     */
    fun setBit(index: Int) {
        if (index >= 64) {
            allocateNext()
            (delegate as StreamBitSet).setBit(index - 64)
            return
        }
        bits = bits.setFlag(index)
    }

    fun clearBit(index: Int) {
        // Unlike setBit, this never allocates, so clearing past the end of the chain does nothing.
        if (index >= 64) {
            (delegate as StreamBitSet?)?.clearBit(index - 64)
            return
        }
        bits = bits and (1L shl index).inv()
    }

    private inline fun Long.setFlag(index: Int) = this or (1L shl index)
    private fun Long.clearFlag(flag: Int) = this and (1L shl flag).inv()

    fun getBit(index: Int): Boolean {
        // Reading past the end allocates empty words. A getBit call can therefore grow the chain,
        // and it then returns false.
        if (index >= 64) {
            allocateNext()
            return (delegate as StreamBitSet).getBit(index - 64)
        }
        return bits and (1L shl index) != 0L
    }

    fun removeBit(index: Int): Boolean {
        if (index >= 64) {
            allocateNext()
            return (delegate as StreamBitSet).removeBit(index - 64)
        }

        // Remember the old value
        val wasSet = getBit(index)

        // Delete the bit
        bits = bits.clearFlag(index)
        // Bits below index stay and bits above shift down one place: removing index 1 from 1011
        // gives 101.
        val mask = (1L shl index) - 1
        bits = bits and mask or (bits and mask.inv() ushr 1)

        // Check if we need to shift a bit from the next flag set
        if ((delegate as StreamBitSet?)?.getBit(0) == true) {
            setBit(63)
        }
        (delegate as StreamBitSet?)?.removeBit(0)

        return wasSet
    }

    /**
     * Creates the next word only on demand; an existing word is kept.
     */
    fun allocateNext() {
        /* ktlint-disable */
        if ((delegate as StreamBitSet?) == null)
            delegate = StreamBitSet(0)
        /* ktlint-enable */
    }

    fun insertBit(index: Int, value: Boolean) {
        if (index >= 64) {
            allocateNext()
            (delegate as StreamBitSet).insertBit(index - 64, value)
            return
        }

        // Shift the bits from the index on up by one
        val wrappedAround = bits and Long.MIN_VALUE != 0L
        // Bits at index and above move up one place while bits below stay: inserting true at 0
        // into 10 gives 101.
        bits = bits and ((1L shl index) - 1).inv() shl 1 or (bits and (1L shl index) - 1)

        // Set the specified bit
        if (value) {
            setBit(index)
        } else {
            clearBit(index)
        }

        // Carry the highest bit into the next Long
        if (wrappedAround || (delegate as StreamBitSet?) != null) {
            allocateNext()
            (delegate as StreamBitSet).insertBit(0, wrappedAround)
        }
    }

    fun countSetBitsBefore(index: Int): Int {
        // Index 70 over a two-word chain counts all set bits of this word plus those below bit 6
        // of the next word. With no next word, any index of 64 or more counts the whole word.
        if (delegate as StreamBitSet? == null) {
            if (index >= 64) return bits.countOneBits()
            return (bits and ((1L shl index) - 1)).countOneBits()
        }
        if (index < 64) return (bits and ((1L shl index) - 1)).countOneBits()
        val rest = (delegate as StreamBitSet).countSetBitsBefore(index - 64)
        return bits.countOneBits() + rest
    }

    /**
     * Zeroes every word in the chain but keeps the words allocated.
     */
    fun clearAll() {
        bits = 0L

        (delegate as StreamBitSet?)?.clearAll()
    }

    override fun track(i: Int, n: Int): TrackSink = (delegate as MediaOutput).track(i, n)

    override fun C(n: n2) {
        (this.delegate as z1_2).C(t2_2(this, n, n))
    }

    @Throws(IOException::class)
    override fun b(i: Int) = (delegate as y1_2).b(i)

    @Throws(IOException::class)
    override fun c(i: Int, b: ByteArray, n: Int) = (delegate as y1_2).c(i, b, n)

    @Throws(IOException::class)
    override fun d(i: Int, b: ByteArray, n: Int): Int = (delegate as y1_2).d(i, b, n)

    override fun readFullyAllowingEnd(buffer: ByteArray, i: Int, n: Int, j: Boolean): Boolean =
        (delegate as MediaInput).readFullyAllowingEnd(buffer, i, n, j)

    override fun writeTo(bufferedSink: ByteSink) {
        bufferedSink.write(delegate as ByteBlock)
    }

    override fun getContentType(): String = "application/json"

    /**
     * Only length and position queries subtract bits; read, skip and peek forward their counts
     * unchanged.
     */
    override fun getLength(): Long = (delegate as MediaInput).getLength() - bits

    override fun getPosition(): Long = (delegate as MediaInput).getPosition() - bits

    @Throws(IOException::class)
    override fun h(i: Int, b: ByteArray, n: Int) = (delegate as y1_2).h(i, b, n)

    override fun resetPeek() = (delegate as MediaInput).resetPeek()

    override fun j(i: Int, n: Int): v2_2 = (delegate as z1_2).j(i, n)

    @Throws(IOException::class)
    override fun k(b: ByteArray, i: Int, n: Int, j: Boolean): Boolean = (delegate as y1_2).k(b, i, n, j)

    @Throws(IOException::class)
    override fun l(i: Int, b: ByteArray, n: Int): Int = (delegate as y1_2).l(i, b, n)

    /**
     * Reports the block size captured in the mode 7 constructor, not the block's current size.
     */
    override fun contentLength(): Long = bits

    override fun peekFullyAllowingEnd(buffer: ByteArray, i: Int, n: Int, j: Boolean): Boolean =
        (delegate as MediaInput).peekFullyAllowingEnd(buffer, i, n, j)

    /**
     * Publishes bits into the AtomicLong held as the StateHolder's value.
     */
    override fun onFailure(exception: Exception) {
        val holder = delegate as StateHolder
        (holder.value as AtomicLong).set(bits)
    }

    override fun peekFully(n: Int, b: ByteArray, i: Int) = (delegate as MediaInput).peekFully(n, b, i)

    override fun getPeekPosition(): Long = (delegate as MediaInput).getPeekPosition() - bits

    override fun read(buffer: ByteArray, i: Int, n: Int): Int = (delegate as MediaInput).read(buffer, i, n)

    override fun readFully(buffer: ByteArray, i: Int, n: Int) = (delegate as MediaInput).readFully(buffer, i, n)

    override fun skipFully(n: Int) = (delegate as MediaInput).skipFully(n)

    /**
     * Passes an OffsetSeekIndex built from this wrapper and c, instead of c itself.
     */
    override fun seekIndex(c: SeekIndex) {
        (delegate as MediaOutput).seekIndex(OffsetSeekIndex(this, c, c))
    }

    override fun toString(): String = when (mode) {
        // Higher words print first, joined by "xx". toBinaryString drops leading zeros, so words
        // are not padded to 64 digits.
        0 -> if (delegate as StreamBitSet? == null) {
            java.lang.Long.toBinaryString(bits)
        } else {
            (delegate as StreamBitSet).toString() + "xx" + java.lang.Long.toBinaryString(bits)
        }
        else -> super.toString()
    }

    override fun peek(i: Int, b: ByteArray, n: Int): Int = (delegate as MediaInput).peek(i, b, n)

    override fun skip(i: Int): Int = (delegate as MediaInput).skip(i)

    override fun endTracks() = (delegate as MediaOutput).endTracks()

    @Throws(IOException::class)
    override fun y(b: ByteArray, i: Int, n: Int, j: Boolean): Boolean = (delegate as y1_2).y(b, i, n, j)

    override fun advancePeek(i: Int) = (delegate as MediaInput).advancePeek(i)

    /**
     * Runs only when zzx on the zzg reached through nk0.a returns false. It then builds a gj_2
     * from bits as the request count, adds one to total_requests in offline_signal_statistics, and
     * passes the count and built value to ml.a0. The method always returns null.
     */
    override fun zza_5(msgs: Any?): Any? {
        val database = msgs as SQLiteDatabase
        if (!((delegate as nk0).a as zzg).zzx()) {
            val requestCount = bits
            val builder = gj_2.P()
            builder.b()
            (builder.b as gj_2).L(requestCount)
            val signal = (builder.e() as gj_2).b()
            database.execSQL("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = 'total_requests'")
            ml.a0(database, requestCount, signal)
        }
        return null
    }

    @Throws(IOException::class)
    override fun zzd(): Int = (delegate as y1_2).zzd()

    @Throws(IOException::class)
    override fun zzf(i: Int) = (delegate as y1_2).zzf(i)

    override fun zzl() = (delegate as y1_2).zzl()

    override fun zzm(): Long = (delegate as y1_2).zzm() - bits

    override fun zzn(): Long = (delegate as y1_2).zzn() - bits

    override fun zzo(): Long = (delegate as y1_2).zzo() - bits

    override fun zzv() = (delegate as z1_2).zzv()

    companion object {
        // Resets the accumulated offset to zero.
        @JvmStatic
        fun reset(d: StreamBitSet) {
            // Only touches this word; in mode 0 the rest of the chain keeps its bits.
            d.bits = 0L
        }
    }
}
