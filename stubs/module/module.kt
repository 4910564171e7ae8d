// Stands for Koin's Module, which the merged code names module.ModuleBuilder.
package module

typealias ModuleBuilder = org.koin.core.module.Module
