/*
 * Wraps a call to ContentComponents.showTagSuggestions so it can run later with a composer and an
 * Integer. The constructor captures the list, the selected index, the title and two callbacks;
 * invoke forwards them with the composer and x2.j_2.y(1).
 */
package app.ads.compose;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ListContentLambda implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ List items;
    public final /* synthetic */ Integer selectedIndex;
    public final /* synthetic */ String title;
    public final /* synthetic */ Function1 callback1;
    public final /* synthetic */ Function1 callback2;

    /**
     * caseIndex is stored, but every value leads to the same call.
     */
    public /* synthetic */ ListContentLambda(List list, Integer num, String str, Function1 function1, Function1 function12, int marker, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = list;
        this.selectedIndex = num;
        this.title = str;
        this.callback1 = function1;
        this.callback2 = function12;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // All three branches, including the default for indices above 1 or below 0, read the same
        // fields and pass the same arguments. Behaviour therefore does not change with caseIndex.
        switch (this.caseIndex) {
            case 0:
                x2.p_2 currentComposer = (x2.p_2) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags = x2.j_2.y(1);
                ContentComponents.showTagSuggestions(this.items, this.selectedIndex, this.title, this.callback1, this.callback2, currentComposer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                x2.p_2 currentComposer2 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags2 = x2.j_2.y(1);
                ContentComponents.showTagSuggestions(this.items, this.selectedIndex, this.title, this.callback1, this.callback2, currentComposer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                x2.p_2 currentComposer3 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags3 = x2.j_2.y(1);
                ContentComponents.showTagSuggestions(this.items, this.selectedIndex, this.title, this.callback1, this.callback2, currentComposer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
