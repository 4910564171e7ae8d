/*
 * Passes its close callback to CloseAction and adds no members.
 */
package app.address.form

class DismissibleSheet(
    onClosed: () -> Unit
) : CloseAction(onClosed)
