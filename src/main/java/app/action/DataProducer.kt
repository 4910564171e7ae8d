package app.action

import app.callback.ResultCallback
import app.datastore.ThrowableWrapper
import app.datastore.ViewCallback

// kind tags the variant; every variant forwards to the same callback.
internal class DataProducer(val produceNewData: (Any?) -> Any?, kind: Int) : ResultCallback, ViewCallback {

    override fun produceData(x: ThrowableWrapper): Any? {

        // Failures pass the wrapper itself through to the callback.
        return produceNewData(x)
    }

    override fun onSuccess() {
        // Success is signalled as true; the callback's result is discarded.
        produceNewData(true)
    }

}
