// Stand-in for the package compose.ime: the shapes of Compose foundation's internal text-input session.
package compose.ime

// Shapes of Compose foundation's internal text-input session, as OfferListBuilder's text-field focus
// body (an R8-merged library lambda) names them: i0_2 holds the input service (a, whose h starts input)
// and the current session (b); n0_2 is a session of (cache, service); h0_2, q_2 and y_2 are the values it
// hands on. Nothing in the build constructs them.
abstract class h0_2
abstract class q_2
abstract class y_2
abstract class InputService { abstract fun h(a: Any?, b: Any?, onUpdate: Any?, onImeAction: Any?) }
abstract class i0_2 {
    abstract val a: InputService
    abstract val b: java.util.concurrent.atomic.AtomicReference<Any?>
}
class n0_2(val cache: i0_2, val service: InputService)
