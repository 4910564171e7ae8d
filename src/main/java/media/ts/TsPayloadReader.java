package media.ts;

import com.google.android.gms.internal.ads.i9_2;

import parsing.MalformedDataException;

/**
 * Receives the payloads for one PID. TsExtractor sets flag 1 for payload unit start and flag 2 for
 * random access.
 */
public interface TsPayloadReader {

    /**
     * Resets the reader's parsing state.
     */
    void resetState();

    /**
     * Initializes the payload reader to receive samples.
     *
     * @param timestampAdjuster Timestamp adjuster used for sample timestamps.
     * @param extractorOutput   The extractor output.
     * @param generator         A track id generator for the tracks exposed by this reader.
     */
    void createTracks(
            buffers.TimeOffsetAdjuster timestampAdjuster, extractor.AdRenderer extractorOutput, i9_2 generator);

    /**
     * Consumes the payload of a TS packet.
     *
     * @param packetFlags Bit flags for use when parsing the packet payload.
     * @param data        The TS packet payload to consume.
     * @throws MalformedDataException If the payload could not be parsed.
     */
    void consume(int packetFlags, buffers.ByteBufferReader data) throws MalformedDataException;
}
