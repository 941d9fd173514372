package app.core;

/**
 * A {@link SignatureVisitor} that generates signatures in string format.
 */
public class SignatureWriter extends SignatureVisitor {

  /** The signature built so far. */
  public final StringBuffer buf = new StringBuffer();

  /**
   * Whether a formal type parameter list has been opened with '<' and not
   * yet closed with '>'.
   */
  public boolean openedTypeParams;

  /**
   * Whether the opening parenthesis of the parameter list has already been
   * written.
   */
  public boolean openedParams;

  /**
   * Bit stack with one bit per class type being visited; the top of the stack
   * is the lowest bit. A set bit means '<' was written for that type's
   * arguments and the matching '>' is still due.
   */
  public int argumentDepth;

  /**
   * Constructs a new {@link SignatureWriter} object.
   */
  public SignatureWriter() {
    super(327680);
  }

  // ------------------------------------------------------------------------
  // Visitor methods
  // ------------------------------------------------------------------------

  @Override
  public void rNW(final String name) {
    if (!openedTypeParams) {
      openedTypeParams = true;
      buf.append('<');
    }
    buf.append(name);
    buf.append(':');
  }

  @Override
  public SignatureVisitor XNW() {
    return this;
  }

  @Override
  public SignatureVisitor YNW() {
    return this;
  }

  @Override
  public SignatureVisitor HNW() {
    endTypeParams();
    if (!openedParams) {
      openedParams = true;
      buf.append('(');
    }
    return this;
  }

  @Override
  public SignatureVisitor RNW() {
    endTypeParams();
    return this;
  }

  @Override
  public void cNW(final char descriptor) {
    buf.append(descriptor);
  }

  @Override
  public void uNW(final String name) {
    buf.append('T');
    buf.append(name);
    buf.append(';');
  }

  @Override
  public void lNW(final String name) {
    buf.append('L');
    buf.append(name);
    argumentDepth *= 2;
  }

  @Override
  public void pNW() {
    if (argumentDepth % 2 == 0) {
      argumentDepth++;
      buf.append('<');
    }
    buf.append('*');
  }

  @Override
  public SignatureVisitor kNW(final char wildcard) {
    if (argumentDepth % 2 == 0) {
      argumentDepth++;
      buf.append('<');
    }
    if (wildcard != '=') {
      buf.append(wildcard);
    }
    return this;
  }

  @Override
  public void yNW(final String name) {
    endTypeArgs();
    buf.append('.');
    buf.append(name);
    argumentDepth *= 2;
  }

  @Override
  public void VNW() {
    endTypeArgs();
    buf.append(';');
  }

  @Override
  public SignatureVisitor DNW() {
    endTypeParams();
    if (!openedParams) {
      buf.append('(');
    }
    buf.append(')');
    return this;
  }

  @Override
  public SignatureVisitor eNW() {
    buf.append('[');
    return this;
  }

  @Override
  public SignatureVisitor wNW() {
    buf.append('^');
    return this;
  }

  @Override
  public SignatureVisitor xNW() {
    buf.append(':');
    return this;
  }

  // ------------------------------------------------------------------------
  // Utility methods
  // ------------------------------------------------------------------------
  /**
   * Closes the formal type parameter list if one is open.
   */
  private void endTypeParams() {
    if (openedTypeParams) {
      openedTypeParams = false;
      buf.append('>');
    }
  }

  /**
   * Writes '>' if the current class type has open type arguments, then pops
   * its bit from the stack.
   */
  private void endTypeArgs() {
    if (argumentDepth % 2 != 0) {
      buf.append('>');
    }
    argumentDepth /= 2;
  }

  // ------------------------------------------------------------------------

  /**
   * Returns the signature that was built by this signature writer.
   *
   * @return the signature that was built by this signature writer.
   */
  @Override
  public String toString() {
    return buf.toString();
  }
}
