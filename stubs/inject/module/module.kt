// Stands for Koin's Module under inject.module: InjectionModule is org.koin.core.module.Module.
package inject.module

typealias InjectionModule = org.koin.core.module.Module
