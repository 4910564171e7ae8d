/*
 * Holds one Koin module, built at class load, that AppModules places at index 7.
 */
package app.di2;

import app.ui2.DefinitionBuilder;

import org.koin.core.module.Module;

public abstract class MiscModule {
    public static final Module module = DefinitionBuilder.wrap(new com.fasterxml.jackson.module.kotlin.b_2(10));
}
