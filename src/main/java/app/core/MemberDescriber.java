package app.core;

/**
 * Describes a member as its declaring class's simple name and its own name,
 * joined by a decoded string.
 */
public final class MemberDescriber implements NameFormatter {

  @Override
  public String describe(FieldAccessor4 member) {
    StringBuilder builder = new StringBuilder()
        .append(member.target.getDeclaringClass().getSimpleName());
    // Decodes the separator character by character.
    short mask = (short) (Keys.key() ^ 0xffff8948);
    short step = (short) (Keys.key() ^ 0xffffe84b);
    int[] chars = new int["[".length()];
    CodePointReader reader = new CodePointReader("[");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharMapper mapper = CharMapper.of(codePoint);
      // Multiplication binds before XOR, so each position is shifted back by (i * step) ^ mask.
      chars[i] = mapper.fromIndex(mapper.toIndex(codePoint) - (i * step ^ mask));
      i++;
    }
    // Result is simple class name, decoded separator, then member name; only i entries are used.
    return builder
        .append(new String(chars, 0, i))
        .append(member.target.getName())
        .toString();
  }
}
