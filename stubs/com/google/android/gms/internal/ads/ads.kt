// Stand-in: im0 is Gson's Gson under a minified name.
package com.google.android.gms.internal.ads

typealias im0 = com.google.gson.Gson
