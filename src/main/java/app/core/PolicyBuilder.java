/*
 * Wraps one BestKeySelector created in the constructor; setLimit forwards to setMaxRetries and
 * returns this for chaining.
 */
package app.core;

public class PolicyBuilder {
   public BestKeySelector policy;

   public PolicyBuilder(KeyMapper<DetectedFace> keyMapper, ResultSink<DetectedFace> sink) {
      this.policy = new BestKeySelector(keyMapper, sink);
   }

   public PolicyBuilder setLimit(int maxKeys) {
      this.policy.setMaxRetries(maxKeys);
      return this;
   }

   /**
    * Returns the same instance on every call, so setLimit after build still changes it.
    */
   public BestKeySelector build() {
      return this.policy;
   }
}
