/*
 * A sequence with no elements, shared as one static instance: iteration yields nothing, and
 * sequenceAt returns that same instance for any count.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements Sequence, SequenceSource {
      @NotNull
      public static final EmptySequence instance = new EmptySequence();
   
      @Override
      public final Iterator iterator() {
         return EmptyIterator.INSTANCE;
      }
   
      @Override
      public final Sequence sequenceAt(int count) {
         return instance;
      }
   }
