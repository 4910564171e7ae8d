/*
 * Bundles five coroutine bodies in one SuspendLambda, picked by kind: setting a carousel flag and
 * cancelling its job, loading an ad manager banner, loading an opt-out ad, launching two
 * pointer-input jobs, and launching an ad load use case. invoke always calls create, which builds
 * a fresh instance with the same three payload objects, and then runs its invokeSuspend once with
 * Unit. Kinds 0 to 2 keep the owner passed at construction, while kinds 3 and 4 take as owner the
 * scope given to create. No body returns the suspended marker, and kind 4 is the only one that
 * returns something other than Unit.
 */
package app.nativead;

import be.garnolin.privacy.privacygatesdk.Consent;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import ads.event.AdEventTracker;
import ads.event.AdRequestSent;

import app.ads4.LoadAdContinuation;

import app.adrequest.AdManagerLoader;

import ads.internal.AdFree;
import ads.internal.AdOutcomeListener;
import ads.internal.LowMemoryError2;

import app.util2.ResultKt;

import app.navigation3.PreferenceStore;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider;

import nl.selsaren.optoutadvertising.sdk.OptOutAdView;
import nl.selsaren.optoutadvertising.sdk.config.AdSlot;
import nl.selsaren.optoutadvertising.sdk.usecase.LoadAdUseCase;

import app.optout.OptOutAdConfig;
import app.optout.OptOutAdManager;

import optoutads.OptOutLoadListener;

import pages.PageSink;
import pages.PageSinkBlock;

import androidx.compose.ui.input.pointer.PointerInputScope;

import app.jobs.BackgroundJobContinuation;

import scope.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import androidx.compose.runtime.MutableState;

public final class AdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;

  /**
   * Leaves owner null; kinds 3 and 4 are built this way and create fills owner with the scope
   * right after.
   */
  public AdLoadCoroutine(Object first, Object second, Object third, Continuation continuation, int kind  ) {
    super(2, continuation);
    this.kind = kind;
     this.first = first;
     this.second = second;
     this.third = third;
  }
  /**
   * Not final, because create assigns it after construction for kinds 3 and 4.
   */
  public Object owner;
  public final Object first;
  public final Object second;
  public final Object third;

    public AdLoadCoroutine(Object owner, Object first, Object second, Object third, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new AdLoadCoroutine((CarouselViewModel) this.owner, (MutableState) this.first, (MutableState) this.second, (MutableState) this.third, continuation, 0);
            case 1:
                return new AdLoadCoroutine(
                                (AdManagerLoader) this.owner,
                                (PublisherAdView) this.first,
                                (PublisherAdRequest) this.second,
                                (AdOutcomeListener) this.third,
                                continuation,
                                1);
            case 2:
                return new AdLoadCoroutine(
                                (OptOutAdManager) this.owner,
                                (AdOutcomeListener) this.first,
                                (OptOutAdView) this.second,
                                (OptOutAdConfig) this.third,
                                continuation,
                                2);
            case 3:
                AdLoadCoroutine adLoadCoroutine3 =
                        new AdLoadCoroutine(
                                (PointerInputScope) this.first,
                                (PageSink) this.second,
                                (PreferenceStore) this.third,
                                continuation,
                                3);
                // obj is the scope passed to create; the kind 3 body launches its two jobs in it.
                adLoadCoroutine3.owner = obj;
                return adLoadCoroutine3;
            default:
                AdLoadCoroutine adLoadCoroutine4 =
                        new AdLoadCoroutine(
                                (LoadAdUseCase) this.first,
                                (AdSlot) this.second,
                                (Function1) this.third,
                                continuation,
                                4);
                adLoadCoroutine4.owner = obj;
                return adLoadCoroutine4;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                return ((AdLoadCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((AdLoadCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((AdLoadCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((AdLoadCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((AdLoadCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        boolean z = false;
        switch (i) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                MutableState mutableState = (MutableState) obj4;
                // Returns early when the first flag is already true, or when neither of the other
                // two is true. Example: first false, second true, third false cancels the owner's
                // job and sets first to true, so a second run with the same states returns at
                // once.
                if ((Boolean) mutableState.getValue() || !((Boolean) ((MutableState) obj3).getValue()) && !((Boolean) ((MutableState) obj2).getValue())) {
                    return Unit.INSTANCE;
                } else {
                    Job job = ((CarouselViewModel) this.owner).job;
                    // The owner's job can be null, and then only the flag is set.
                    if (job != null) {
                        job.cancel(null);
                    }
                    mutableState.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            }
            case 1: {
                AdOutcomeListener adOutcomeListener2 = (AdOutcomeListener) obj2;
                AdManagerLoader adManagerLoader = (AdManagerLoader) this.owner;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                try {
                    ConsentProvider consent = (Consent) adManagerLoader.consentsManager.current;
                    // With no consent object yet, !z is true and the ad loads; with a consent
                    // object, the ad loads only when the ad-free custom permission is absent.
                    if (consent != null ? !consent.hasCustomPermission("ad-free") : !z) {
                        ((PublisherAdView) obj4).loadAd((PublisherAdRequest) obj3);
                        AdEventTracker adEventTracker = adManagerLoader.adListener;
                        if (adEventTracker != null) {
                            // The request-sent event is tracked only after loadAd returns without
                            // throwing, and only when a tracker is set.
                            adEventTracker.track(new AdRequestSent());
                        }
                    } else {
                        adOutcomeListener2.onOutcome(AdFree.instance);
                    }
                } catch (OutOfMemoryError e) {
                    adOutcomeListener2.onOutcome(LowMemoryError2.instance);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                AdOutcomeListener adOutcomeListener3 = (AdOutcomeListener) obj4;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                OptOutAdManager adfreeOptOutUsecase = (OptOutAdManager) this.owner;
                AdEventTracker adEventTracker3 = adfreeOptOutUsecase.adListener;
                ConsentProvider consent2 = (Consent) adfreeOptOutUsecase.consentsManager.current;
                // z stays false when there is no consent object, so in that case the opt-out ad
                // loads as well.
                if (consent2 != null) {
                    z = consent2.hasCustomPermission("ad-free");
                }
                if (!z) {
                    try {
                        OptOutAdView view = (OptOutAdView) obj3;
                        // The load listener is built from the config's slot id, the view, the
                        // outcome listener and the tracker, which may be null.
                        view.loadAd(new OptOutLoadListener(((OptOutAdConfig) obj2).settings.slotId, view, adOutcomeListener3, adEventTracker3));
                        if (adEventTracker3 != null) {
                            adEventTracker3.track(new AdRequestSent());
                        }
                    } catch (OutOfMemoryError e2) {
                        adOutcomeListener3.onOutcome(LowMemoryError2.instance);
                    }
                } else {
                    // Ad-free users get the AdFree outcome, with no load request and no tracking
                    // event.
                    adOutcomeListener3.onOutcome(AdFree.instance);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.owner;
                CoroutineStart start = CoroutineStart.DEFAULT;
                PointerInputScope pointerScope = (PointerInputScope) obj4;
                // Two jobs are launched in the owner scope, one from a PageSinkBlock and one from
                // a BackgroundJobContinuation, and both use the same pointer input scope.
                CoroutineBuilders.launch(coroutineScope, null, new PageSinkBlock(pointerScope, (PageSink) obj3, null, 0), 1);
                CoroutineBuilders.launch(coroutineScope, null, new BackgroundJobContinuation(20, pointerScope, (PreferenceStore) obj2, null), 1);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Returns whatever launch returns instead of Unit, unlike the other kinds.
                return CoroutineBuilders.launch(
                        (CoroutineScope) this.owner,
                        null,
                        new LoadAdContinuation((LoadAdUseCase) obj4, (AdSlot) obj3, (Function1) obj2, null),
                        3);
            }
        }
    }
}
