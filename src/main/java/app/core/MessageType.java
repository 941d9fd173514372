package app.core;

public interface MessageType<T extends MessageType<T>> extends Comparable<T> {
  KeyStatus2 getParserForType();

  CopyableMessage mergeFrom(CopyableMessage a, CopyableMessage b);

  boolean isInitialized();

  MutableMessage visit(MutableMessage a, ExchangeChannel b);

  KeyFormat newBuilderForType();

  boolean getDefaultInstanceForType();

  int getNumber();
}
