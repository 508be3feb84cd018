/*
 * Supplies a new, empty `ArrayList` on each call to `a()`.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayListFactory implements vb1.b
{
    @Override
    public Object a()
    {
        return new ArrayList();
    }
}
