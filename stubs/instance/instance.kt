// Stands for Koin's instance factories: FactoryInstance = FactoryInstanceFactory, SingleInstanceFactory.
package instance

typealias FactoryInstance = org.koin.core.instance.FactoryInstanceFactory<Any?>
typealias SingleInstanceFactory = org.koin.core.instance.SingleInstanceFactory<Any?>
