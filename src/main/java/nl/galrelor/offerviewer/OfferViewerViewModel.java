/*
 * Holds the offer shown in an offer viewer and records that it was opened. setOffer stores the
 * offer and its open source and posts the offer to offerLiveData for observers. It then logs an
 * OfferOpenEvent with the folder session, page, retailer and offer details, and also reports the
 * opening through Events.logOfferOpenEvent. If getOfferDisposable was set, it is disposed when the
 * ViewModel is cleared.
 */
package nl.galrelor.offerviewer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.Disposable;

import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.events.Events;
import nl.galrelor.stats.EventParam;
import nl.galrelor.stats.SessionManager;
import nl.galrelor.stats.events.OfferOpenEvent;
import nl.galrelor.stats.events.RFEvent;

public class OfferViewerViewModel extends ViewModel {

    public final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    public ConsumerApiClient.OfferResponse.Offer offer;
    public MutableLiveData<ConsumerApiClient.OfferResponse.Offer> offerLiveData = new MutableLiveData<>();
    public Disposable getOfferDisposable;
    public String offerOpenSource;

    /**
     * 로드된 오퍼를 설정합니다.
     *
     * @param s 오퍼를 열었을 때의 소스
     * @param o 오퍼
     */
    final void onOfferLoaded(String s, ConsumerApiClient.OfferResponse.Offer o) throws Exception {
        setOffer(o, s);
    }

    @Override
    public void onCleared() {
        if (getOfferDisposable != null) {
            getOfferDisposable.dispose();
        }
    }

    public final void setOffer(ConsumerApiClient.OfferResponse.Offer offer, String offerOpenSource) {
        this.offer = offer;
        this.offerOpenSource = offerOpenSource;
        // postValue can be called from any thread, and observers get the offer later on the main
        // thread, not during this call.
        this.offerLiveData.postValue(offer);
        RFEvent<OfferOpenEvent> event = new OfferOpenEvent();

        // The folder view session id is read when the call runs, so the event belongs to the
        // current folder session.
        String sessionId = SessionManager.getInstance().getFolderViewSessionId();
        event.setParam(EventParam.folder_session_id, sessionId);
        event.setFolderVersionId(this.offer.folderVersionId);
        event.setPageId(this.offer.primaryPageId);

        event.setOfferId(this.offer.offerId);
        event.setParam(EventParam.offer_title, this.offer.title);
        event.setRetailerId(this.offer.retailerId);
        event.setParam(EventParam.retailer_name, this.offer.retailerName);
        event.setParam(EventParam.retailer_category, this.offer.retailerCategoryName);
        event.setParam(EventParam.source, offerOpenSource);
        event.setParam(EventParam.offer_type, this.offer.kind);
        event.setParam(EventParam.external_offer_id, this.offer.externalOfferId);
        event.log();

        // A second, separate report of the opening that uses the offer id, the session id read
        // again and the source.
        Events.logOfferOpenEvent(this.offer.offerId, SessionManager.getInstance().getFolderViewSessionId(), offerOpenSource);
    }
}
