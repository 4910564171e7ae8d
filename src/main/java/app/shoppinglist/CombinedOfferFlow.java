/*
 * Wraps an upstream flow so that collecting it routes every value through a RetailerDataCollector
 * built for the downstream collector. The kind fixes both the upstream cast and the collector
 * mode: kind 0 expects a j10.y_2 and builds mode 2, and any other kind expects an m1_2 and builds
 * mode 4. Collection passes on the suspension marker when the upstream suspends and otherwise
 * finishes with Unit.
 */
package app.shoppinglist;

import app.category.RetailerDataCollector;

import feed.ContentFeed;

import filters.OfferFilter;

import flow.FlowHolder;

import j10.m1_2;

import kotlin.Unit;

import nl.alroren.api.greenfield.content.OfferDetailsDataRaw;

public final class CombinedOfferFlow implements j10.h_2 {
    public final int kind;

    public final j10.h_2 source;

    /**
     * The three Object fields are read by position. For kind 0 they must be the view model, a
     * String and an OfferDetailsDataRaw; otherwise they must be a ContentFeed, a FlowHolder and an
     * OfferFilter, or collect fails with a ClassCastException.
     */
    public final Object listId;
    public final Object correlationFilter;
    public final Object isDisplayed;

    public CombinedOfferFlow(j10.h_2 source, Object listId, Object correlationFilter, Object isDisplayed, int kind) {
        this.kind = kind;
        this.source = source;
        this.listId = listId;
        this.correlationFilter = correlationFilter;
        this.isDisplayed = isDisplayed;
    }

    @Override
    public final Object collect(j10.i_2 collector, wx.a_2 continuation) {
        switch (this.kind) {
            case 0: {
                Object result =
                        ((j10.y_2) this.source).collect(
                                new RetailerDataCollector(
                                        2,
                                        collector,
                                        (AddProductOrOfferViewModel) this.listId,
                                        (String) this.correlationFilter,
                                        (OfferDetailsDataRaw) this.isDisplayed),
                                continuation);
                return result == xx.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }

            default: {
                RetailerDataCollector holderFlowCollectorImpl =
                        new RetailerDataCollector(
                                4,
                                collector,
                                (ContentFeed) this.listId,
                                (FlowHolder) this.correlationFilter,
                                (OfferFilter) this.isDisplayed);

                Object result =
                        ((m1_2) this.source).collect(
                                holderFlowCollectorImpl,
                                continuation);
                return result == xx.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
