package app.core;

/**
 * A visitor of generic signatures. Its methods are called in signature order: formal type
 * parameters with their bounds, then the super class and interfaces (class signature) or the
 * parameter, return and exception types (method signature), or one type (field signature).
 * Each method here does nothing; a visitor that returns a nested visitor returns itself.
 */
public abstract class SignatureVisitor {
  /** The '+' wildcard: extends. */
  public static final char EXTENDS = '+';

  /** The '-' wildcard: super. */
  public static final char SUPER = '-';

  /** The '=' wildcard: exactly the type. */
  public static final char INSTANCEOF = '=';

  /** The version of the visitor API that this visitor implements. */
  public final int api;

  public SignatureVisitor(final int api) {
    this.api = api;
  }

  /** Visits a formal type parameter. */
  public void rNW(final String name) {
  }

  /** Visits the class bound of the last formal type parameter. */
  public SignatureVisitor XNW() {
    return this;
  }

  /** Visits an interface bound of the last formal type parameter. */
  public SignatureVisitor xNW() {
    return this;
  }

  /** Visits the super class type. */
  public SignatureVisitor RNW() {
    return this;
  }

  /** Visits an interface type. */
  public SignatureVisitor YNW() {
    return this;
  }

  /** Visits a parameter type. */
  public SignatureVisitor HNW() {
    return this;
  }

  /** Visits the return type. */
  public SignatureVisitor DNW() {
    return this;
  }

  /** Visits an exception type. */
  public SignatureVisitor wNW() {
    return this;
  }

  /** Visits a primitive type. */
  public void cNW(final char descriptor) {
  }

  /** Visits a type variable. */
  public void uNW(final String name) {
  }

  /** Visits an array type. */
  public SignatureVisitor eNW() {
    return this;
  }

  /** Starts a class type. */
  public void lNW(final String name) {
  }

  /** Visits an inner class type. */
  public void yNW(final String name) {
  }

  /** Visits an unbounded type argument of the last class or inner class type. */
  public void pNW() {
  }

  /** Visits a type argument of the last class or inner class type, with its wildcard. */
  public SignatureVisitor kNW(final char wildcard) {
    return this;
  }

  /** Ends the visit of a class type. */
  public void VNW() {
  }
}
