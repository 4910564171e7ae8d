package app.drm;

import java.io.IOException;

/**
 * An {@link IOException} that carries an error code.
 *
 * <p>Use {@link #errorCode} to report a more specific error code for this type of failure.
 */
public final class ErrorCodeException extends IOException {

    /** The specific error code. */
    public final int errorCode;

    /** Creates a new instance. */
    public ErrorCodeException(int errorCode, Throwable cause) {
        // IOException(Throwable) derives the message from the cause; errorCode is independent of
        // it.
        super(cause);
        this.errorCode = errorCode;
    }
}
