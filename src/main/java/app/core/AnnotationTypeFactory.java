/*
 * For any requested type, builds a new AnnotationFieldFilter from the context, the stored
 * annotation collection and the flag. No type is rejected, and nothing is cached between calls.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.util.Collection;

/**
 * 为给定类型创建按注解筛选字段的适配器。
 */
public class AnnotationTypeFactory implements AdapterResolver {
    public final Collection<Class<? extends Annotation>> annotations;
    public final boolean serialize;

    /**
     * The collection is held by reference, and the membersOnly argument is stored as serialize.
     */
    public AnnotationTypeFactory(Collection<Class<? extends Annotation>> annotations, boolean membersOnly) {
        this.annotations = annotations;
        this.serialize = membersOnly;
    }

    @Override
    public BaseTypeAdapter<?> resolveAdapter(AdapterContext converter, Class<?> type) {
        return new AnnotationFieldFilter<>(converter, type, annotations, serialize);
    }
}
