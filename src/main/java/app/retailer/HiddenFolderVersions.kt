package app.retailer

import app.featureflags.RemoteConfigSource
import app.folder5.VersionId

/**
 * The folder versions that remote config hides, as the version ids the retailer pages compare
 * their folders' first version with.
 */
fun RemoteConfigSource.getFolderVersions(): List<VersionId?> = folderVersions.map { VersionId(it) }
