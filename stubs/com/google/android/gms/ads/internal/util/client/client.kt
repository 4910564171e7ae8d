// Plain stand-in: VersionInfoParcel is the ads SDK's internal version info, which no served class
// offers under this name; the ad half of app.category.AisleController hands it on unread.
package com.google.android.gms.ads.internal.util.client

class VersionInfoParcel
