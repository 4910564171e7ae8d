// Stand-in: a launcher shape (a the action it runs) that a merged lambda names androidx.fragment.app.l.
package androidx.fragment.app

abstract class l { abstract val a: Any? }
