/*
 * Base for collectors that emit values with a continuation and collect from an iterator; the int
 * constructor ignores its argument.
 */
package app.sequences;

import java.util.Iterator;

import app.continuations.CoroutineContinuation;
import app.scopes.CollectionScope;

public abstract class SequenceCollector {
      public SequenceCollector() {}

      public abstract void emit(Object what, CoroutineContinuation continuation);
   
      public abstract Object collect(Iterator iteratorFor, CollectionScope scope);

      public SequenceCollector(int marker) {}
   }
