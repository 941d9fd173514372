/*
 * Adds a non-null body as a multipart part and does nothing for null; one shared INSTANCE serves
 * all callers.
 */
package app.core;

import javax.annotation.Nullable;

public final class OptionalValueWriter extends ParameterHandler<Nullable2> {
    public static final OptionalValueWriter INSTANCE = new OptionalValueWriter();

    @Override // app.core.ParameterHandler
    public void writeValue(RequestBuilder6 builder, @Nullable Nullable2 body) {
        if (body != null) {
            builder.addMultipartPart(body);
        }
    }
}
