// Stands for emoji2 under the package emojimeta: MetadataRepo is androidx.emoji2.text.MetadataRepo.
package emojimeta

typealias MetadataRepo = androidx.emoji2.text.MetadataRepo
