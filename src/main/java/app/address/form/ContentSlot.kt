package app.address.form

import androidx.compose.runtime.MutableState

/**
 * The dialog host that showDialogState hands to its content: [setContent] (or [show]) opens that
 * dialog in place of the current one; null closes it.
 */
class ContentSlot(private val activeModal: MutableState<BaseContent?>) {

    fun setContent(content: BaseContent?) {
        activeModal.value = content
    }

    fun show(content: BaseContent) = setContent(content)
}
