package app.core;

/** An enum of three constants, whose enum set tells the class of Guava's immutable enum sets. */
public enum SampleEnum {
    A, B, C
}
