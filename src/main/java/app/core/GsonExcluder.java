/*
 * Decides which classes and fields a Gson-style codec skips. The rules are modifier masks,
 * Since/Until version bounds, Expose annotations, inner, anonymous and local class checks, and
 * SkipPolicy lists kept separately for serialization and deserialization. Configuration methods
 * never change the receiver: each clones it and changes the copy, so DEFAULT and other shared
 * instances stay fixed. createAdapter runs excludeClass for both directions and returns a
 * LazyTypeAdapter only when either direction is excluded, and null otherwise; excludeField is the
 * per-field check.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.Expose;
import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.Since;
import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.Until;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GsonExcluder implements TypeFactory, Cloneable {
    /**
     * A version of -1 turns off every Since/Until check.
     */
    public static final double IGNORE_VERSION = -1.0d;
    public static final GsonExcluder DEFAULT = new GsonExcluder();
    public boolean requireExpose;
    public List<SkipPolicy> serializationStrategies = Collections.emptyList();
    public List<SkipPolicy> deserializationStrategies = Collections.emptyList();
    public double version = -1.0d;
    /**
     * 136 is Modifier.TRANSIENT (128) plus Modifier.STATIC (8), so by default transient and static
     * fields are excluded.
     */
    public int modifiers = 136;
    public boolean serializeInnerClasses = true;

    @Override
    public final GsonExcluder clone() {
        try {
            return (GsonExcluder) super.clone();
        } catch (CloneNotSupportedException impossible) {
            // Cannot be reached, because the class implements Cloneable.
            throw new AssertionError();
        }
    }

    public final GsonExcluder withVersion(double ignoreVersionsAfter) {
        GsonExcluder result = clone();
        result.version = ignoreVersionsAfter;
        return result;
    }

    /**
     * Replaces the mask rather than adding to it. withModifiers() with no arguments gives 0, so no
     * field is excluded by modifier, and withModifiers(8) keeps transient fields while still
     * dropping static ones.
     */
    public final GsonExcluder withModifiers(int... modifiers) {
        GsonExcluder result = clone();
        result.modifiers = 0;
        for (int modifier : modifiers) {
            result.modifiers |= modifier;
        }
        return result;
    }

    public final GsonExcluder disableInnerClassSerialization() {
        GsonExcluder result = clone();
        result.serializeInnerClasses = false;
        return result;
    }

    public final GsonExcluder excludeFieldsWithoutExposeAnnotation() {
        GsonExcluder result = clone();
        result.requireExpose = true;
        return result;
    }

    /**
     * Adding the same strategy twice puts it in the list twice; with both flags false the result
     * is an unchanged copy.
     */
    public final GsonExcluder withExclusionStrategy(SkipPolicy exclusionStrategy, boolean serialization, boolean deserialization) {
        GsonExcluder newExcluder = clone();
        if (serialization) {
            newExcluder.serializationStrategies = new ArrayList<>(this.serializationStrategies);
            newExcluder.serializationStrategies.add(exclusionStrategy);
        }
        if (deserialization) {
            newExcluder.deserializationStrategies = new ArrayList<>(this.deserializationStrategies);
            newExcluder.deserializationStrategies.add(exclusionStrategy);
        }
        return newExcluder;
    }

    @Override
    public final <T> JsonTypeAdapter<T> createAdapter(final JsonCodec gson, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        boolean skipSerialize = excludeClass(rawType, true);
        boolean skipDeserialize = excludeClass(rawType, false);
        if (skipSerialize || skipDeserialize) {
            // Both flags are passed so the adapter knows which direction, or both, was excluded.
            return new LazyTypeAdapter<T>(this, skipDeserialize, skipSerialize, gson, type);
        }
        return null;
    }

    /**
     * Checks run in order and the first match excludes. Strategies run last, and FieldInfo2 is
     * built only when the list for the current direction is non-empty.
     */
    public final boolean excludeField(Field field, boolean serialize) {
        if ((this.modifiers & field.getModifiers()) != 0) {
            return true;
        }
        if (version != IGNORE_VERSION && !isValidVersion(field.getAnnotation(Since.class), field.getAnnotation(Until.class))) {
            return true;
        }
        if (field.isSynthetic()) {
            return true;
        }
        if (this.requireExpose) {
            Expose annotation = field.getAnnotation(Expose.class);
            // With requireExpose set, a field needs @Expose with its serialize or deserialize flag
            // true for the current direction.
            if (annotation == null || (serialize ? !annotation.serialize() : !annotation.deserialize())) {
                return true;
            }
        }
        if (!this.serializeInnerClasses && isInnerClass(field.getType())) {
            return true;
        }
        // Enums are exempt because enum constants with bodies are anonymous classes.
        if (isAnonymousOrLocal(field.getType())) {
            return true;
        }
        List<SkipPolicy> list = serialize ? this.serializationStrategies : this.deserializationStrategies;
        if (!list.isEmpty()) {
            FieldInfo2 fieldAttributes = new FieldInfo2(field);
            for (SkipPolicy exclusionStrategy : list) {
                if (exclusionStrategy.shouldSkipField(fieldAttributes)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike excludeField, this check ignores modifiers, synthetic status and Expose.
     */
    public final boolean excludeClass(Class<?> clazz, boolean serialize) {
        if (this.version != IGNORE_VERSION && !isValidVersion(clazz.getAnnotation(Since.class), clazz.getAnnotation(Until.class))) {
            return true;
        }
        if (!this.serializeInnerClasses && isInnerClass(clazz)) {
            return true;
        }
        if (isAnonymousOrLocal(clazz)) {
            return true;
        }
        List<SkipPolicy> exclusionStrategies = serialize ? this.serializationStrategies : this.deserializationStrategies;
        for (SkipPolicy exclusionStrategy : exclusionStrategies) {
            if (exclusionStrategy.shouldSkipClass(clazz)) {
                return true;
            }
        }
        return false;
    }

    private boolean isAnonymousOrLocal(Class<?> clazz) {
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    private boolean isInnerClass(Class<?> clazz) {
        return clazz.isMemberClass() && !isStatic(clazz);
    }

    private boolean isStatic(Class<?> clazz) {
        return (clazz.getModifiers() & 8) != 0;
    }

    private boolean isValidVersion(Since since, Until until) {
        return isValidSince(since) && isValidUntil(until);
    }

    private boolean isValidSince(Since annotation) {
        // Since(v) passes when v <= version: with version 2.0, Since(2.0) passes and Since(2.1)
        // excludes.
        return annotation == null || !(annotation.value() > this.version);
    }

    private boolean isValidUntil(Until annotation) {
        // Until(v) passes only when v > version, so with version 2.0, Until(2.0) excludes and
        // Until(2.1) passes.
        return annotation == null || !(annotation.value() <= this.version);
    }
}
