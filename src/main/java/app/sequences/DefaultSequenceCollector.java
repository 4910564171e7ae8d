/*
 * Both constructors pass 0 to the superclass; any marker given is ignored.
 */
package app.sequences;

public class DefaultSequenceCollector extends DefaultSequenceCollectorBase {

      public DefaultSequenceCollector() {
         super(0);
      }

      public DefaultSequenceCollector(int marker) {
         super(0);
      }
   }
