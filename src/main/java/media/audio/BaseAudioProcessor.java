/*
 * Base class for audio stages. Subclasses supply onConfigure and optional hooks, while this class
 * keeps the formats, the end-of-stream state and the output buffers. configure decides whether the
 * stage is active from what onConfigure returns, and getOutput hands each output over once. flush
 * and reset clear state and then call their hooks.
 */
package media.audio;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements AudioProcessor {

    public boolean inputEnded;
    public ByteBuffer outputBuffer;
    public ByteBuffer buffer;

    public AudioFormat2 inputFormat;
    public AudioFormat2 pendingInputFormat;
    public AudioFormat2 outputFormat;
    public AudioFormat2 pendingOutputFormat;
    public BaseAudioProcessor() {
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.buffer = AudioProcessor.EMPTY_BUFFER;

        AudioFormat2 audioFormat = AudioFormat2.NOT_SET;
        this.inputFormat = audioFormat;
        this.pendingInputFormat = audioFormat;
        this.pendingOutputFormat = audioFormat;

        outputFormat = audioFormat;
    }

    public abstract AudioFormat2 onConfigure(AudioFormat2 inputAudioFormat) throws UnhandledAudioFormatException;

    @Override
    public boolean isActive() {
        // Active exactly when the last onConfigure result was something other than NOT_SET.
        return this.outputFormat != AudioFormat2.NOT_SET;
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.outputBuffer;
        // Each output is handed over once; a second call returns EMPTY_BUFFER, which isEnded
        // checks by identity.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final AudioFormat2 configure(AudioFormat2 audioFormat) throws UnhandledAudioFormatException {

            // inputFormat is set before onConfigure runs. If onConfigure throws, the new input
            // format is kept while outputFormat keeps its previous value.
            this.inputFormat = audioFormat;
            this.outputFormat = onConfigure(audioFormat);
            return isActive() ? outputFormat : AudioFormat2.NOT_SET;
    }

    public void onQueueEndOfStream() {
    }

    @Override
    public final void queueEndOfStream() {
        this.inputEnded = true;
        onQueueEndOfStream();
    }

    @Override
    public boolean isEnded() {
        // Checked by identity: the stage has ended only after end of stream was queued and
        // getOutput has taken the last output.
        return this.inputEnded && this.outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }


    @Override
    public final void flush() {
            outputBuffer = AudioProcessor.EMPTY_BUFFER;
            inputEnded = false;
            // Flush keeps the configured formats by copying them into the pending ones; only reset
            // drops them.
            pendingInputFormat = inputFormat;
            pendingOutputFormat = outputFormat;
            onFlush();
    }

    public void onFlush() {
    }

    public void onReset() {
    }

    public final ByteBuffer replaceOutputBuffer(int size) {
        // The scratch buffer is reused when it is big enough. With capacity 4096 and size 1024 it
        // is cleared and reused, and its limit stays at 4096. With size 8192, a new direct
        // native-order buffer of 8192 is allocated.
        if (this.buffer.capacity() < size) {
            this.buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.buffer).clear();
        }
        ByteBuffer byteBuffer = this.buffer;
        this.outputBuffer = byteBuffer;
        return byteBuffer;
    }

    @Override
    public final void reset() {

        // flush clears the output and end-of-stream state and calls onFlush; after that, the
        // formats and scratch buffer are dropped.
        flush();
        this.buffer = AudioProcessor.EMPTY_BUFFER;
        AudioFormat2 notSet = AudioFormat2.NOT_SET;
        this.inputFormat = notSet;
        this.outputFormat = notSet;
        this.pendingInputFormat = notSet;
        this.pendingOutputFormat = notSet;
        onReset();
    }
}
