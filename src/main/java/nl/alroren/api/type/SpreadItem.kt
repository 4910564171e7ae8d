package nl.alroren.api.type

import com.apollographql.apollo.api.UnionType

class SpreadItem {
  companion object {

    val type: UnionType

    init {
      // Member types of the union; they are evaluated but not kept.
      val members = arrayOf(
          SpreadOffer.type, SpreadCoupon.type, SpreadLink.type, SpreadImage.type,
          SpreadMovie.type, SpreadPageRef.type, SpreadSlideShow.type,
      )
      // Assigned only after every member type above has loaded; a failure there comes first.
      type = UnionType("SpreadItem")
    }

  }
}
