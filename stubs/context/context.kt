// Stands for kotlinx.coroutines context elements: context.JobElement = Job,
// context.DispatchElement = CoroutineDispatcher.
package context

typealias JobElement = kotlinx.coroutines.Job
typealias DispatchElement = kotlinx.coroutines.CoroutineDispatcher
