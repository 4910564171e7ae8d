package app.folder5

/**
 * The ad slots of a page, in page order; id is the slot's name in the ad configuration.
 */
enum class AdInfo(val id: String) {
    MID1("mid1"),
    MID2("mid2"),
    MID3("mid3"),
    MID4("mid4"),
    MID5("mid5"),
    BACK("back"),
}

/** The name analytics uses for [AdInfo]. */
typealias AdSlotId = AdInfo

/** The name the folder view models give [AdInfo] (nl.alroren.domain.AdSlot is the same). */
typealias AdSlot = AdInfo
