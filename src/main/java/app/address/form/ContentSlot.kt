package app.address.form

import androidx.compose.runtime.MutableState

/**
 * The dialog host that showDialogState hands to its content: setting [content] (or calling
 * [show]) opens that dialog in place of the current one; null closes it.
 */
class ContentSlot(private val activeModal: MutableState<BaseContent?>) {

    var content: BaseContent?
        get() = activeModal.value
        set(value) {
            activeModal.value = value
        }

    fun show(content: BaseContent) {
        this.content = content
    }
}
