package nl.alroren.navigation.intents

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.openMaps(latitude: Double, longitude: Double, name: String, address: String?) {
    // Example: address "Main 1", name "Shop" gives "geo:52.1,4.3?q=Main%201(Shop)". Without an
    // address it gives "q=52.1,4.3(Shop)".
    val uri =
        Uri.parse("geo:$latitude,$longitude?q=${address?.let { "${Uri.encode(it)}(${Uri.encode(name)})" } ?: "$latitude,$longitude(${Uri.encode(name)})"}")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    startActivity(intent)
}
