/*
 * Callback that CustomEvaluatorStub.evaluate runs with the parameter map it received.
 */
package app.measurement2;

import java.util.Map;

public interface Function3 {
    void execute(Map<String, Object> params);
}
