/*
 * Replays SearchContent.showDimmedBox with the stored flag, passing count ORed with 1 through
 * x2.j_2.y; the second invoke argument is ignored.
 */
package app.ads.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SingleFlagLambda implements Function2 {

	public final boolean flag;

	public final int count;
	public SingleFlagLambda(boolean flag, int count) {
		this.flag = flag;
		this.count = count;
	}

	@Override
	public final Object invoke(Object composer, Object flags) {
		x2.p_2 composerImpl = (x2.p_2) composer;
		int updatedFlags = x2.j_2.y(this.count | 1);
		SearchContent.showDimmedBox(this.flag, composerImpl, updatedFlags);
		return Unit.INSTANCE;
	}
}
