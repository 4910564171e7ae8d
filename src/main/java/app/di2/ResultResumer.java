/*
 * Turns a one-argument callback into resuming a stored continuation; kind, fixed at construction,
 * chooses how the argument becomes the resumed value. Each call returns Unit.
 */
package app.di2;

import app.continuations.ResumableContinuation;
import app.results.Result;
import app.results.ResultCompanion;

import com.google.android.gms.appset.AppSetIdInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultResumer implements Function1 {
    public final ResumableContinuation continuation;
    public final int kind;
    
    // Kind 0 resumes with the app set id, any other kind forwards the received result.
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast, so any other type throws ClassCastException; the id is
                // passed to resumeWith as is, not wrapped in a Result.
                AppSetIdInfo info = (AppSetIdInfo) obj;
                ResultCompanion companion = Result.Companion;
                this.continuation.resumeWith(info.getId());
                return Unit.INSTANCE;
            default:
                Result result2 = (Result) obj;
                this.continuation.resumeWith(new Result(result2.value));
                return Unit.INSTANCE;
        }
    }
    
    public ResultResumer(ResumableContinuation continuation, int kind) {
        super();
        this.kind = kind;
        this.continuation = continuation;
    }
}
