// Stands for Koin's instance factories under inject.instance: SingletonFactory is SingleInstanceFactory.
package inject.instance

typealias SingletonFactory = org.koin.core.instance.SingleInstanceFactory<Any?>
