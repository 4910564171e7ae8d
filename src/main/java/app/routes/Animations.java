/*
 * Builds two ComposableLambda singletons at class load, each wrapping its own DestinationContent,
 * and exposes them as fadeIn and fadeOut; all arguments are fixed literals.
 */
package app.routes;

import app.navigation.screens.DestinationContent;
import compose.ComposableLambda;

public abstract class Animations {
    public static final ComposableLambda fadeIn;
    public static final ComposableLambda fadeOut;

    static {
        DestinationContent fadeInContent = new DestinationContent(7);
        fadeIn = new ComposableLambda(1220766969, fadeInContent, false);
        DestinationContent fadeOutContent = new DestinationContent(8);
        fadeOut = new ComposableLambda(-559116865, fadeOutContent, false);
    }
}
