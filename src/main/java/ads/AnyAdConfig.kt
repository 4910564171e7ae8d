package ads

import app.folder5.AdInfo

/** An ad of a folder list page: its slot, its config and the list position it is placed at. */
sealed interface AnyAdConfig {
    val adSlot: AdInfo
    val adConfig: TargetedAdConfig?
    val position: Int
}
