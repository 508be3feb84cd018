/*
 * RxJava Function that forwards each input to a wrapped one-argument function and returns its
 * result. kind picks a switch branch, but every branch, default included, runs the same non-null
 * check on mapper followed by mapper.invoke(t), so any kind value gives the same result.
 */
package unnamed;

public final class RxMapper implements io.reactivex.functions.Function {

    /**
     * Any int is accepted. Values 0 through 19 hit named cases, and all other values go to
     * default, with identical effect.
     */
    public final int kind;

    public final Function1 mapper;

    /**
     * mapper should be non-null, or every apply call throws from the check before anything is
     * invoked.
     */
    public RxMapper(Function1 mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object t) {
        Object result;
        switch (kind) {
            case 0:
                // The check throws when mapper is null, so invoke is never called on null. The
                // message names the parameter $tmp0.
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                // The input goes through unchanged, null included. The result is whatever mapper
                // returns.
                result = mapper.invoke(t);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 5:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 7:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 8:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 9:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 10:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 11:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 12:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 13:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 14:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 15:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 16:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 17:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 18:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            case 19:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
            // Negative kinds and kinds above 19 land here, for example kind 25, and still call
            // mapper the same way.
            default:
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                result = mapper.invoke(t);
                break;
        }
        // Every branch assigns result before its break, so it is always set here.
        return result;
    }
}
