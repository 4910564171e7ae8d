/*
 * Value type pairing a taxonomy level with a googleTaxonomyId. equals and hashCode both use the
 * two ints, so it can serve as a map key or set element, and toString labels it
 * OfferLeveledGoogleTaxonomy.
 */
package app.folder5;


public final class LeveledGoogleTaxonomy {


    public final int level;
    public final int googleTaxonomyId;

    public LeveledGoogleTaxonomy(final int level, final int googleTaxonomyId) {
        this.level = level;
        this.googleTaxonomyId = googleTaxonomyId;
    }

    @Override
    public String toString() {
        return "OfferLeveledGoogleTaxonomy(level=" + this.level + ", googleTaxonomyId=" + this.googleTaxonomyId + ")";
    }

    @Override
    public int hashCode() {
        // For level 2 and id 166 this gives 62 + 166 = 228. Different pairs can collide, and
        // equals then tells them apart.
        return this.level * 31 + this.googleTaxonomyId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LeveledGoogleTaxonomy)) {
            return false;
        }
        final LeveledGoogleTaxonomy other = (LeveledGoogleTaxonomy) o;
        return this.level == other.level && this.googleTaxonomyId == other.googleTaxonomyId;
    }
}
