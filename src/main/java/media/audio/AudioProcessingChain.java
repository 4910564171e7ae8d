/*
 * Runs audio through an ordered series of processors, and flushProcessors must run first. It
 * flushes every processor, keeps those that report active afterwards, and sizes outputBuffers to
 * hold one pending output per kept processor. processInput then pumps data stage by stage: each
 * stage reads the previous stage's output and the first stage reads the caller's buffer. Pumping
 * stops when a full pass makes no progress. Two chains are equal when they hold the same processor
 * instances in the same order.
 */
package media.audio;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import common.ImageUtils;

public final class AudioProcessingChain {
    public final ImageUtils audioProcessors;
    /**
     * The processors from audioProcessors that were active at the last flush, in order; index i
     * here matches outputBuffers[i].
     */
    public final ArrayList activeProcessors;

    public boolean inputEnded;
    public ByteBuffer[] outputBuffers;


    public AudioProcessingChain(ImageUtils audioProcessors) {
        this.audioProcessors = audioProcessors;
        this.activeProcessors = new ArrayList<>();
        this.outputBuffers = new ByteBuffer[0];
        AudioFormat2 inputAudioFormat = AudioFormat2.NOT_SET;
        this.inputEnded = false;
    }

    public final void flushProcessors() {
        ArrayList activeProcessors = this.activeProcessors;
        activeProcessors.clear();
        this.inputEnded = false;
        int i = 0;
        while (true) {
            ImageUtils imageUtils = this.audioProcessors;
            if (i < imageUtils.size()) {
                AudioProcessor audioProcessor = (AudioProcessor) imageUtils.get(i);
                audioProcessor.flush();
                if (audioProcessor.isActive()) {
                    activeProcessors.add(audioProcessor);
                }
                i++;
            } else {
                this.outputBuffers = new ByteBuffer[activeProcessors.size()];
                // Records each active stage's current output, so later passes can tell whether
                // unread data remains.
                for (int i2 = 0; i2 <= getLastIndex(); i2++) {
                    this.outputBuffers[i2] = ((AudioProcessor) activeProcessors.get(i2)).getOutput();
                }
                return;
            }
        }
    }

    /**
     * Returns -1 when no processor is active, so the loops in flushProcessors and processInput run
     * zero times.
     */
    public final int getLastIndex() {
        return this.outputBuffers.length - 1;
    }

    /**
     * Ended only when input has ended, the last stage reports ended, and that stage's pending
     * output has been fully read.
     */
    public final boolean isEnded() {
        return this.inputEnded
                && ((AudioProcessor) this.activeProcessors.get(getLastIndex())).isEnded()
                && !this.outputBuffers[getLastIndex()].hasRemaining();

    }

    public final boolean hasActiveProcessors() {
        return !this.activeProcessors.isEmpty();
    }

    public final void processInput(ByteBuffer inputBuffer) {
        ByteBuffer byteBuffer;
        boolean progressed = true;
        // Whole passes repeat while any stage consumed input or produced output, so data can move
        // through every stage within one call.
        while (progressed) {
            progressed = false;
            int index = 0;
            while (index <= getLastIndex()) {
                // Only stages whose last output has been fully drained are fed. A stage with
                // unread output waits until the next stage consumes it.
                if (!this.outputBuffers[index].hasRemaining()) {
                    ArrayList arrayList = this.activeProcessors;
                    AudioProcessor audioProcessor = (AudioProcessor) arrayList.get(index);
                    if (!audioProcessor.isEnded()) {
                        if (index > 0) {
                            byteBuffer = this.outputBuffers[index - 1];
                        } else if (inputBuffer.hasRemaining()) {
                            byteBuffer = inputBuffer;
                        } else {
                            // Once the caller's buffer is exhausted, the first stage is still
                            // queued, using the shared empty buffer.
                            byteBuffer = AudioProcessor.EMPTY_BUFFER;
                        }
                        long remaining = byteBuffer.remaining();
                        audioProcessor.queueInput(byteBuffer);
                        this.outputBuffers[index] = audioProcessor.getOutput();
                        boolean changed;
                        // Progress means bytes were consumed or output was produced. For example,
                        // 100 bytes remaining before and 40 after counts as 60 consumed; 0
                        // consumed with an empty output counts as no progress.
                        if (remaining - byteBuffer.remaining() <= 0 && !this.outputBuffers[index].hasRemaining()) {
                            changed = false;
                        } else {
                            changed = true;
                        }
                        progressed |= changed;
                    } else if (!this.outputBuffers[index].hasRemaining() && index < getLastIndex()) {
                        ((AudioProcessor) arrayList.get(index + 1)).queueEndOfStream();
                    }
                }
                index++;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioProcessingChain)) {
            return false;
        }
        AudioProcessingChain other = (AudioProcessingChain) obj;
        ImageUtils audioProcessingPipeline2 = other.audioProcessors;
        ImageUtils audioProcessingPipeline = this.audioProcessors;
        if (audioProcessingPipeline.size() != audioProcessingPipeline2.size()) {
            return false;
        }
        for (int i = 0; i < audioProcessingPipeline.size(); i++) {
            // Compares by reference, so chains holding equal but distinct processors are unequal.
            if (audioProcessingPipeline.get(i) != audioProcessingPipeline2.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.audioProcessors.hashCode();
    }
}
