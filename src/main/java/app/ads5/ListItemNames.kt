package app.ads5

/** The names CategoryViewStateBuilder gives the aisle list's rows: an aisle, an ad slot, and either. */
typealias Aisle2 = Aisle

typealias AdSlot2 = AdSlot

typealias CategoryListItem = AisleListItem
