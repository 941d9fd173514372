package app.core;

/**
 * 转换器。
 */
public interface Converter3<I, O> {

    int getMinSize();

    int getMaxSize();

    I convertFrom(O value);

    O convertTo(I data);
}
