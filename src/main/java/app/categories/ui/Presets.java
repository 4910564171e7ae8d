/*
 * Holds three ComposableLambda instances, created once when the class loads, each wrapping a
 * ComposeLambdaSwitch built with a different case value: 24, 25 or 26.
 */
package app.categories.ui;

import app.compose.ComposeLambdaSwitch;

import lambdas.ComposableLambda;

public abstract class Presets {
    public static final ComposableLambda presetFirst = new ComposableLambda(-1658703620, new ComposeLambdaSwitch(24), false);
    public static final ComposableLambda presetSecond = new ComposableLambda(-357675900, new ComposeLambdaSwitch(25), false);
    public static final ComposableLambda presetThird = new ComposableLambda(1528881893, new ComposeLambdaSwitch(26), false);
}
