/*
 * Robolectric tests for the parcel code of ad configs. The first decodes a Xandr slot config,
 * chosen by its "type" field, writes it to a Parcel and reads it back through the creator, so
 * writer and creator must keep the same field order for the copy to compare equal. The second
 * writes each conditional config variant followed by a marker string, then reads each back with
 * its own creator, which shows each creator consumes exactly the bytes its writer produced.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import be.pellatix.advertising.banner.base.model.ArrayChangeCreator
import be.pellatix.advertising.banner.base.model.Condition
import be.pellatix.advertising.banner.base.model.ConditionalConfig
import be.pellatix.advertising.banner.base.model.DeletionCreator
import be.pellatix.advertising.banner.base.model.EditCreator
import be.pellatix.advertising.banner.base.model.NewCreator
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdConfigParcelTest {
    @Test
    fun xandrConfigSurvivesAParcelRoundTrip() {
        val config = Json { ignoreUnknownKeys = true }.decodeFromString<ConfigServiceAdConfig>(
            """{"type":"xandr","slotName":"mid1","inventoryCodeAndroid":"inv","sizes":[{"width":320,"height":50}],
               "ux":{"shouldCollapse":true,"adLabel":{"fontSize":12,"padding":{"left":4},"hideForNativeAds":false},
                     "adContainer":{"backgroundColor":{"light":"#fff"}}},
               "automaticallyAddedDeviceIds":{"aaid":true,"idfa":false,"idfv":false},
               "externalUserIds":[{"userIdSource":"s","preferredUserId":["a"]}],
               "clientSideConfigs":[{"conditions":[[{"comparer":"eq","field":"os","value":"android"}]],"config":[]}]}""",
        ) as ConfigServiceAdConfig.Xandr
        val parcel = Parcel.obtain()
        config.writeToParcel(parcel, 0)
        // Writing leaves the parcel's position at the end, so reading must start again from zero.
        parcel.setDataPosition(0)
        assertEquals(config, ConfigServiceAdConfig.Xandr.CREATOR.createFromParcel(parcel))
        assertEquals(Condition.Equals("os", "android"), config.clientSideConfigs.single().conditions.single().single())
        assertEquals(emptyList<ConditionalConfig>(), config.clientSideConfigs.single().config)
    }

    @Test
    fun conditionalConfigCreatorsReadAllTheWriterWrote() {
        val parcel = Parcel.obtain()
        listOf(
            ConditionalConfig.Deletion(), ConditionalConfig.Edit(), ConditionalConfig.New(),
            ConditionalConfig.ArrayChange(item = null, index = 1f),
        ).forEach {
            it.writeToParcel(parcel, 0)
            // The marker sits right after each variant; a creator that reads too little or too
            // much would land elsewhere and not read "next".
            parcel.writeString("next")
        }
        parcel.setDataPosition(0)
        // Creators run in the same order as the writes above, because a parcel is read in
        // sequence.
        listOf(DeletionCreator(), EditCreator(), NewCreator(), ArrayChangeCreator()).forEach {
            it.createFromParcel(parcel)
            assertEquals("next", parcel.readString())
        }
    }
}
