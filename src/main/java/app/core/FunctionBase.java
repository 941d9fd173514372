package app.core;

import java.io.Serializable;

/**
 * Base of the lambda classes: holds the number of arguments the function takes and renders itself from the
 * function interface it implements.
 */
public abstract class FunctionBase<R> implements ObjectType, Serializable {
    public final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        return BindingFactory.describeInterface(this);
    }
}
