/*
 * Value type holding a backend status code and the wait before the next request; equality, hashing
 * and text are all built from these two fields.
 */
package unnamed;

public final class BackendResponse extends BackendResponseBase {
    public final int status;
    public final long nextRequestWaitMillis;

    public BackendResponse(int status, long nextRequestWaitMillis) {
        // A status of 0 is refused with a NullPointerException, so every constructed instance
        // holds a non-zero status.
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendResponseBase) {
            BackendResponseBase that = (BackendResponseBase) o;
            // Accepts any BackendResponseBase, not only this class, comparing status through
            // KindIndex.matches and the wait exactly.
            return KindIndex.matches(this.status, that.getStatus())
                    && (this.nextRequestWaitMillis == that.getNextRequestWaitMillis());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= KindIndex.hashStatus(this.status);
        h *= 1000003;
        long waitMillis = this.nextRequestWaitMillis;
        // Folds the 64-bit wait into the hash by XORing its high and low halves; the compound
        // assignment narrows the result back to int.
        h ^= (waitMillis ^ (waitMillis >>> 32));
        return h;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("BackendResponse{status=")
            .append(KindIndex.statusName(this.status))
            .append(", nextRequestWaitMillis=")
            .append(this.nextRequestWaitMillis)
            .append("}")
            .toString();
    }
}
