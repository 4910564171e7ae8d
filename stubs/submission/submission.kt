// Stands for the banner ad SDK core's lead form submission (the core is not in the tree; the form's
// submit URL names the advertiser's server, which cannot be had): a plain stand-in that sends nothing
// and tells the outcome listener that the submission failed.
package submission

import ads.internal.AdOutcomeListener
import ads.internal.ErrorMessage2
import ads.model.NativeAdResponseModel
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel

class SubmissionConnectionManager(private val model: NativeAdResponseModel, private val listener: AdOutcomeListener) {
    fun submit(submit: NativeAdModel.LeadformSubmit, label: String) {
        listener.onOutcome(ErrorMessage2("The lead form of ad ${model.auctionId} was not sent: no submission server."))
    }
}
