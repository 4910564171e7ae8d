package app.core

import us.b_2
import us.c_2

class ActionClickListener(
    val handler: Function1<String?, Unit>,
) : c_2 {

    /**
     * actionId may be null and is passed on unchanged, so handler must accept null.
     */
    override fun onClick(event: b_2) {
        val actionId: String? = event.result.actionId
        handler.invoke(actionId)
    }
}
