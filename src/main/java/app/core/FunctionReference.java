/*
 * Describes a reference to a named function: its owner class, name, signature, arity, an optional
 * receiver, and a flag word whose low bit marks the reference as bound. Equality and hashing use
 * all of these fields, so two references built from the same values compare equal and share a
 * hash; toString and getOwnerKClass defer to BindingFactory.
 */
package app.core;

import java.io.Serializable;

public class FunctionReference implements ObjectType, Serializable {
   public final int arity;
   public final int flags;
   public final Object receiver;
   public final Class owner;
   public final String name;
   public final String signature;
   public final boolean bound;

   public FunctionReference(int _arity, Class _owner, String _name, String _signature, int _flags) {
      // When no receiver is given, ReceiverHolder.NO_RECEIVER is passed as the receiver.
      this(_arity, ReceiverHolder.NO_RECEIVER, _owner, _name, _signature, _flags);
   }

   public FunctionReference(int _arity, Object _receiver, Class _owner, String _name, String _signature, int flags) {
      this.receiver = _receiver;
      this.owner = _owner;
      this.name = _name;
      this.signature = _signature;
      // Bit 0 of flags becomes bound and the remaining bits are shifted down: flags 5 gives bound
      // true and stored flags 2.
      this.bound = (flags & 1) == 1;
      this.arity = _arity;
      this.flags = flags >> 1;
   }

   public int getArity() {
      return this.arity;
   }

   public KotlinProperty getOwnerKClass() {
      // A null owner yields null; bound references go through propertyFor and unbound ones through
      // typeAccessorFor.
      return this.owner == null?null:(this.bound?BindingFactory.propertyFor(this.owner):BindingFactory.typeAccessorFor(this.owner));
   }

   public boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else if(!(obj instanceof FunctionReference)) {
         return false;
      } else {
         FunctionReference that = (FunctionReference)obj;
         // name and signature are compared with equals directly, so both must be non-null, as
         // hashCode also requires.
         return this.bound != that.bound?false:(this.arity != that.arity?false:(this.flags != that.flags?false:(!Preconditions2.equal(this.receiver, that.receiver)?false:(!Preconditions2.equal(this.owner, that.owner)?false:(!this.name.equals(that.name)?false:this.signature.equals(that.signature))))));
      }
   }

   public int hashCode() {
      int result = this.receiver != null?this.receiver.hashCode():0;
      result = result * 31 + (this.owner != null?this.owner.hashCode():0);
      result = result * 31 + this.name.hashCode();
      result = result * 31 + this.signature.hashCode();
      // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
      result = result * 31 + (this.bound?1231:1237);
      result = result * 31 + this.arity;
      result = result * 31 + this.flags;
      return result;
   }

   public String toString() {
      return BindingFactory.describeSupertype(this);
   }
}
