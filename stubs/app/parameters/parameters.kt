// Stand-in: app.parameters.InjectionParameters is Koin's ParametersHolder.
package app.parameters

typealias InjectionParameters = org.koin.core.parameter.ParametersHolder
