// Stands for Koin's Module, which the merged code names module.ModuleBuilder.
package module

typealias ModuleBuilder = org.koin.core.module.Module

// Koin's Module, named module.DiModule by the merged Koin definitions (com/fasterxml/jackson/module/kotlin/b_2).
typealias DiModule = org.koin.core.module.Module
