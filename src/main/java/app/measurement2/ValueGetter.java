/*
 * Callback that CustomEvaluatorStub.evaluateValue uses to compute a string from a parameter map.
 */
package app.measurement2;

import java.util.Map;

public interface ValueGetter {
    String getValue(Map<String, Object> params);
}
