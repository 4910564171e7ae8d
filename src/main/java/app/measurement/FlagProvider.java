/*
 * Returns one configuration value per instance, chosen by the index given to the constructor.
 * get() switches on that index. Each branch casts a zza() result to p6_2 or w7_2, calls b() on one
 * static field of that class and returns the value boxed. Indexes 0 to 28 each have their own
 * branch, and every other index falls back to the same read as index 0. The returned type depends
 * on the index (Long, Integer, String, Boolean or Double), so a caller has to know which FLAG_n it
 * holds before casting. The only state is the final index, so one shared FLAG_n constant serves
 * every caller.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.n6;
import com.google.android.gms.internal.measurement.p6_2;
import com.google.android.gms.internal.measurement.u7_2;
import com.google.android.gms.internal.measurement.w7_2;

import java.util.List;

public final class FlagProvider implements ValueSupplier, StringResolver {
    /**
     * Any int is accepted without a range check. Values below 0 or above 28 reach the fallback
     * read at the end of get().
     */
    public FlagProvider(int index) {
        this.index = index;
    }

    /**
     * This is final and is the only field, so an instance reads the same source on every call.
     */
    private final int index;

    @Override
    public String resolve(String first, String second) {
        return null;
    }

    /**
     * Nothing is cached: each call performs its read again and returns what b() yields at that
     * moment.
     */
    @Override
    public Object get() {
        // Case numbers are positional. Renumbering or reordering them changes which value every
        // FLAG_n constant returns.
        switch(this.index) {
            case 0: {

                // In each branch, the zza() result is first cast to p6_2 or w7_2. A result of
                // another type throws ClassCastException before any value is read.
                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.s.b();
                // Calling getClass() on the boxed value throws NullPointerException when b()
                // yields null, so this case never returns null.
                value.getClass();
                // This case returns a Long, so callers must cast the result to Long and not to
                // Integer.
                return value;
            }
            case 1: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.a.b();
                value.getClass();
                return value;
            }
            case 2: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.v.b();
                value.getClass();
                return value;
            }
            case 3: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.n.b();
                value.getClass();
                return value;
            }
            case 4: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.c.b();
                value.getClass();
                return value;
            }
            case 5: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.f.b();
                value.getClass();
                return value;
            }
            case 6: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.l.b();
                value.getClass();
                return value;
            }
            case 7: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.k.b();
                value.getClass();
                return value;
            }
            case 8: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.q.b();
                value.getClass();
                return value;
            }
            case 9: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.o.b();
                value.getClass();
                return value;
            }
            case 10: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.u.b();
                value.getClass();
                return value;
            }
            case 11: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.H.b();
                value.getClass();
                return value;
            }
            case 12: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.m.b();
                value.getClass();
                return value;
            }
            case 13: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                // The long is narrowed to int and autoboxed to Integer, keeping only the low 32
                // bits. For example, 4294967297L becomes 1 and 2147483648L becomes -2147483648. A
                // null from b() throws NullPointerException at longValue().
                return (int) ((Long) p6_2.G.b()).longValue();
            }
            case 14: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.D.b();
                value.getClass();
                return value;
            }
            case 15: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                // This case also returns an Integer through the same narrowing. A caller that
                // casts the result to Long gets a ClassCastException.
                return (int) ((Long) p6_2.g.b()).longValue();
            }
            case 16: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                // There is no getClass() check in this case, so a null from b() reaches the caller
                // unchanged. A non-String value throws ClassCastException at this cast.
                return (String) p6_2.e.b();
            }
            case 17: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                // The long is narrowed to an Integer here as well, with the same truncation as
                // case 13.
                return (int) ((Long) p6_2.j.b()).longValue();
            }
            case 18: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.p.b();
                value.getClass();
                return value;
            }
            case 19: {

                // From this case onward, some branches cast the zza() result from u7_2.b to w7_2
                // instead of p6_2.
                List all = ContextKeys.ALL;
                ((w7_2) u7_2.b.zza()).getClass();
                // This is the only case that returns a Boolean. The getClass() call below rejects
                // null with NullPointerException.
                Boolean value = (Boolean) w7_2.a.b();
                value.getClass();
                return value;
            }
            case 20: {

                List all = ContextKeys.ALL;
                ((w7_2) u7_2.b.zza()).getClass();
                // This is a String case without a null check, so a null from b() passes through to
                // the caller.
                return (String) w7_2.e.b();
            }
            case 21: {

                List all = ContextKeys.ALL;
                ((w7_2) u7_2.b.zza()).getClass();
                Long value = (Long) w7_2.d.b();
                value.getClass();
                return value;
            }
            case 22: {

                List all = ContextKeys.ALL;
                ((w7_2) u7_2.b.zza()).getClass();
                // The long is narrowed to an Integer, so values outside the int range wrap around
                // as in case 13.
                return (int) ((Long) w7_2.c.b()).longValue();
            }
            case 23: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                return (int) ((Long) p6_2.z.b()).longValue();
            }
            case 24: {

                List all = ContextKeys.ALL;
                ((w7_2) u7_2.b.zza()).getClass();
                // This is the only case that returns a Double, and a null from b() is rejected by
                // getClass().
                Double value = (Double) w7_2.b.b();
                value.getClass();
                return value;
            }
            case 25: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                return (int) ((Long) p6_2.i.b()).longValue();
            }
            case 26: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                // This case narrows to an Integer like cases 13, 15, 17, 22, 23 and 25.
                return (int) ((Long) p6_2.b.b()).longValue();
            }
            case 27: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                Long value = (Long) p6_2.r.b();
                value.getClass();
                return value;
            }
            case 28: {

                List all = ContextKeys.ALL;
                ((p6_2) n6.b.zza()).getClass();
                // This is the last index with its own branch. It returns a String without a null
                // check.
                return (String) p6_2.d.b();
            }
        }
        // This is reached for any index without a case, such as 29 or -1. It repeats the read from
        // case 0, so FLAG_29.get() returns the same value as FLAG_0.get().
        List all = ContextKeys.ALL;
        ((p6_2) n6.b.zza()).getClass();
        Long value = (Long) p6_2.s.b();
        value.getClass();
        // Like case 0, this path returns a non-null Long.
        return value;
    }

    /**
     * Each FLAG_n is constructed with index n, which gives 30 shared instances.
     */
    public static final FlagProvider FLAG_0 = new FlagProvider(0);
    public static final FlagProvider FLAG_1 = new FlagProvider(1);
    public static final FlagProvider FLAG_2 = new FlagProvider(2);
    public static final FlagProvider FLAG_3 = new FlagProvider(3);
    public static final FlagProvider FLAG_4 = new FlagProvider(4);
    public static final FlagProvider FLAG_5 = new FlagProvider(5);
    public static final FlagProvider FLAG_6 = new FlagProvider(6);
    public static final FlagProvider FLAG_7 = new FlagProvider(7);
    public static final FlagProvider FLAG_8 = new FlagProvider(8);
    public static final FlagProvider FLAG_9 = new FlagProvider(9);
    public static final FlagProvider FLAG_10 = new FlagProvider(10);
    public static final FlagProvider FLAG_11 = new FlagProvider(11);
    public static final FlagProvider FLAG_12 = new FlagProvider(12);
    public static final FlagProvider FLAG_13 = new FlagProvider(13);
    public static final FlagProvider FLAG_14 = new FlagProvider(14);
    public static final FlagProvider FLAG_15 = new FlagProvider(15);
    public static final FlagProvider FLAG_16 = new FlagProvider(16);
    public static final FlagProvider FLAG_17 = new FlagProvider(17);
    public static final FlagProvider FLAG_18 = new FlagProvider(18);
    public static final FlagProvider FLAG_19 = new FlagProvider(19);
    public static final FlagProvider FLAG_20 = new FlagProvider(20);
    public static final FlagProvider FLAG_21 = new FlagProvider(21);
    public static final FlagProvider FLAG_22 = new FlagProvider(22);
    public static final FlagProvider FLAG_23 = new FlagProvider(23);
    public static final FlagProvider FLAG_24 = new FlagProvider(24);
    public static final FlagProvider FLAG_25 = new FlagProvider(25);
    public static final FlagProvider FLAG_26 = new FlagProvider(26);
    public static final FlagProvider FLAG_27 = new FlagProvider(27);
    public static final FlagProvider FLAG_28 = new FlagProvider(28);
    /**
     * Index 29 has no case in get(), so this constant always takes the fallback read of index 0.
     */
    public static final FlagProvider FLAG_29 = new FlagProvider(29);

}
