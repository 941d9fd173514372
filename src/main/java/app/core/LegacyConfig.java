/*
 * Deprecated mutable config that fills the four blob slots and four token slots it inherits from
 * BaseConfig: one slot at a time, all four from separate arguments, or all four from one shared
 * value.
 */
package app.core;

@Deprecated
public class LegacyConfig extends BaseConfig {
   public LegacyConfig() {
   }

   @Deprecated
   public void setFirstBlob(BaseShape shape) {
      this.firstBlob = shape;
   }

   @Deprecated
   public void setSecondBlob(BaseShape shape) {
      this.secondBlob = shape;
   }

   @Deprecated
   public void setThirdBlob(BaseShape shape) {
      this.thirdBlob = shape;
   }

   @Deprecated
   public void setFourthBlob(BaseShape shape) {
      this.fourthBlob = shape;
   }

   @Deprecated
   public void setFirstToken(Renderer item) {
      this.firstToken = item;
   }

   @Deprecated
   public void setSecondToken(Renderer item) {
      this.secondToken = item;
   }

   @Deprecated
   public void setThirdToken(Renderer item) {
      this.thirdToken = item;
   }

   @Deprecated
   public void setFourthToken(Renderer item) {
      this.fourthToken = item;
   }

   /**
    * Arguments fill slots in order, shape0 to firstBlob through shape3 to fourthBlob; nulls are
    * stored as given.
    */
   @Deprecated
   public void setBlobs(BaseShape shape0, BaseShape shape1, BaseShape shape2, BaseShape shape3) {
      this.firstBlob = shape0;
      this.secondBlob = shape1;
      this.thirdBlob = shape2;
      this.fourthBlob = shape3;
   }

   @Deprecated
   public void setTokens(Renderer item0, Renderer item1, Renderer item2, Renderer item3) {
      this.firstToken = item0;
      this.secondToken = item1;
      this.thirdToken = item2;
      this.fourthToken = item3;
   }

   /**
    * All four slots then refer to one object, so changes to a mutable shape show through every
    * slot.
    */
   @Deprecated
   public void setAllBlobs(BaseShape shape) {
      this.firstBlob = shape;
      this.secondBlob = shape;
      this.thirdBlob = shape;
      this.fourthBlob = shape;
   }

   @Deprecated
   public void setAllTokens(Renderer item) {
      this.firstToken = item;
      this.secondToken = item;
      this.thirdToken = item;
      this.fourthToken = item;
   }
}
