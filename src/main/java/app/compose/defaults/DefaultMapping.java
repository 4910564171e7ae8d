/*
 * Holds one shared StateMapper, built from a_2(18) when the class loads.
 */
package app.compose.defaults;

import com.fasterxml.jackson.module.kotlin.a_2;

import snapshot.StateMapper;

public abstract class DefaultMapping {
    public static final StateMapper defaultMapper = new StateMapper(new a_2(18));
}
