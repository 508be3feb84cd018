/*
 * Supplies a new, empty EnumSet for a declared type such as EnumSet<Color> by reading its first
 * type argument.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public class EnumSetConstructor implements Provider2<Object> {
    public final Type elementType;

    public EnumSetConstructor(cc0 constructorConstructor, Type type) {
        // Holds the whole declared EnumSet type, not just its element type; the cc0 argument is
        // not stored.
        this.elementType = type;
    }

    @Override
    public Object get() {
        Type type = this.elementType;
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return EnumSet.noneOf((Class) type2);
            }
            // A type argument that is not a Class, such as a type variable T, cannot name the
            // enum, so this path throws JsonIOException.
            StringBuilder m = StringBuilders.newBuilder("Invalid EnumSet type: ");
            m.append(this.elementType.toString());
            throw new JsonIOException(m.toString());
        }
        // A raw EnumSet type has no type arguments to read.
        StringBuilder m2 = StringBuilders.newBuilder("Invalid EnumSet type: ");
        m2.append(this.elementType.toString());
        throw new JsonIOException(m2.toString());
    }
}
