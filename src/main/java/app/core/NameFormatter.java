package app.core;

/** Names a field in messages: by default its own name. */
public interface NameFormatter {
    NameFormatter DEFAULT = member -> member.target.getName();

    String describe(FieldAccessor4 member);
}
