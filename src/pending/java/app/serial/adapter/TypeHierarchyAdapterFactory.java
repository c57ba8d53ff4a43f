package app.serial.adapter;

import cc.i_2;
import cc.t_2;
import cc.y_2;
import cc.z_2;
import jc.a_2;

/**
 * This type adapter factory is used when a type adapter needs to be registered for a superclass of the actual runtime
 * type of the value to serialize/deserialize. The delegate adapter is also used for all subclasses of the base type.
 */
public final class TypeHierarchyAdapterFactory implements z_2 {

    /**
     * Subclasses of this type are handled by the delegate as well as the type itself.
     */
    public final Class baseType;
    public final y_2 delegate;

    public TypeHierarchyAdapterFactory(Class baseType, y_2 delegate) {
        this.baseType = baseType;
        this.delegate = delegate;
    }

    @Override
    public <T2> y_2<T2> a(i_2 gson, a_2<T2> typeToken) {

        final Class<? super T2> rawType = typeToken.a;
        // Returns null for any type that is neither the base type nor one of its subclasses.
        if (!baseType.isAssignableFrom(rawType)) {
            return null;
        }

        return new y_2<>() {
            @Override
            public T2 b(kc.a_2 in) {

                var value = delegate.b(in);
                // A non-null value that is not an instance of the requested type is rejected
                // rather than returned through the unchecked cast. Null passes through.
                if (value != null && !rawType.isInstance(value)) {
                    throw new t_2("Expected a " + rawType.getName() + " but was " + value.getClass().getName() +
                            "; at path " + in.E());
                }
                return (T2) value;
            }

            @Override
            public void c(kc.c_2 out, T2 value) {
                // Writing needs no check because the value is already typed as the requested type.
                delegate.c(out, value);
            }
        };
    }

    @Override
    public String toString() {
        return "Factory[typeHierarchy=" + baseType.getName() + ",adapter=" + delegate + "]";
    }

}
