// Kept out of the build (see README): the parts of the merged class b_2 (b_2.kt) that do not compile, moved here
// unchanged. The kinds that are no Koin module (0, 11, 14, 21, 22, 24: a library copy, the greenfield module body that
// greenfieldRepositoryModule holds, and lambdas over names that exist nowhere), and the Koin declarations whose classes
// are kept out or exist nowhere (with the real class each stands for, koin.md).
package com.fasterxml.jackson.module.kotlin

import app.callbacks2.DarkModeHolder as ShareAction
import app.shoppinglist.ShoppingListViewModel2 as PrivacyViewModel
import app.category.RetailersViewModel as ProfileEditViewModel
import app.folder4.FolderDetailViewModel as FlyerListViewModel
import app.dnr.DnrViewModel as OffersViewModel
import app.build.BuildEnvironment as SettingsStore
import app.di.ModuleDefinitions as ServiceFactories
import app.di2.DependencyFactory as DataFactories
import app.di2.ModuleFactories as CoreFactories
import app.di2.ViewModelFactory as FeatureFactories
import binding.DefinitionBinding
import com.fasterxml.jackson.databind.JsonNode
import definition.Definition
import definition.DefinitionHandle
import org.koin.core.definition.Kind
import details.DetailsEvent
import feeds.FeedItem
import instance.FactoryProvider
import instance.SingletonProvider
import org.koin.core.module.Module
import nl.alroren.androidapp.navigation.MainNavScreenKt
import nl.alroren.data.greenfield.di.GreenfieldRepositoryModuleKt
import registry.ScopeRoot
import routing.RouteEntry

/** The kinds of b_2.invoke that are no Koin module. */
internal fun b_2.otherKinds(p1: Any?): Any? = when (kind) {
    // p1 must be a JsonNode. Whatever the call returns is passed back unchanged.
    0 -> RegexDeserializer.a(p1 as JsonNode)
    // The argument must be a Module. Whatever declareRepositories returns is passed back as
    // the result.
    11 -> GreenfieldRepositoryModuleKt.declareRepositories(p1 as Module)
    14 -> {
        // Only the cast runs here. A non-DetailsEvent argument throws, and anything else
        // returns Unit without touching the event.
        p1 as DetailsEvent
        Unit
    }

    // p1 must be a RouteEntry. The result of MainNavScreenKt is returned as is.
    21 -> MainNavScreenKt.selectedRouteOf(p1 as RouteEntry)
    22 -> MainNavScreenKt.visibleRouteOf(p1 as RouteEntry)
    // This returns the same object, only narrowed to FeedItem. A value of another type throws
    // instead of passing through.
    24 -> p1 as FeedItem
    else -> null
}

/** The declarations of b_2 registerModules (kind 7) whose classes are kept out or exist nowhere. */
internal fun registerModulesOut(module: Module) {
    val rootQualifier = ScopeRoot.rootQualifier
    module.declare(SingletonProvider(Definition(rootQualifier, SettingsStore::class, ServiceFactories(19, 0.toByte()), Kind.Singleton, emptyList())))
    FactoryProvider(Definition(rootQualifier, ShareAction::class, CoreFactories(3), Kind.Factory, emptyList())).also {
        module.declare(it)
        DefinitionHandle(module, it)
    }
}

/** The declarations of b_2 kind 6 whose classes are kept out or exist nowhere. */
internal fun kind6Out(module: Module) {
    val rootQualifier = ScopeRoot.rootQualifier
    FactoryProvider(Definition(rootQualifier, PrivacyViewModel::class, DataFactories(13), Kind.Factory, emptyList())).also {
        module.declare(it)
        DefinitionHandle(module, it)
    }
    FactoryProvider(Definition(rootQualifier, ProfileEditViewModel::class, DataFactories(19), Kind.Factory, emptyList())).also {
        module.declare(it)
        DefinitionHandle(module, it)
    }
    FactoryProvider(Definition(rootQualifier, FlyerListViewModel::class, FeatureFactories(0), Kind.Factory, emptyList())).also {
        module.declare(it)
        DefinitionHandle(module, it)
    }
    FactoryProvider(Definition(rootQualifier, OffersViewModel::class, FeatureFactories(14), Kind.Factory, emptyList())).also {
        module.declare(it)
        DefinitionHandle(module, it)
    }
}
