// Stands for Koin's KoinApplication under inject.app: InjectionApplication.
package inject.app

typealias InjectionApplication = org.koin.core.KoinApplication
