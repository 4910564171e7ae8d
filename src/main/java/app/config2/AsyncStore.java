/*
 * An asynchronous store keyed by strings. Most operations take a continuation as their last
 * argument and return a plain Object instead of a typed value.
 */
package app.config2;

import app.datastore.WidgetSessionCoroutine;
import app.notifications.BaseUrlWatcher;
import coroutine.Continuation;
import coroutineimpl.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public interface AsyncStore {

    Object fetchValue(String str, ContinuationImpl continuation);

    Object handle(BaseUrlWatcher baseUrlWatcher);

    Object loadString(String str, ContinuationImpl continuation);

    Object readValue(String str, ContinuationImpl continuation);

    Object requestValue(String str, ContinuationImpl continuation);

    Object runWith(Function1 function1, Continuation continuation);

    /**
     * Unlike the read-style members, writeValue and handle take a session or watcher object where
     * the others take a continuation.
     */
    Object writeValue(String str, WidgetSessionCoroutine widgetSessionCoroutine);
}
