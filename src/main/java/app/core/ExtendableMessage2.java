/*
 * Message base whose extra fields live in an int-keyed sparse array of extensions. writeTo streams
 * the extensions in array index order and writes nothing when the array is null. clone, copy and
 * cloneExtensions all go through the superclass copy and then ProtoUtil.copyUnknownFields.
 * computeSerializedSize visits each extension.
 */
package app.core;

import java.io.IOException;

public class ExtendableMessage2<M extends ExtendableMessage2<M>> extends ProtoMessage3 {
   public IntKeySparseArray extensions;

   @Override
   public void writeTo(CodedOutput output) throws IOException {
      if (this.extensions == null) {
         return;
      }
      for(int i = 0; i < this.extensions.size(); ++i) {
         this.extensions.valueAt(i).writeTo(output);
      }
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      return this.cloneExtensions();
   }

   @Override
   public ProtoMessage3 copy() throws CloneNotSupportedException {
      // copy and clone both end in cloneExtensions, so overriding either one changes what the
      // other returns.
      return (ExtendableMessage2) clone();
   }

   // Extension sizes are computed but not added to the result
   @Override
   public int computeSerializedSize() {
      if (this.extensions != null) {
         for(int i = 0; i < this.extensions.size(); ++i) {
            this.extensions.valueAt(i).computeSerializedSize();
         }
      }

      return 0;
   }

   public M cloneExtensions() throws CloneNotSupportedException {
      ExtendableMessage2 copy = (ExtendableMessage2) super.copy();
      ProtoUtil.copyUnknownFields(this, copy);
      return (M) copy;
   }
}
