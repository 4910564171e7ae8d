/*
 * A ViewModel that owns a j1_2 pool created with 0, with a shared static FACTORY that produces new
 * instances. onCleared empties the pool when the model is discarded.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import f1.j1_2;

public class ObjectPoolViewModel extends ViewModel {
    public static final ViewModelFactory FACTORY = new ViewModelFactory();
    public final j1_2 pool = new j1_2(0);

    @Override
    public final void onCleared() {
        super.onCleared();
        j1_2 sparseArrayCompat = this.pool;
        int size = sparseArrayCompat.h();
        if (size > 0) {
            // Entries are never of the expected type.
            sparseArrayCompat.i(0).getClass();
            throw new ClassCastException();
        }
        // Reached only when h() returns zero or less. It nulls each slot below count d in array c,
        // then sets d to zero and clears flag a.
        Object[] values = sparseArrayCompat.c;
        int count = sparseArrayCompat.d;
        for (int i = 0; i < count; i++) {
            values[i] = null;
        }
        sparseArrayCompat.d = 0;
        sparseArrayCompat.a = false;
    }
}
