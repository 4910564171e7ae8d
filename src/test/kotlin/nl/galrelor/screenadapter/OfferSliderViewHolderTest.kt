/*
 * Builds OfferSliderModel from a Section holding the given offer ids and hosts an
 * OfferSliderViewHolder in a real FragmentActivity. The row is measured and laid out by hand after
 * each bind and each scroll. The test rebinds the row from one offer to three and scrolls to the
 * last offer. It then requires the session's localOffersShown to contain that offer's id.
 */
package nl.galrelor.screenadapter

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import nl.galrelor.App
import nl.galrelor.api.ConsumerApiClient.ScreenResponse.Screen.Section
import nl.galrelor.stats.SessionManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The offer slider row of the older version's screen list, as the list recycles and rebinds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OfferSliderViewHolderTest {

    private fun slider(vararg offerIds: String) = OfferSliderModel(Section().apply {
        id = "offers"
        title = "Aanbiedingen"
        for (offerId in offerIds) items.add(Section.Item().apply {
            offer_id = offerId
            v3OfferId = offerId
            title = "Kaas"
            assets = Section.Item.Assets()
        })
    })

    private fun layOut(view: View) {
        // The width is fixed at 480 and the height is allowed up to 800, so the slider gets a real
        // size in which to lay out its items.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    @Test
    fun reboundToALongerSliderCountsTheOfferScrolledTo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val holder = OfferSliderViewHolder(parent)
        parent.addView(holder.itemView)
        holder.visible = true

        // The row first shows a slider of one offer, then is rebound to one of three.
        holder.bind(slider("1"), ScreenAdapter.OnItemClickListener.DEFAULT)
        layOut(holder.itemView)
        holder.bind(slider("2", "3", "4"), ScreenAdapter.OnItemClickListener.DEFAULT)
        layOut(holder.itemView)
        // Position 2 of ["2","3","4"] is offer "4", which exists only in the rebound list. The
        // count must therefore come from the new data, not the old one-item slider.
        holder.recyclerView.scrollToPosition(2)
        layOut(holder.itemView)

        val shown = SessionManager.getInstance().appSession.getUserSession(SessionManager.getInstance()).localOffersShown
        // On failure, the message shows the ids that were actually counted.
        assertTrue(shown.toString(), shown.contains("4"))
    }
}
