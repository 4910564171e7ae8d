/*
 * A Function0 that builds a new enrichment service for its XandrAdView owner each time it is
 * invoked: selector 0 yields a CreativeEnrichmentService and any other value yields a
 * FeedEnrichmentService. Nothing is cached.
 */
package ads.nativerender;

import ads.enrichment.CreativeEnrichmentService;
import ads.enrichment.FeedEnrichmentService;

import kotlin.jvm.functions.Function0;

public final class ComponentProvider implements Function0 {
    public final XandrAdView owner;
    public final int switching_field;

    public ComponentProvider(XandrAdView xandrAdView, int i) {
        this.switching_field = i;
        this.owner = xandrAdView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // getClass() only dereferences the factory field, so a null factory fails here
                // with NullPointerException; the service itself is constructed directly, not by
                // the factory.
                this.owner.creativeEnrichmentServiceFactory.getClass();
                return new CreativeEnrichmentService();
            default:
                this.owner.feedEnrichmentServiceFactory.getClass();
                return new FeedEnrichmentService();
        }
    }
}
