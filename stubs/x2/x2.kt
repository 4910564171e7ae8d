// Stand-in for the minified package x2 (Compose runtime). d_2 has the shape of BroadcastFrameClock's
// private FrameAwaiter: b is the frame callback, a the continuation it resumes.
package x2

import kotlin.coroutines.Continuation

class d_2<R>(@JvmField var b: ((Long) -> R)?, @JvmField var a: Continuation<R>?)
