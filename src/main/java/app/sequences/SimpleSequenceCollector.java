/*
 * Either constructor passes 0 to the superclass, ignoring any marker given.
 */
package app.sequences;

public class SimpleSequenceCollector extends SimpleSequenceCollectorBase {

      public SimpleSequenceCollector() {
         super(0);
      }

      public SimpleSequenceCollector(int marker) {
         super(0);
      }
   }
