package mappers

import app.folder5.VersionId
import app.folder6.FolderViewData

/** The version ids of the folders of a list, in list order, for impression tracking; other items give null. */
fun toImpressionItems(folders: List<Any>): List<VersionId?> = folders.map { (it as? FolderViewData)?.folder?.versionId }
