/*
 * Passes each in-app message click to the handler given at construction, sending the clicked
 * action's id, which may be null.
 */
package app.core

import com.onesignal.inAppMessages.IInAppMessageClickEvent
import com.onesignal.inAppMessages.IInAppMessageClickListener

class ActionClickListener(
    val handler: Function1<String?, Unit>,
) : IInAppMessageClickListener {

    override fun onClick(event: IInAppMessageClickEvent) {
        val actionId: String? = event.result.actionId
        handler.invoke(actionId)
    }
}
