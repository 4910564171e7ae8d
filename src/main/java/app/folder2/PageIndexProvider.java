/*
 * Answers a query about one PagerState, with kind choosing the query. Kind 0 returns p(); kinds 1
 * and 2, and any kind outside 0 to 4, return m(). Kind 3 returns t.f() or d.b() depending on
 * k.a(). Kind 4 picks a candidate page and passes it through k() before returning it. No state of
 * its own is kept, so each invoke reads the PagerState afresh.
 */
package app.folder2;

import script.builtin.n1_2;

import kotlin.jvm.functions.Function0;

import v1.PagerState;

import snapshot.a3_2;
import snapshot.e3_2;

public final class PageIndexProvider implements Function0 {
    public final int kind;
    public final PagerState pagerState;

    public PageIndexProvider(PagerState pagerState, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        int currentPage;
        switch (this.kind) {
            case 0:
                currentPage = this.pagerState.p();
                break;
            case 1:
                currentPage = this.pagerState.m();
                break;
            case 2:
                currentPage = this.pagerState.m();
                break;
            case 3:
                PagerState pagerState = this.pagerState;
                // Returns the result of t.f() or d.b() as is, without the Integer.valueOf wrapping
                // used by the other branches.
                return pagerState.k.a() ? pagerState.t.f() : pagerState.d.b();
            case 4:
                PagerState pagerState2 = this.pagerState;
                a3_2 flingState = pagerState2.s;
                if (pagerState2.k.a()) {
                    n1_2 pageDelta2 = pagerState2.d;
                    // A value of f() other than -1 is used directly. Otherwise, when |d.c()|
                    // reaches min(q.p0(...), n()/2) / n(), the page is e or e + 1 chosen by H;
                    // below that it is d.b(). For example, with n() = 1000 and p0 giving 200, the
                    // bound is 200/1000 = 0.2, so d.c() = -0.3 takes e or e + 1 while 0.1 falls
                    // back to d.b().
                    currentPage = flingState.f() != -1 ? flingState.f() : Math.abs(pageDelta2.c()) >= Math.abs(Math.min(pagerState2.q.p0(v1.f0_2.a), pagerState2.n() / 2.0f) / pagerState2.n()) ? ((Boolean) ((e3_2) pagerState2.H).getValue()).booleanValue() ? pagerState2.e + 1 : pagerState2.e : pageDelta2.b();
                } else {
                    currentPage = pagerState2.d.b();
                }
                return Integer.valueOf(pagerState2.k(currentPage));
            default:
                currentPage = this.pagerState.m();
                break;
        }
        return Integer.valueOf(currentPage);
    }
}
