/*
 * Rebuilds parcelled ad configuration models from a Parcel, using an integer type code fixed at
 * construction to choose which model to read. createFromParcel must read fields in exactly the
 * order and encoding that the matching writer used. A nullable field is preceded by an int flag,
 * where 0 means null and the value is then absent. A boolean is an int, where non-zero means true.
 * A list is a count followed by that many items. newArray builds a typed array for the same code.
 * Any code outside 0 to 13 falls through to XandrExternalUserId in both methods.
 */
package app.adconfig2

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import be.pellatix.advertising.banner.base.model.AlternativeAdMode
import be.pellatix.advertising.banner.base.model.AlternativeAdStrategy
import be.pellatix.advertising.banner.base.model.Condition
import be.pellatix.advertising.banner.base.model.ConditionalConfig
import be.pellatix.advertising.banner.model.AdContainer
import be.pellatix.advertising.banner.model.AdLabel
import be.pellatix.advertising.banner.model.AdView
import be.pellatix.advertising.banner.model.ClientSideConfigs
import be.pellatix.advertising.banner.model.Color
import be.pellatix.advertising.banner.model.ConfigServiceAlternativeConfigStrategy
import be.pellatix.advertising.banner.model.CriteoHeaderBiddingConfig
import be.pellatix.advertising.banner.model.Divider
import be.pellatix.advertising.banner.model.HeaderBiddingConfig
import be.pellatix.advertising.banner.model.NativeAdConfig
import be.pellatix.advertising.banner.model.Padding
import be.pellatix.advertising.banner.model.PerformanceConfig
import be.pellatix.advertising.banner.model.Size
import be.pellatix.advertising.banner.model.StatusLabel
import be.pellatix.advertising.banner.model.UxConfig
import be.pellatix.advertising.banner.model.Versions
import be.pellatix.advertising.banner.model.XandrAutomaticallyAddedDeviceIds
import be.pellatix.advertising.banner.model.XandrExternalUserId

// One creator shared by several parcelable models; type selects the model that is read.
class ModelParcelCreator<T>(val type: Int) : Parcelable.Creator<T> {
  /**
   * The result is cast to T unchecked, and generics are erased at runtime, so a creator whose T
   * does not match its code fails only where the caller uses the object as T.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createFromParcel(parcel: Parcel): T {
    return when (type) {
      // ClientSideConfigs is a count of condition lists, each a count followed by its parcelables,
      // and then a count-prefixed list of conditional configs. For example, 2, 1, c1, 0, 1, k1
      // gives [[c1], []] and [k1].
      0 -> {
        val readInt = parcel.readInt()
        val arrayList = ArrayList<List<Parcelable?>>(readInt)
        repeat(readInt) {
          val readInt2 = parcel.readInt()
          val arrayList2 = ArrayList<Parcelable?>(readInt2)
          // readParcelable uses this class loader to look up each item's class by the name written
          // in the parcel.
          repeat(readInt2) { arrayList2.add(parcel.readParcelable(ClientSideConfigs::class.java.classLoader)) }
          arrayList.add(arrayList2)
        }
        val readInt3 = parcel.readInt()
        val arrayList3 = ArrayList<Parcelable?>(readInt3)
        repeat(readInt3) { arrayList3.add(parcel.readParcelable(ClientSideConfigs::class.java.classLoader)) }
        // The lists are built as Parcelable? and cast to the model's element types without a
        // per-element check.
        ClientSideConfigs(arrayList as List<List<Condition>>, arrayList3 as List<ConditionalConfig>)
      }
      // Color is two strings, and either may be null.
      1 -> Color(parcel.readString(), parcel.readString())
      // Enums travel as their names, read in the order strategy name, double, mode name. A null
      // name throws from !!, and an unknown name throws IllegalArgumentException from valueOf.
      2 -> ConfigServiceAlternativeConfigStrategy(AlternativeAdStrategy.valueOf(parcel.readString()!!), parcel.readDouble(), AlternativeAdMode.valueOf(parcel.readString()!!))
      3 -> {
        val readString = parcel.readString()
        val readInt = parcel.readInt()
        val arrayList = ArrayList<Size>(readInt)
        // Each Size is read inline with no null flag, through the creator that parcelize
        // generates.
        repeat(readInt) { arrayList.add(parcelableCreator<Size>().createFromParcel(parcel) as Size) }
        CriteoHeaderBiddingConfig(readString, arrayList)
      }
      4 -> {
        // Each of the three fields has its own flag int just before it. For example, 0, 1, 2.0, 0
        // yields Divider(null, 2.0, null).
        val padding = if (parcel.readInt() == 0) null else Padding.CREATOR.createFromParcel(parcel) as Padding
        val readDouble = if (parcel.readInt() == 0) null else parcel.readDouble()
        val color = if (parcel.readInt() == 0) null else parcelableCreator<Color>().createFromParcel(parcel) as Color
        Divider(padding, readDouble, color)
      }
      // The only field is an optional Criteo config behind a flag.
      5 -> HeaderBiddingConfig(if (parcel.readInt() == 0) null else parcelableCreator<CriteoHeaderBiddingConfig>().createFromParcel(parcel) as CriteoHeaderBiddingConfig)
      // Reads two strings, an optional float and a string, then an optional map written as a count
      // of key/value string pairs. LinkedHashMap keeps the written order, and a null key or value
      // throws.
      6 -> NativeAdConfig(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readFloat(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt().let { count -> LinkedHashMap<String, String>(count).also { map -> repeat(count) { map[parcel.readString()!!] = parcel.readString()!! } } })
      // Reads four optional doubles, each behind its own flag.
      7 -> Padding(if (parcel.readInt() == 0) null else parcel.readDouble(), if (parcel.readInt() == 0) null else parcel.readDouble(), if (parcel.readInt() == 0) null else parcel.readDouble(), if (parcel.readInt() == 0) null else parcel.readDouble())
      8 -> PerformanceConfig(if (parcel.readInt() == 0) null else parcel.readFloat())
      // Reads two plain floats with no flags.
      9 -> Size(parcel.readFloat(), parcel.readFloat())
      // Reads an optional Color, a string and an optional float, in constructor order.
      10 -> StatusLabel(if (parcel.readInt() == 0) null else parcelableCreator<Color>().createFromParcel(parcel) as Color, parcel.readString(), if (parcel.readInt() == 0) null else parcel.readFloat())
      // Reads 21 arguments in constructor order. An optional boolean is a flag int followed by a
      // 0/1 int, strings are read directly, and nested models each sit behind a flag. The three
      // Divider slots use the same creator, so only their position tells them apart.
      11 -> UxConfig(if (parcel.readInt() == 0) null else (parcel.readInt() != 0), if (parcel.readInt() == 0) null else (parcel.readInt() != 0), if (parcel.readInt() == 0) null else parcel.readFloat(), if (parcel.readInt() == 0) null else parcel.readFloat(), if (parcel.readInt() == 0) null else (parcel.readInt() != 0), if (parcel.readInt() == 0) null else (parcel.readInt() != 0), parcel.readString(), if (parcel.readInt() == 0) null else (parcel.readInt() != 0), if (parcel.readInt() == 0) null else (parcel.readInt() != 0), parcel.readString(), if (parcel.readInt() == 0) null else (parcel.readInt() != 0), parcel.readString(), if (parcel.readInt() == 0) null else (parcel.readInt() != 0), if (parcel.readInt() == 0) null else (parcel.readInt() != 0), if (parcel.readInt() == 0) null else AdContainer.CREATOR.createFromParcel(parcel) as AdContainer, if (parcel.readInt() == 0) null else parcelableCreator<AdView>().createFromParcel(parcel) as AdView, if (parcel.readInt() == 0) null else AdLabel.CREATOR.createFromParcel(parcel) as AdLabel, if (parcel.readInt() == 0) null else parcelableCreator<StatusLabel>().createFromParcel(parcel) as StatusLabel, if (parcel.readInt() == 0) null else parcelableCreator<Divider>().createFromParcel(parcel) as Divider, if (parcel.readInt() == 0) null else parcelableCreator<Divider>().createFromParcel(parcel) as Divider, if (parcel.readInt() == 0) null else parcelableCreator<Divider>().createFromParcel(parcel) as Divider)
      12 -> Versions(parcel.readString(), parcel.readString())
      // Reads three plain booleans with no null flags, where any non-zero int is true.
      13 -> XandrAutomaticallyAddedDeviceIds(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
      else -> XandrExternalUserId(parcel.readString(), parcel.createStringArrayList())
    } as T
  }

  /**
   * Creates a null-filled array whose runtime element type is the model chosen by the same code as
   * createFromParcel, with the same fallback for unknown codes.
   */
  @Suppress("UNCHECKED_CAST")
  override fun newArray(size: Int): Array<T?> {
    return when (type) {
      0 -> arrayOfNulls<ClientSideConfigs?>(size)
      1 -> arrayOfNulls<Color?>(size)
      2 -> arrayOfNulls<ConfigServiceAlternativeConfigStrategy?>(size)
      3 -> arrayOfNulls<CriteoHeaderBiddingConfig?>(size)
      4 -> arrayOfNulls<Divider?>(size)
      5 -> arrayOfNulls<HeaderBiddingConfig?>(size)
      6 -> arrayOfNulls<NativeAdConfig?>(size)
      7 -> arrayOfNulls<Padding?>(size)
      8 -> arrayOfNulls<PerformanceConfig?>(size)
      9 -> arrayOfNulls<Size?>(size)
      10 -> arrayOfNulls<StatusLabel?>(size)
      11 -> arrayOfNulls<UxConfig?>(size)
      12 -> arrayOfNulls<Versions?>(size)
      13 -> arrayOfNulls<XandrAutomaticallyAddedDeviceIds?>(size)
      else -> arrayOfNulls<XandrExternalUserId?>(size)
    } as Array<T?>
  }
}
