/*
 * Outbound notifications: free text, numeric codes, a close signal, a label.
 */
package app.core;

public interface Messenger2 {
  void sendMessage(String message);
  void sendCode(int var1);
  void sendClose();
  void sendLabel();
}
