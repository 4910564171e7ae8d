/*
 * Holds one Koin module, built once by UiModules.create.
 */
package app.di2;

import org.koin.core.module.Module;
import app.ui2.UiModules;

public abstract class AppModule {
    public final static Module module = UiModules.create(new com.fasterxml.jackson.module.kotlin.b_2(3));
    
}
