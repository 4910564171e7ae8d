// Stand-in: JobRequest is a click callback and JobHandler the accessibility action that runs it and
// reports it handled.
package jobs

typealias JobRequest = () -> Unit

class JobHandler(val request: JobRequest, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        request()
        return true
    }
}

