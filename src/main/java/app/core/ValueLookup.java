package app.core;

public interface ValueLookup {
    Boolean getValue(String str, Boolean bool);

    Float getValue(String str, Float f);

    Integer getValue(String str, Integer num);

    Long getValue(String str, Long j);

    String getValue(String str, String str2);
}
