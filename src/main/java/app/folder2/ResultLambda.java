/*
 * Wraps a Function0 and handles its result by kind. Kind 0 runs it and returns Unit, kind 1
 * unwraps a Success to its value, and any other kind hands the returned Iterable to
 * CollectionsKt.z0.
 */
package app.folder2;

import k00.Result;
import k00.Success;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ResultLambda implements Function0 {
    public final int kind;
    public final Function0 function;

    public ResultLambda(int kind, Function0 function0) {
        this.kind = kind;
        this.function = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.function.invoke();
                return Unit.INSTANCE;
            case 1:
                Result result = (Result) this.function.invoke();
                // A Result that is not a Success is returned as the Result object itself, not
                // thrown or unwrapped.
                return result instanceof Success ? ((Success) result).value() : result;
            default:
                return CollectionsKt.z0((Iterable) this.function.invoke());
        }
    }
}
