package app.core;

public interface ProductType {
}
