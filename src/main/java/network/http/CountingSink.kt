/*
 * Forwards each write to the delegate and adds its byteCount to a running total; flush and close
 * do nothing.
 */
package network.http

import s70.h_2
import okio.Buffer
import s70.o0_2
import s70.t0_2

class CountingSink : o0_2 {

    @JvmField
    val delegate: h_2
    @JvmField
    var byteCount: Long = 0


    constructor(
        delegate: h_2
    ) {
        this.delegate = delegate
    }


    override fun H(source: Buffer, byteCount: Long) {
        delegate.H(source, byteCount)
        // Counted after the delegate call, so a write that throws adds nothing.
        this.byteCount += byteCount
    }


    override fun flush() {}


    override fun close() {}


    override fun e(): t0_2 {
        return t0_2.d
    }
}
