package app.folder

import app.folder5.Folder
import app.folder6.FolderViewData
import java.net.URL
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

/**
 * A folder card's data is the folder's view data: the card reads its folder's title and cover, its
 * info label, and whether it is new or was read already.
 */
typealias FolderCardData = FolderViewData

/** The card's title: the retailer's name. */
val Folder.title: String? get() = retailerName

/** The cover image of the folder. */
val Folder.imageUrl: URL? get() = coverUrl

/** A folder that was opened before counts as read. */
val FolderViewData.isRead: Boolean get() = isFolderOpened

/** The label over the cover: the validity label of the view data with its day as "21 december", none without one. */
val FolderViewData.infoLabel: InfoLabel?
    get() = when (val folderLabel = label) {
        is labels.FolderLabel.ValidFrom -> InfoLabel.ValidFrom(folderLabel.date.dayAndMonth())
        is labels.FolderLabel.ValidUntil -> InfoLabel.ValidUntil(folderLabel.date.dayAndMonth())
        else -> null
    }

private fun LocalDate.dayAndMonth(): String =
    DateTimeFormatter.ofPattern("d MMMM", Locale("nl", "NL")).format(toJavaLocalDate())
