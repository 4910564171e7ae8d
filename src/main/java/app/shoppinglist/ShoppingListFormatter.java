/*
 * Turns lists into newline-separated text. It returns an empty string for an empty list and
 * otherwise hands the joined text to ColorHelper.surround with "\n" on both sides.
 */
package app.shoppinglist;

import app.motion.SelectorLambda;
import app.ui4.LambdaDispatcher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import text.ColorHelper;

public abstract class ShoppingListFormatter {

    public static final String groupAndJoin(List items) {
        if (items.isEmpty()) {
            return "";
        }

        Iterable<?> iterable = (Iterable<?>) items;
        // LinkedHashMap keeps groups in the order their names first appear: offers in groups A, B,
        // A give keys A then B, with two offers under A. A null group name becomes a key of its
        // own.
        LinkedHashMap groups = new LinkedHashMap();

        // group the offers by their group name, keeping the first-seen order
        for (Object item : iterable) {
            Object key = ((OfferViewData) item).item.groupName;
            Object existing = groups.get(key);
            List group;
            if (existing == null) {
                group = new ArrayList();
                groups.put(key, group);
            } else {
                group = (List) existing;
            }

            group.add(item);
        }

        Set<?> keys = groups.keySet();

        // Each group name is turned into text by LambdaDispatcher, which is constructed with the
        // whole map.
        String join = CollectionsKt.W((Iterable) keys, "\n", null, null, new LambdaDispatcher(groups, 18), 30);

        return ColorHelper.surround("\n", join, "\n");
    }

    public static final String joinLines(List items) {
        return items.isEmpty()
                ? ""
                : ColorHelper.surround(
                "\n",
                CollectionsKt.W((Iterable) items, "\n", null, null, new SelectorLambda(9), 30),
                "\n"
        );
    }
}
