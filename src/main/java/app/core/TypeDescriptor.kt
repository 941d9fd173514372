/*
 * Declares the reflective view of a class through abstract members only, so every flag, name and
 * member list comes from an implementation. equals and hashCode are redeclared as part of that
 * contract.
 */
package app.core

// Runtime description of a class: its names, modifiers, members and related types.
interface TypeDescriptor<out T : Any> : KotlinProperty, MemberContainer, SchemaRef {

    val isSealed: Boolean

    fun isInstance(value: Any?): Boolean

    val isValue: Boolean

    val qualifiedName: String?

    val name: String

    val subclasses: List<TypeDescriptor<T>>

    val isInline: Boolean

    override fun equals(other: Any?): Boolean

    val isCompanion: Boolean

    val typeParameters: List<TypeParameterInfo>

    val visibility: VisibilityKind?

    override fun hashCode(): Int

    override val members: Collection<CallableMember<*>>

    val isAbstract: Boolean

    val isFinal: Boolean

    val isOpen: Boolean

    /**
     * Nullable, so an implementation may report no instance.
     */
    val instance: T?

    val constructors: Collection<CallableFunction<T>>

    val supertypes: List<TypeInfo>

    val isFun: Boolean

    val isData: Boolean

    val nestedClasses: Collection<TypeDescriptor<*>>
}
