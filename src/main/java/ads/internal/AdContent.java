/*
 * Read-only access to an ad's title and an untyped map of extras.
 */
package ads.internal;

import java.util.Map;

public interface AdContent {
	String getTitle();
	Map getExtras();
}
