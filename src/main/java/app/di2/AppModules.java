/*
 * Builds, once at class initialization, the read-only list of twelve Koin modules held in
 * allModules. Six of them come from DefinitionBuilder.wrap over b_2 instances numbered 4 to 9. The
 * others come from the network, greenfield repository, events, app, navigation and misc module
 * holders.
 */
package app.di2;

import app.events.di.EventsModule;

import app.ui2.DefinitionBuilder;

import org.koin.core.module.Module;

import java.util.List;

import kotlin.collections.CollectionsKt;

import nl.alroren.api.di.NetworkModuleKt;
import nl.alroren.data.greenfield.di.GreenfieldRepositoryModuleKt;
import nl.alroren.navigation.di.NavigationModuleKt;

public abstract class AppModules {
    public static final List allModules;

    static {
        // The array size must match the twelve slots filled below; any slot left unfilled would go
        // into the list as null.
        Module[] moduleArray = new Module[12];
        moduleArray[0] = DefinitionBuilder.wrap(new com.fasterxml.jackson.module.kotlin.b_2(4));
        // Creation order and list position differ here: the module built from code 5 is created
        // second but placed last, at index 11.
        Module comscoreModule = DefinitionBuilder.wrap(new com.fasterxml.jackson.module.kotlin.b_2(5));
        moduleArray[1] = DefinitionBuilder.wrap(new com.fasterxml.jackson.module.kotlin.b_2(6));
        Module snowplowAndOneSignalModule = DefinitionBuilder.wrap(new com.fasterxml.jackson.module.kotlin.b_2(7));
        Module analyticsModule = DefinitionBuilder.wrap(new com.fasterxml.jackson.module.kotlin.b_2(8));
        Module fingerprintStore = DefinitionBuilder.wrap(new com.fasterxml.jackson.module.kotlin.b_2(9));
        moduleArray[2] = NetworkModuleKt.getNetworkModule();
        moduleArray[3] = GreenfieldRepositoryModuleKt.getGreenfieldRepositoryModule();
        moduleArray[4] = EventsModule.module;
        moduleArray[5] = AppModule.module;
        moduleArray[6] = NavigationModuleKt.getNavigationModule();
        moduleArray[7] = MiscModule.module;
        moduleArray[8] = snowplowAndOneSignalModule;
        moduleArray[9] = analyticsModule;
        moduleArray[10] = fingerprintStore;
        moduleArray[11] = comscoreModule;
        // listOf keeps array order, so module order in allModules is exactly the index order set
        // above.
        allModules = CollectionsKt.listOf(moduleArray);
    }
}
