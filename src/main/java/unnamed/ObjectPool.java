/*
 * Keeps up to 20 released objects in a queue for reuse; acquire takes one from the queue or calls
 * create when it is empty, and release drops objects once 20 are held.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ObjectPool<T extends Poolable> {
    public final Queue<T> pool;

    public ObjectPool() {
        // the value is not used
        char[] chars = CharData.chars;
        this.pool = new ArrayDeque<>(20);
    }

    public T acquire() {
        var obj = pool.poll();
        if (obj == null) {
            obj = create();
        }
        return obj;
    }

    public void release(T object) {
        if (pool.size() < 20) {
            pool.offer(object);
        }
    }

    public abstract T create();
}
