/*
 * Converts an ad request and its slots into org.json objects. putOpt leaves out null values, so
 * gps and deviceId appear only when present; a location at 52.1, 4.3 becomes "52.1,4.3". Each slot
 * becomes one entry in the slots array.
 */
@file:JvmName("AdRequestDtoKt")

package nl.selsaren.optoutadvertising.sdk.network

import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.utils.toInt
import org.json.JSONArray
import org.json.JSONObject

/**
 * Converts the [AdRequestDto] to JSONObject.
 */
internal fun AdRequestDto.toJson(): JSONObject =
    JSONObject()
        .put("publisher", publisher)
        .put("gdpr", gdpr.toInt())
        .put("gdpr_consent", gdprConsent)
        .put("slots", JSONArray(slots.map { it.toJson() }))
        .putOpt("gps", location?.let { "${it.latitude},${it.longitude}" })
        .putOpt("deviceId", deviceId)
        .put("device", device)
        .put("os", os)
        .put("osVersion", osVersion)
        .put("sdk_version", sdkVersion)
        .put("rejections", JSONObject().put("gambling", rejections.gambling))

/**
 * The slot name is written under both adSlot and id; customs appears only for a non-empty map.
 */
internal fun AdSlot.toJson(): JSONObject =
    JSONObject()
        .put("adSlot", adSlot)
        .put("id", adSlot)
        .putOpt("preview", preview)
        .putOpt("customs", customParams.takeIf(Map<String, String>::isNotEmpty)?.let(::JSONObject))
