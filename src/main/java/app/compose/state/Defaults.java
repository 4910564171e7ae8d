/*
 * Two separate locals, each created by localOf from its own a_2(17) instance.
 */
package app.compose.state;

import snapshot.DefaultLocal;
import snapshot.ComposeUpdater;

import com.fasterxml.jackson.module.kotlin.a_2;

public abstract class Defaults {
    public static final DefaultLocal defaultEnter = ComposeUpdater.localOf(new a_2(17));
    public static final DefaultLocal defaultExit = ComposeUpdater.localOf(new a_2(17));
}
