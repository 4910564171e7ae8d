/*
 * Orders items by a chain of comparators, where each later one only breaks ties left by the
 * earlier ones.
 */
package nl.galrelor.library;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MultiComparator<T> implements Comparator<T> {
    public final List<Comparator<T>> comparators;

    public MultiComparator(Comparator<T>... comparators) {
        this.comparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(T object1, T object2) {
        // The first nonzero result decides; if every comparator ties, or none were given, the
        // items compare equal.
        for (Comparator<T> comparator : this.comparators) {
            int result = comparator.compare(object1, object2);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
