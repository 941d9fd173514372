/*
 * Collects JSON serialization settings through chained setters that each return this, and turns
 * them into a JsonCodec in create. Exclusion settings live in an excluder value that each
 * with-call replaces. Adapters become TypeFactory entries in two lists, and date settings are held
 * either as a pattern or as a style pair. create merges the lists in a fixed priority order and
 * appends any date adapters last, building a new list so the builder's own lists are not changed.
 */
package app.core;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JsonConfigBuilder {
    public final Map<Type, InstanceCreator<?>> instanceCreators = new HashMap();
    public boolean complexMapKeys;
    public String datePattern;
    /**
     * Date and time styles both start at 2, with timeStyle set in the constructor; while either is
     * still 2 and no pattern is set, create adds no date adapters.
     */
    public int dateStyle = 2;
    public GsonExcluder excluder = GsonExcluder.DEFAULT;
    public FieldNameTranslator fieldNamingStrategy = FieldNamingMode.IDENTITY;
    public final List<TypeFactory> factories = new ArrayList();
    public final List<TypeFactory> hierarchyFactories = new ArrayList();
    public boolean serializeNulls;
    public LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
    public boolean htmlEscaping;
    public boolean generateNonExecutable;
    public boolean prettyPrinting;
    public int timeStyle;
    public boolean excludeFieldsWithoutExpose;

    public JsonConfigBuilder() {
        this.htmlEscaping = true;
        this.timeStyle = 2;
    }

    public JsonConfigBuilder setVersion(double version) {
        // The excluder's with-methods yield the value kept here, so each result is assigned back;
        // otherwise the setting would be lost.
        this.excluder = this.excluder.withVersion(version);
        return this;
    }

    public JsonConfigBuilder excludeFieldsWithModifiers(int ... modifiers) {
        this.excluder = this.excluder.withModifiers(modifiers);
        return this;
    }

    public JsonConfigBuilder enableComplexMapKeySerialization() {
        this.complexMapKeys = true;
        return this;
    }

    public JsonConfigBuilder disableInnerClassSerialization() {
        // Asks the excluder for its expose-annotation variant, which is separate from the
        // excludeFieldsWithoutExpose flag set by the method further down.
        this.excluder = this.excluder.excludeFieldsWithoutExposeAnnotation();
        return this;
    }

    public JsonConfigBuilder serializeNulls() {
        this.serializeNulls = true;
        return this;
    }

    public JsonConfigBuilder setPrettyPrinting() {
        this.prettyPrinting = true;
        return this;
    }

    public JsonConfigBuilder disableHtmlEscaping() {
        this.htmlEscaping = false;
        return this;
    }

    public JsonConfigBuilder setLongSerializationPolicy(LongSerializationPolicy policy) {
        this.longSerializationPolicy = policy;
        return this;
    }

    public JsonConfigBuilder setFieldNamingPolicy(FieldNamingMode policy) {
        this.fieldNamingStrategy = policy;
        return this;
    }

    public JsonConfigBuilder setFieldNamingStrategy(FieldNameTranslator strategy) {
        this.fieldNamingStrategy = strategy;
        return this;
    }

    public JsonConfigBuilder addExclusion(SkipPolicy ... strategies) {
        SkipPolicy[] all = strategies;
        int count = strategies.length;
        int index = 0;
        // Applies each strategy in array order to both serialization and deserialization; an empty
        // array leaves the excluder as it was.
        while (index < count) {
            SkipPolicy strategy = all[index];
            this.excluder = this.excluder.withExclusionStrategy(strategy, true, true);
            ++index;
        }
        return this;
    }

    public JsonConfigBuilder addSerializationExclusionStrategy(SkipPolicy strategy) {
        this.excluder = this.excluder.withExclusionStrategy(strategy, true, false);
        return this;
    }

    public JsonConfigBuilder addDeserializationExclusionStrategy(SkipPolicy strategy) {
        this.excluder = this.excluder.withExclusionStrategy(strategy, false, true);
        return this;
    }

    public JsonConfigBuilder generateNonExecutableJson() {
        this.generateNonExecutable = true;
        return this;
    }

    /**
     * Sets the same flag as disableHtmlEscaping.
     */
    public JsonConfigBuilder setNonHtmlEscaping() {
        this.htmlEscaping = false;
        return this;
    }

    /**
     * Does not reset the styles, but a non-blank pattern takes priority over them in
     * addDateAdapters.
     */
    public JsonConfigBuilder setDateFormat(String pattern) {
        this.datePattern = pattern;
        return this;
    }

    public JsonConfigBuilder setDateStyle(int style) {
        this.dateStyle = style;
        // Clearing the pattern lets the style decide which date adapter create builds.
        this.datePattern = null;
        return this;
    }

    public JsonConfigBuilder setDateAndTimeStyle(int dateStyle, int timeStyle) {
        this.dateStyle = dateStyle;
        this.timeStyle = timeStyle;
        this.datePattern = null;
        return this;
    }

    public JsonConfigBuilder registerTypeAdapter(Type type, Object adapter) {
        boolean isSerializer = adapter instanceof TypeSerializer;
        // An adapter of none of the four accepted kinds fails this check. One object may match
        // several kinds and is then registered once for each.
        Preconditions4.checkArgument(isSerializer || adapter instanceof Serializer3 || adapter instanceof InstanceCreator || adapter instanceof JsonTypeAdapter);
        if (adapter instanceof InstanceCreator) {
            this.instanceCreators.put(type, (InstanceCreator)adapter);
        }
        if (isSerializer || adapter instanceof Serializer3) {
            TypeToken token = TypeToken.of(type);
            this.factories.add(ProtoTypeAdapter.ofInstanceExact(token, adapter));
        }
        if (adapter instanceof JsonTypeAdapter) {
            this.factories.add(TypeAdapters.forType(TypeToken.of(type), (JsonTypeAdapter)adapter));
        }
        return this;
    }

    public JsonConfigBuilder addFactory(TypeFactory factory) {
        this.factories.add(factory);
        return this;
    }

    public JsonConfigBuilder registerTypeHierarchyAdapter(Class<?> baseType, Object adapter) {
        boolean isSerializer = adapter instanceof TypeSerializer;
        Preconditions4.checkArgument(isSerializer || adapter instanceof Serializer3 || adapter instanceof JsonTypeAdapter);
        if (adapter instanceof Serializer3 || isSerializer) {
            // Inserting at index 0 keeps the most recently registered hierarchy adapter first, the
            // same priority that create gives the plain factories by reversing them.
            this.hierarchyFactories.add(0, ProtoTypeAdapter.ofClass(baseType, adapter));
        }
        if (adapter instanceof JsonTypeAdapter) {
            // A JsonTypeAdapter hierarchy entry goes into the plain factory list, so it is ordered
            // with the other factories rather than with hierarchyFactories.
            this.factories.add(TypeAdapters.forTypeHierarchy(baseType, (JsonTypeAdapter)adapter));
        }
        return this;
    }

    public JsonConfigBuilder excludeFieldsWithoutExposeAnnotation() {
        this.excludeFieldsWithoutExpose = true;
        return this;
    }

    public JsonCodec create() {
        ArrayList<TypeFactory> all = new ArrayList<TypeFactory>();
        all.addAll(this.factories);
        // Reversing gives later registrations priority: after registering A and then B, the list
        // reads B, A, followed by the hierarchy factories and then any date adapters.
        Collections.reverse(all);
        all.addAll(this.hierarchyFactories);
        this.addDateAdapters(this.datePattern, this.dateStyle, this.timeStyle, all);
        return new JsonCodec(this.excluder, this.fieldNamingStrategy, this.instanceCreators, this.serializeNulls, this.prettyPrinting, this.complexMapKeys, this.htmlEscaping, this.generateNonExecutable, this.excludeFieldsWithoutExpose, this.longSerializationPolicy, all);
    }

    private void addDateAdapters(String pattern, int dateStyle, int timeStyle, List<TypeFactory> out) {
        DateAdapter2 adapter;
        // A null or whitespace-only pattern counts as unset. For example, setDateAndTimeStyle(3,
        // 2) leaves timeStyle at 2, so nothing is added.
        if (pattern == null || "".equals(pattern.trim())) {
            if (dateStyle == 2 || timeStyle == 2) {
                return;
            }
            adapter = new DateAdapter2(dateStyle, timeStyle);
        } else {
            adapter = new DateAdapter2(pattern);
        }
        // One adapter instance serves java.util.Date and both java.sql types.
        out.add(ProtoTypeAdapter.ofInstance(TypeToken.ofClass(Date.class), adapter));
        out.add(ProtoTypeAdapter.ofInstance(TypeToken.ofClass(Timestamp.class), adapter));
        out.add(ProtoTypeAdapter.ofInstance(TypeToken.ofClass(java.sql.Date.class), adapter));
    }
}
