/*
 * Immutable copy of a startup message from the config response, with the version number converted
 * to an int.
 */
package nl.galrelor.data;

import nl.galrelor.api.ConsumerApiClient;

public class StartupMessage {
    public final String title;
    public final String message;
    public final String primaryButtonLabel;
    public final String primaryButtonLink;
    public final int versionNumber;
    public final String secondaryButtonLabel;
    public final boolean blocking;

    public StartupMessage(ConsumerApiClient.ConfigResponse.Config.StartupMessages.StartupMessage startupMessage) {
        this.title = startupMessage.title;
        this.message = startupMessage.message;
        this.primaryButtonLabel = startupMessage.primaryButtonLabel;
        this.primaryButtonLink = startupMessage.primaryButtonLink;
        // Throws NumberFormatException when the version is null or not a whole number, so the
        // whole message fails to build.
        this.versionNumber = Integer.parseInt(startupMessage.versionNumber);
        this.secondaryButtonLabel = startupMessage.secondaryButtonLabel;
        this.blocking = startupMessage.blocking;
    }

    /**
     * Static factory equivalent to the constructor, usable as a method reference.
     */
    public static StartupMessage from(ConsumerApiClient.ConfigResponse.Config.StartupMessages.StartupMessage startupMessage) {
        return new StartupMessage(startupMessage);
    }
}
