package app.folder5

/**
 * An ad slot on a screen; [value] is the slot name that ad requests and analytics use (the older
 * Java screens name the same slots "mid1" and "back").
 */
enum class AdInfo(val value: String) {
    MID1("mid1"),
    MID2("mid2"),
    MID3("mid3"),
    MID4("mid4"),
    MID5("mid5"),
    BACK("back"),
}

/** The name analytics uses for [AdInfo]. */
typealias AdSlotId = AdInfo
