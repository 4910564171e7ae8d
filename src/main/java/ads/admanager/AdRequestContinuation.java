/*
 * Holds the suspended state of the owner's enhanceRequest: the public fields keep values such as
 * the ad unit id, request builder, iterator and work-item list between calls. invokeSuspend stores
 * the incoming result, sets the top bit of stateBits and re-enters enhanceRequest with null
 * arguments and this object.
 */
package ads.admanager;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.util.Iterator;
import java.util.List;

public final class AdRequestContinuation extends yx.c_2 {
    public Object result;

    public int index;
    public String adUnitId;
    public int count;
    public AdManagerAdRequest.Builder builder;
    public nd.a_2 source;
    public Iterator cursor;
    public Iterable traversal;
    public List flatWorkItems;
    public int stateBits;
    public final CriteoRequestEnhancer owner;

    public AdRequestContinuation(CriteoRequestEnhancer owner, yx.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return owner.enhanceRequest(null, null, this);
    }
}
