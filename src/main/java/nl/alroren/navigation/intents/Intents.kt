package nl.alroren.navigation.intents

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the mail app with the address and, when given, subject and body filled in. */
fun Context.openEmail(email: Email) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${email.address}")).apply {
        email.subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
        email.body?.let { putExtra(Intent.EXTRA_TEXT, it) }
    }
    startActivity(intent)
}

/** Opens the system share sheet for plain text. */
fun Context.shareText(text: String) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
