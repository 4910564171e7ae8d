/*
 * Exposes a ByteBuffer as a readable source. The constructor takes a slice, so reads start at the
 * buffer's position at construction and use the slice's own position and limit. Each R call offers
 * the sink at most the requested byte count and returns -1 once the position reaches the end of
 * the data.
 */
package app.imageloader;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import s70.q0_2;
import s70.t0_2;

public final class ByteBufferSource implements q0_2 {
    public final ByteBuffer buffer;
    public final int limit;

    public ByteBufferSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer.slice();
        // The slice starts at position 0 with capacity equal to the bytes that remained, so limit
        // marks the end of the readable data.
        this.limit = this.buffer.capacity();
    }

    @Override
    public final void close() {
    }

    @Override
    public final t0_2 e() {
        return t0_2.d;
    }

    @Override
    public final long R(s70.k_2 sink, long j) {
        ByteBuffer byteBuffer = this.buffer;
        int position = byteBuffer.position();
        int limit = this.limit;
        if (position == limit) {
            return -1L;
        }
        int end = (int) (byteBuffer.position() + j);
        ((Buffer) byteBuffer).limit(end <= limit ? end : limit);
        return sink.write(byteBuffer);
    }
}
