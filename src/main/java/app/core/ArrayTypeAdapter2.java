/*
 * Applies a wrapped handler to each element of an array value in index order, so one array
 * argument becomes several applications on the same request builder.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.annotation.Nullable;

public class ArrayTypeAdapter2 extends ParameterHandler<Object> {

    public final ParameterHandler typeAdapter2;

    public ArrayTypeAdapter2(ParameterHandler typeAdapter2) {
            this.typeAdapter2 = typeAdapter2;
        }

        @Override
        public void apply(RequestBuilder6 requestBuilder, @Nullable Object o) throws IOException {
            if (o == null) {
                return;
            }
            // Reflective access accepts arrays of primitives as well as objects, and each element
            // comes back boxed.
            int arrayLength = Array.getLength(o);
            for (int i = 0; i < arrayLength; i++) {
                Object element = Array.get(o, i);
                this.typeAdapter2.apply(requestBuilder, element);
            }
        }
    }
