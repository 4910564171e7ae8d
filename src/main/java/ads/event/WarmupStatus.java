/*
 * Maps a numeric warmup stage to a fixed status text, chosen once in the constructor and returned
 * as the message.
 */
package ads.event;

public final class WarmupStatus extends TimestampedMessage {
    public final String message;
    public final int stage;

    public WarmupStatus(int i) {
        this.stage = i;
        // Stages 1 through 5 each pick their own text, and any other value, including 0 or a
        // negative, falls through to the finished text. For example, stage 4 gives "SDK is
        // initialising".
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            this.message = "Header Bidding warmup finished";
                        } else {
                            this.message = "SDK is initialised";
                        }
                    } else {
                        this.message = "SDK is initialising";
                    }
                } else {
                    this.message = "Config is loading";
                }
            } else {
                this.message = "Config is loaded";
            }
        } else {
            this.message = "Header Bidding warmup started";
        }
    }

    @Override // ads.event.TimestampedMessage
    public final String getMessage() {
        return this.message;
    }
}
