/*
 * Returns the subscriber info tree for a given subscriber class.
 */
package app.core;

public interface SubscriberInfoLookup {
    TreeNode getSubscriberInfo(Class<?> subscriberClass);

}
