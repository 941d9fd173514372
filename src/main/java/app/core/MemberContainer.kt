package app.core

/**
 * A declaration that holds callable members.
 */
interface MemberContainer {
    val members: Collection<CallableMember<*>>
}
