/*
 * A checked exception whose message is the given text, then a space, then the format's string
 * form.
 */
package media.audio;

public final class UnhandledAudioFormatException extends Exception {

    public UnhandledAudioFormatException(String message, AudioFormat2 audioFormat) {
        super(message + " " + audioFormat);
    }

    public UnhandledAudioFormatException(AudioFormat2 audioFormat) {
        this("Unhandled input format:", audioFormat);
    }
}
