/*
 * Acts as a zero-argument factory whose kind, fixed at construction, picks one branch of invoke.
 * Each call runs that branch again, so kinds that allocate, such as 0, 2 or 12, hand back a new
 * object every time. Kinds 22 to 27 read the global Koin application from a80.a_2.b and throw
 * IllegalStateException if it has not been started. Kinds 22 and 23 return a wrapper holding
 * another ProviderFactory, so a second read happens only when that inner factory is invoked.
 */
package app.advertising.core;

import net.jalvovia.i1_2;
import net.jalvovia.l1_2;

import be.pellatix.advertising.banner.model.ClientSideConfigs;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import t1.f0_2;

import app.jobs.h4;
import app.jobs.k3_2;
import app.jobs.l7_2;
import app.jobs.o0_2;
import app.jobs.t1_2;
import app.jobs.u1_2;
import app.jobs.w0_2;
import app.jobs.w3_2;
import app.jobs.x0_2;
import app.jobs.y2_2;
import app.jobs.z2_2;

import w2.p0_2;

import snapshot.l3_2;

public final class ProviderFactory implements Function0 {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    // kind selects which default instance this factory produces
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 is the factory that SdkDefaults.rememberSdkInstance remembers, so that
                // call site receives a CategoryState built with (0, 0).
                return new CategoryState(0, 0);
            }
            case 1:
                return Unit.a;
            case 2: {
                i1_2 source = new i1_2();
                return new tf.b_2(source);
            }
            case 3:
                return new f0_2(0, 0);
            case 4:
                return androidx.compose.runtime.d_2.j(Boolean.FALSE);
            case 5: {
                float f = u2.i_2.a;
                return w0_2.a;
            }
            case 6:
                return o0_2.e(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
            case 7: {
                l3_2 local = o0_2.a;
                return Boolean.TRUE;
            }
            case 8: {
                j4.t_2 local = t1_2.a;
                return Boolean.TRUE;
            }
            case 9:
                return new k5.h_2(48);
            case 10: {
                l3_2 local = u1_2.a;
                return Boolean.FALSE;
            }
            case 11: {
                z2_2.Companion.getClass();
                return y2_2.a;
            }
            case 12:
                // A new random UUID is generated on each call rather than cached in the factory.
                return UUID.randomUUID();
            case 13: {
                float f2 = k3_2.a;
                return x0_2.a;
            }
            case 14:
                return new w3_2();
            case 15:
                return new h4();
            case 16:
                return new k5.h_2(0);
            case 17:
                return p0_2.a;
            case 18:
                return new l7_2(null, null, null, null, null, null, null, null, null, null, 32767);
            case 19:
                return u20.e_2.LIGHT;
            case 20: {
                // Logs a fixed message through y80.a_2.a every time kind 20 is invoked, then
                // returns Unit.
                y80.a_2.a.k("advertising SDK initialized");
                return Unit.a;
            }
            case 21:
                return new l1_2();
            case 22: {
                y70.a_2 koinApplication = a80.a_2.b;
                if (koinApplication == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                // Kind 25 returns the global application itself, so this wrapper defers that
                // lookup until the inner factory is invoked. The null check above only shows that
                // the application was started at this moment.
                ProviderFactory providerFactory = new ProviderFactory(25);
                return new w70.a_2(koinApplication, providerFactory);
            }
            case 23: {
                y70.a_2 koinApplication = a80.a_2.b;
                if (koinApplication == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                m80.a_2 scopeNode = koinApplication.c.d;
                // Pairs the application's c.d node, read now, with a kind 24 factory that reads
                // c.d from the global application again when it is invoked.
                ProviderFactory facade = new ProviderFactory(24);
                return new w70.a_2(scopeNode, facade);
            }
            case 24: {
                y70.a_2 koinApplication = a80.a_2.b;
                if (koinApplication == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                return koinApplication.c.d;
            }
            case 25: {
                y70.a_2 koinApplication = a80.a_2.b;
                if (koinApplication == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                return koinApplication;
            }
            // Kinds 25 and 26 return the same object, as do kinds 24 and 27.
            case 26: {
                y70.a_2 koinApplication = a80.a_2.b;
                if (koinApplication == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                return koinApplication;
            }
            case 27: {
                y70.a_2 koinApplication = a80.a_2.b;
                if (koinApplication == null) {
                    throw new IllegalStateException("KoinApplication has not been started");
                }
                return koinApplication.c.d;
            }
            case 28:
                return new l1_2();
            default:
                // Any kind outside 0 to 28, such as 29 or -1, lands here and returns
                // ClientSideConfigs.a().
                return ClientSideConfigs.a();
        }
    }
}
