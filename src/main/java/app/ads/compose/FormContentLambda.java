/*
 * Captures the twenty-three arguments of ContentComponents.showOfferSearchResults and supplies
 * them when invoked with a composer and an Integer. The constructor fills one final field per
 * argument in the same order. invoke forwards them unchanged in that order, followed by the
 * composer and the value x2.j_2.y returns for 65.
 */
package app.ads.compose;

import app.itemlist.ItemList;

import iy.ComposeFunction3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * There is no case index, so every instance makes the same call.
 */
public final /* synthetic */ class FormContentLambda implements Function2 {
    public final /* synthetic */ List items;
    public final /* synthetic */ ItemList header;
    public final /* synthetic */ Integer selectedIndex;
    public final /* synthetic */ List options;
    public final /* synthetic */ Integer maxCount;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ String title;
    public final /* synthetic */ String subtitle;
    public final /* synthetic */ Function1 callback1;
    public final /* synthetic */ Function1 callback2;
    public final /* synthetic */ Function1 callback3;
    public final /* synthetic */ Function1 callback4;
    public final /* synthetic */ Function1 callback5;
    public final /* synthetic */ Function1 callback6;
    public final /* synthetic */ Function2 callback7;
    public final /* synthetic */ Function2 callback8;
    public final /* synthetic */ Function1 callback9;
    public final /* synthetic */ Function0 callback10;
    public final /* synthetic */ Function1 callback11;
    public final /* synthetic */ Function2 callback12;
    public final /* synthetic */ Function1 callback13;
    /**
     * Despite its name, this field holds a ComposeFunction3, passed between callback13 and
     * callback14.
     */
    public final /* synthetic */ ComposeFunction3 state;
    public final /* synthetic */ Function0 callback14;

    /**
     * Argument order must match field order exactly, because invoke relies on it. Positions 9 to
     * 23 are all functions, so swapping two of the same type still compiles but connects the
     * screen to the wrong callbacks.
     */
    public /* synthetic */ FormContentLambda(List list, ItemList itemList, Integer num, List list2, Integer num2, boolean z, String str, String str2, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function2 function2, Function2 function22, Function1 function17, Function0 function0, Function1 function18, Function2 function23, Function1 function19, ComposeFunction3 composeFunction3, Function0 function02, int i) {
        this.items = list;
        this.header = itemList;
        this.selectedIndex = num;
        this.options = list2;
        this.maxCount = num2;
        this.enabled = z;
        this.title = str;
        this.subtitle = str2;
        this.callback1 = function1;
        this.callback2 = function12;
        this.callback3 = function13;
        this.callback4 = function14;
        this.callback5 = function15;
        this.callback6 = function16;
        this.callback7 = function2;
        this.callback8 = function22;
        this.callback9 = function17;
        this.callback10 = function0;
        this.callback11 = function18;
        this.callback12 = function23;
        this.callback13 = function19;
        this.state = composeFunction3;
        this.callback14 = function02;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        x2.p_2 currentComposer = (x2.p_2) composer;
        ((Integer) changed).intValue();

        // The flags always come from 65, whatever changed holds.
        int updateChangedFlags = x2.j_2.y(65);
        ContentComponents.showOfferSearchResults(this.items, this.header, this.selectedIndex, this.options, this.maxCount, this.enabled, this.title, this.subtitle, this.callback1, this.callback2, this.callback3, this.callback4, this.callback5, this.callback6, this.callback7, this.callback8, this.callback9, this.callback10, this.callback11, this.callback12, this.callback13, this.state, this.callback14, currentComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
