/*
 * An immutable pair of a BoundTarget and a value. Its hash is computed once at construction, and
 * equality compares both parts through ObjectHashHelper.equal. Type name and raw type are read
 * from the handle.
 */
package app.core;

public final class TypedHandle<O extends EmptyHolder24> {
    public final boolean flagged;
    public final BoundTarget<O> handle;
    public final O value;
    /**
     * Cached once; because both inputs are final, hashCode stays consistent with equals.
     */
    public final int hash;

    public TypedHandle(BoundTarget<O> aTypedHandle, O value){
        // Always false here, and isFlagged ignores the field and returns the literal false.
        this.flagged = false;
        this.handle = aTypedHandle;
        this.value = value;
        this.hash = ObjectHashHelper.hash(aTypedHandle, value);
    }

    public static <O extends EmptyHolder24> TypedHandle<O> of(BoundTarget<O> ElementName, O elementNameField){
        return new TypedHandle<>(ElementName, elementNameField);
    }

    /**
     * Delegates to the handle, so a null handle throws NullPointerException here.
     */
    public final ClientBoundHolder<?> getRawType(){
        return this.handle.getTypeInfo();
    }

    public final String getTypeName(){
        return this.handle.getName();
    }

    @Override
    public final int hashCode(){
        return this.hash;
    }

    @Override
    public final boolean equals(Object o){
        if(o == null){
            return false;
        }

        if(o == this){
            return true;
        }

        // The instanceof check ignores the type argument, so handles with different O can still
        // compare equal when both parts match.
        if(!(o instanceof TypedHandle)){
            return false;
        }
        TypedHandle<?> aTypedHandle = (TypedHandle) o;
        if(ObjectHashHelper.equal(this.handle, aTypedHandle.handle) && ObjectHashHelper.equal(this.value, aTypedHandle.value)){
            return true;
        }

        return false;
    }

    public final boolean isFlagged(){
        return false;
    }
}
