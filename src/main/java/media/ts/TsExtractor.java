/*
 * Parses an MPEG transport stream of 188-byte packets that each begin with sync byte 71. When
 * seeking is set, read first measures the duration from the first and last PCR on pcrPid within
 * 112800 bytes (600 packets) of each end, then publishes a seek map once. Otherwise, and after
 * that, read refills a 9400-byte buffer, finds the next sync byte, decodes the 4-byte header and
 * passes the payload to the TsPayloadReader registered for its PID. PID 0 starts with a
 * TableSectionReader bound to this extractor. A reader's consume call can turn seeking on, which
 * read checks before and after each packet.
 */
package media.ts;

import net.jalvovia.SpreadPage;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.n1_2;
import com.google.android.gms.internal.ads.r1_2;

import pcr.PcrReader;

import java.util.Collections;
import java.util.List;

import parsing.MalformedDataException;

import playback.StateFailureException;

public final class TsExtractor implements extractor.ContainerExtractor {

    /**
     * Bit 1 clear makes init wrap the output together with clock; bit 1 set uses the renderer
     * unchanged.
     */
    public final int flags;
    public final subtitles.AdEvent2 clock;
    public final List timestampAdjusters;
    /**
     * 9400 bytes hold exactly 50 packets of 188 bytes; position is the next unread byte and limit
     * is the end of valid data.
     */
    public final buffers.ByteBufferReader packetBuffer;
    public final SparseBooleanArray seenPids;
    /**
     * Packets on these PIDs are dropped unless seeking is set.
     */
    public final SparseBooleanArray suppressedPids;
    public final SparseArray payloadReaders;
    /**
     * Last 4-bit continuity counter seen per PID, used to drop duplicates and detect gaps.
     */
    public final SparseIntArray continuityCounters;
    /**
     * Carries the duration-scan state: first and last PCR values with their read flags, the scan
     * buffer, the adjuster, durationUs and durationReadDone.
     */
    public final SheetContentEmpty pcrSeeker;
    public final SpreadPage callback;
    public int packetCount;
    /**
     * -1 means no PCR PID is known; the duration scan treats any value of 0 or below as having
     * none.
     */
    public int pcrPid;
    public boolean seeking;
    public boolean seekMapSent;
    /**
     * Set when seeking turns on during a read of an input with known length, so the next read
     * rewinds to offset 0.
     */
    public boolean needsSeekReset;
    public extractor.AdRenderer output;
    /**
     * Created only when a duration was measured; seek passes it nonzero target times and read
     * delegates to it while its d field is set.
     */
    public search.AnalyticsEvent seekReader;

    public TsExtractor(int flags, subtitles.AdEvent2 clock, buffers.TimeOffsetAdjuster timestampAdjuster, SpreadPage callback) {
        this.callback = callback;
        this.flags = flags;
        this.clock = clock;
        timestampAdjusters = Collections.singletonList(timestampAdjuster);
        packetBuffer = new buffers.ByteBufferReader(new byte[9400], 0);
        seenPids = new SparseBooleanArray();
        suppressedPids = new SparseBooleanArray();
        payloadReaders = new SparseArray();
        continuityCounters = new SparseIntArray();
        pcrSeeker = new SheetContentEmpty(1);
        output = extractor.AdRenderer.NONE;
        // -1 means no PCR PID yet.
        pcrPid = -1;
        seenPids.clear();
        payloadReaders.clear();
        SparseArray initialReaders = new SparseArray();
        int i = 0;
        for (int size = initialReaders.size(); i < size; i++) {
            payloadReaders.put(initialReaders.keyAt(i), (TsPayloadReader)initialReaders.valueAt(i));
        }
        // PID 0 always has a TableSectionReader wrapping this extractor, so parsing can begin
        // there.
        payloadReaders.put(0, new TableSectionReader(new app.dispatch4.TaggedWrapper(this)));
    }

    @Override
    public final void init(extractor.AdRenderer adRenderer) {
        if ((flags & 1) == 0) {
            adRenderer = new app.net.source.XandrAdLoadedHandler(adRenderer, clock);
        }
        output = adRenderer;
    }

    @Override
    public final void seek(long seekTimeUs, long currentTimeUs) {
        List timestampAdjusters = this.timestampAdjusters;
        SparseArray payloadReaders = this.payloadReaders;
        int i = 0;
        for (int size = timestampAdjusters.size(); i < size; i++) {
            buffers.TimeOffsetAdjuster timestampAdjuster = (buffers.TimeOffsetAdjuster)timestampAdjusters.get(i);
            boolean timeNotSet = false;
            synchronized (timestampAdjuster) {
                // -9223372036854775807 (Long.MIN_VALUE + 1) is used throughout this class as "no
                // value".
                if (timestampAdjuster.firstSampleTimestampUs == -9223372036854775807L) {
                    timeNotSet = true;
                }
            }
            boolean needsSeek;
            if (timeNotSet) {
                needsSeek = true;
            } else {
                long adjustedTime = timestampAdjuster.getTimestampOffsetUs();
                // Resets only when the offset is known, nonzero and different from the target; for
                // example, offset 5000 with currentTimeUs 0 resets to 0, while offset 0 leaves the
                // adjuster untouched.
                if (adjustedTime != -9223372036854775807L && adjustedTime != 0 && adjustedTime != currentTimeUs) {
                    needsSeek = true;
                } else {
                    needsSeek = false;
                }
            }
            if (needsSeek) {
                timestampAdjuster.reset(currentTimeUs);
            }
        }
        // A seek to time 0 does not notify the seek reader.
        if (currentTimeUs != 0) {
            r1_2 reader = seekReader;
            if (reader != null) {
                reader.c(currentTimeUs);
            }
        }
        // Buffered bytes belong to the old position and are discarded; clearing the counters lets
        // the first packet per PID after the seek pass the continuity check.
        packetBuffer.reset(0);
        continuityCounters.clear();
        for (int i2 = 0; i2 < payloadReaders.size(); i2++) {
            ((TsPayloadReader)payloadReaders.valueAt(i2)).resetState();
        }
    }

    @Override
    public final int read(extractor.ReadableInput input, c2_2 seekPosition) throws MalformedDataException, p8.a_2, playback.DecodeFailureException, playback.OutputFailureException, playback.RendererFailureException, playback.ValidationFailureException, StateFailureException {
        long inputLength = input.getLength();
        if (seeking) {
            // The duration scan is skipped when the input length is unknown (-1), and it stops
            // once pcrSeeker reports it is done.
            if (inputLength == -1 || pcrSeeker.durationReadDone) {
                if (!seekMapSent) {
                    seekMapSent = true;
                    long durationUs = pcrSeeker.durationUs;
                    // With a measured duration the seek map is seekable over the whole input
                    // length using 188-byte packets; without one, an unseekable map is sent.
                    if (durationUs != -9223372036854775807L) {
                        buffers.TimeOffsetAdjuster timestampAdjuster = pcrSeeker.timestampAdjuster;
                        int pcrPid = this.pcrPid;
                        params.AnalyticsParamKeys keys = new params.AnalyticsParamKeys(13);
                        properties.BooleanFlagProperty prop = new properties.BooleanFlagProperty(pcrPid, timestampAdjuster);
                        seekReader = new search.AnalyticsEvent(keys, prop, durationUs, durationUs + 1, 0L, inputLength, 188L, 940);
                        output.seekMap((extractor.AdLifecycle_ut)seekReader.seekMap);
                    } else {
                        output.seekMap(new extractor.UnseekableMap(durationUs));
                    }
                }
                // Rewinds once to the start; if input is not already at 0, the caller must move
                // there before parsing continues.
                if (needsSeekReset) {
                    needsSeekReset = false;
                    seek(0, 0);
                    if (input.getPosition() != 0) {
                        seekPosition.a = 0;
                        return 1;
                    }
                }
                r1_2 seekReader = this.seekReader;
                // When this condition fails, read falls through to normal packet parsing below.
                if (seekReader != null && (n1_2)seekReader.d != null) {
                    return seekReader.a(input, seekPosition);
                }
            } else {
                int pcrPid = this.pcrPid;
                buffers.TimeOffsetAdjuster timestampAdjuster = pcrSeeker.timestampAdjuster;
                buffers.ByteBufferReader startPositionRecord = pcrSeeker.buffer;
                // Without a PCR PID no duration can be measured.
                if (pcrPid <= 0) {
                    pcrSeeker.finishReadDuration(input);
                    return 0;
                }
                // Scan stage one finds the last PCR in the tail of the input.
                if (!pcrSeeker.lastPcrRead) {
                    long inputLength2 = input.getLength();
                    // For example, a 1000000-byte input searches 112800 bytes from offset 887200,
                    // and a 50000-byte input searches all of it from 0.
                    int bytesToSearch = (int)Math.min(112800, inputLength2);
                    long offset = inputLength2 - bytesToSearch;
                    // Asks the caller to jump to the tail and returns; the scan resumes on the
                    // call that finds input at that offset.
                    if (input.getPosition() != offset) {
                        seekPosition.a = offset;
                        return 1;
                    }
                    // Peeks rather than reads, so the input position stays at the start of the
                    // window.
                    startPositionRecord.reset(bytesToSearch);
                    input.resetPeekPosition();
                    input.peekFully(0, startPositionRecord.data, bytesToSearch);
                    long lastPcrValue = -9223372036854775807L;
                    int searchStart = startPositionRecord.position;
                    int searchLimit = startPositionRecord.limit;
                    // Scan backwards for a packet start confirmed by five sync bytes 188 bytes apart.
                    scan:
                    for (int searchPosition = searchLimit - 188; searchPosition >= searchStart; searchPosition--) {
                        byte[] data = startPositionRecord.data;
                        int syncCount = 0;
                        // syncCount counts consecutive sync hits over the nine candidates four
                        // packets either side; any miss or out-of-window position restarts it.
                        // Near the end of the window, offsets +1 to +4 fall outside, so offsets -4
                        // to 0 must all hold 71.
                        for (int packetOffset = -4; packetOffset <= 4; packetOffset++) {
                            int position = packetOffset * 188 + searchPosition;
                            if (position < searchStart || position >= searchLimit || data[position] != 71) {
                                syncCount = 0;
                                continue;
                            }
                            if (++syncCount == 5) {
                                long pcrValue = PcrReader.readPcr(startPositionRecord, searchPosition, pcrPid);
                                if (pcrValue != -9223372036854775807L) {
                                    lastPcrValue = pcrValue;
                                    break scan;
                                }
                                // Five sync hits but no PCR here: the inner loop stops and the
                                // scan moves back one byte.
                                break;
                            }
                        }
                    }
                    // If no PCR was found the value stays "no value", and the next call ends the
                    // scan without a duration.
                    pcrSeeker.lastPcrValue = lastPcrValue;
                    pcrSeeker.lastPcrRead = true;
                    return 0;
                } else if (pcrSeeker.lastPcrValue == -9223372036854775807L) {
                    pcrSeeker.finishReadDuration(input);
                    return 0;
                } else {
                    // Scan stage two finds the first PCR from offset 0; it checks single 71 bytes
                    // going forward, without the five-packet confirmation.
                    if (!pcrSeeker.firstPcrRead) {
                        int bytesToSearch = (int)Math.min(112800, input.getLength());
                        if (input.getPosition() != 0) {
                            seekPosition.a = 0;
                            return 1;
                        }
                        startPositionRecord.reset(bytesToSearch);
                        input.resetPeekPosition();
                        input.peekFully(0, startPositionRecord.data, bytesToSearch);
                        long pcrValue = -9223372036854775807L;
                        int searchPosition = startPositionRecord.position;
                        int searchLimit = startPositionRecord.limit;
                        for (; searchPosition < searchLimit; searchPosition++) {
                            if (startPositionRecord.data[searchPosition] == 71) {
                                long readValue = PcrReader.readPcr(startPositionRecord, searchPosition, pcrPid);
                                if (readValue != -9223372036854775807L) {
                                    pcrValue = readValue;
                                    break;
                                }
                            }
                        }
                        pcrSeeker.firstPcrValue = pcrValue;
                        pcrSeeker.firstPcrRead = true;
                        return 0;
                    }
                    long firstPcrValue = pcrSeeker.firstPcrValue;
                    if (firstPcrValue == -9223372036854775807L) {
                        pcrSeeker.finishReadDuration(input);
                        return 0;
                    }
                    // The first PCR goes through adjustStartTimestamp before the last PCR is
                    // converted. For example, if the first adjusts to 1000000 us and the last to
                    // 61000000 us, durationUs is 60000000.
                    long startUs = timestampAdjuster.adjustStartTimestamp(firstPcrValue);
                    pcrSeeker.durationUs = timestampAdjuster.adjustTimestamp(pcrSeeker.lastPcrValue) - startUs;
                    pcrSeeker.finishReadDuration(input);
                    return 0;
                }
            }
        }

        byte[] buffer = this.packetBuffer.data;
        // When less than one packet of space is left after position, the unread tail is moved to
        // the front; for example, position 9300 and limit 9400 move 100 bytes to offsets 0 to 99.
        if (9400 - this.packetBuffer.position < 188) {
            int remaining = this.packetBuffer.bytesLeft();
            if (remaining > 0) {
                System.arraycopy(buffer, this.packetBuffer.position, buffer, 0, remaining);
            }
            this.packetBuffer.resetWith(remaining, buffer);
        }
        // Reads only into the free space after limit until at least one whole packet is buffered.
        while (this.packetBuffer.bytesLeft() < 188) {
            int limit = this.packetBuffer.limit;
            int result = input.read(buffer, limit, 9400 - limit);
            if (result == -1) {
                // At end of input, each PES reader in state 3 with payloadSize -1 gets an empty
                // buffer with flags 1 before -1 is returned.
                for (int i7 = 0; i7 < this.payloadReaders.size(); i7++) {
                    TsPayloadReader streamReader = (TsPayloadReader)this.payloadReaders.valueAt(i7);
                    if (streamReader instanceof ElementaryStreamReader) {
                        ElementaryStreamReader pesReader = (ElementaryStreamReader)streamReader;
                        if (pesReader.state == 3 && pesReader.payloadSize == -1) {
                            pesReader.consume(1, new buffers.ByteBufferReader());
                        }
                    }
                }
                return -1;
            }
            this.packetBuffer.setLimit(limit + result);
        }
        int syncPosition = this.packetBuffer.position;
        int limit = this.packetBuffer.limit;
        byte[] data = this.packetBuffer.data;
        // Bytes before the next sync byte are skipped as garbage.
        while (syncPosition < limit && data[syncPosition] != 71) {
            syncPosition++;
        }
        this.packetBuffer.setPosition(syncPosition);
        int packetEnd = syncPosition + 188;
        int packetLimit = this.packetBuffer.limit;
        // A partial packet stays buffered and is completed on the next call after compaction and
        // refill.
        if (packetEnd > packetLimit) {
            return 0;
        }
        // The header packs 32 bits. For example, 0x47010015 has no error bit (0x800000), no
        // unit-start bit (0x400000), PID (0x010015 & 0x1FFF00) >> 8 = 256, no adaptation field
        // (bit 32), payload present (bit 16) and continuity counter 5.
        int header = (this.packetBuffer.readUnsignedByte() << 24) | this.packetBuffer.readUnsignedInt24();
        if ((0x800000 & header) != 0) {
            this.packetBuffer.setPosition(packetEnd);
            return 0;
        }
        int payloadUnitStartIndicator = (0x400000 & header) != 0 ? 1 : 0;
        int pid = (0x1FFF00 & header) >> 8;
        int adaptationFieldExists = (header & 32) != 0 ? 1 : 0;
        // Packets without a payload, or on a PID with no reader, are skipped before the continuity
        // counter is updated.
        TsPayloadReader payloadReader = (header & 16) != 0 ? (TsPayloadReader)this.payloadReaders.get(pid) : null;
        if (payloadReader == null) {
            this.packetBuffer.setPosition(packetEnd);
            return 0;
        }
        int cc = header & 15;
        // The default of cc - 1 makes an unseen PID's first packet count as continuous. A repeated
        // counter marks a duplicate, which is dropped. The counter wraps, so 15 followed by 0 is
        // continuous.
        int lastCc = this.continuityCounters.get(pid, cc - 1);
        this.continuityCounters.put(pid, cc);
        if (lastCc == cc) {
            this.packetBuffer.setPosition(packetEnd);
            return 0;
        }
        // On a gap the reader is reset, but the current packet is still consumed.
        if (cc != ((lastCc + 1) & 15)) {
            payloadReader.resetState();
        }
        if (adaptationFieldExists != 0) {
            int adaptationFieldLength = this.packetBuffer.readUnsignedByte();
            // The byte after the length holds the adaptation flags; its 0x40 bit (random access)
            // adds 2 to packetFlags. Skipping length - 1 accounts for that flags byte already
            // read.
            payloadUnitStartIndicator |= (this.packetBuffer.readUnsignedByte() & 0x40) != 0 ? 2 : 0;
            this.packetBuffer.skipBytes(adaptationFieldLength - 1);
        }
        boolean wasSeeking = this.seeking;
        if (wasSeeking || !this.suppressedPids.get(pid, false)) {
            // Narrowing the limit keeps the reader inside this packet; the old limit is restored
            // afterwards so buffered later packets stay readable.
            this.packetBuffer.setLimit(packetEnd);
            payloadReader.consume(payloadUnitStartIndicator, this.packetBuffer);
            this.packetBuffer.setLimit(packetLimit);
        }
        // seeking was switched on by the reader during this packet.
        if (!wasSeeking && this.seeking && inputLength != -1) {
            this.needsSeekReset = true;
        }
        this.packetBuffer.setPosition(packetEnd);
        return 0;
    }

    @Override
    public final boolean sniff(extractor.ReadableInput input) {
        // Peeks 940 bytes, five packets, into the packet buffer without consuming them.
        byte[] buffer = this.packetBuffer.data;
        extractor.OfferDetailsRequest gwRequest = (extractor.OfferDetailsRequest)input;
        gwRequest.peekBytes(buffer, 0, 940, false);
        // Tries each start offset in the first packet; the offset passes only if all five bytes
        // 188 apart are 71. For example, offset 3 passes when bytes 3, 191, 379, 567 and 755 are
        // 71, and those 3 bytes are then skipped.
        for (int i2 = 0; i2 < 188; i2 += 1) {
            int i3 = 0;
            while (i3 < 5) {
                if (buffer[(i3 * 188) + i2] != 71) {
                    i3 = -1;
                    break;
                } else {
                    i3 += 1;
                }
            }
            if (i3 != -1) {
                gwRequest.skipBytes(i2);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void release() {
    }
}
