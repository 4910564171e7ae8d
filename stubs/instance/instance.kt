// Stands for Koin's instance factories: FactoryInstance = FactoryInstanceFactory, SingleInstanceFactory.
package instance

typealias FactoryInstance = org.koin.core.instance.FactoryInstanceFactory<Any?>
typealias SingleInstanceFactory = org.koin.core.instance.SingleInstanceFactory<Any?>

// The same factories as the merged Koin definitions name them: FactoryProvider, SingletonProvider.
typealias FactoryProvider = org.koin.core.instance.FactoryInstanceFactory<Any?>
typealias SingletonProvider = org.koin.core.instance.SingleInstanceFactory<Any?>
