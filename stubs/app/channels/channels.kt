// Stands for kotlinx.coroutines channels under app.channels: OverflowPolicy is BufferOverflow.
package app.channels

typealias OverflowPolicy = kotlinx.coroutines.channels.BufferOverflow
