/*
 * A sequence that can also return another sequence for a count.
 */
package app.sequences;

import kotlin.sequences.Sequence;

public interface SequenceSource<T> extends Sequence<T> {
      public Sequence<T> sequenceAt(int count);
   }
