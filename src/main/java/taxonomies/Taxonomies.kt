package taxonomies

import app.folder5.LeveledGoogleTaxonomy

/**
 * An offer's leveled taxonomies form one branch, from the top level down; app.ui2's
 * largestByWeight picks the heaviest of several such branches.
 */
fun List<LeveledGoogleTaxonomy>.largestByWeight(): List<LeveledGoogleTaxonomy>? =
    takeIf { it.isNotEmpty() }?.let { branch -> app.ui2.largestByWeight(listOf(branch.sortedBy { it.level })) }

/** The segment of a level in a category path: the level's taxonomy id. */
val LeveledGoogleTaxonomy.leveledCategoryPermaName: String get() = googleTaxonomyId.toString()
