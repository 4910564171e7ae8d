/*
 * Supplies a Display, plus a PointerOffset and a long value for each ScreenEvent.
 */
package app.compose.state;

import app.display.Display;

import app.ui3.ScreenEvent;

import app.geometry.PointerOffset;

public interface StateHost {
    Display getDisplay();

    PointerOffset getTextStyle(ScreenEvent event);

    long measureWidth(ScreenEvent event);
}
