/*
 * Remote interface for a service that holds a queue of RemoteInterface items, with mute and
 * shuffle switches, playing, buffering, ready and connection flags, visibility, selection and lock
 * state, links to parent and child services, and ways to start activities or send intents. Every
 * method declares RemoteException, which a cross-process call raises when the remote side fails.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService4 extends IInterface {

  void addToQueue(RemoteInterface collection) throws RemoteException;

  void removeFromQueue(RemoteInterface collection) throws RemoteException;

  void setMuted(boolean yes) throws RemoteException;

  void setShuffle(boolean yes) throws RemoteException;

  RemoteInterface getCurrent() throws RemoteException;

  RemoteInterface getNext() throws RemoteException;

  RemoteInterface getQueue() throws RemoteException;

  boolean isPlaying() throws RemoteException;

  boolean isReady() throws RemoteException;

  boolean isBuffering() throws RemoteException;

  boolean isConnected() throws RemoteException;

  Bundle getBundle() throws RemoteException;

  /**
   * getParent and getChild return further RemoteService4 instances, letting callers walk linked
   * services in both directions.
   */
  RemoteService4 getParent() throws RemoteException;

  RemoteService4 getChild() throws RemoteException;

  void setVisible(boolean yes) throws RemoteException;

  boolean isHidden() throws RemoteException;

  /**
   * The options value travels with the intent; its meaning depends on the implementing service.
   */
  void startActivity(Intent intent, int options) throws RemoteException;

  void sendIntent(Intent intent) throws RemoteException;

  int getIndex() throws RemoteException;

  int getCount() throws RemoteException;

  boolean isSelected() throws RemoteException;

  boolean isLocked() throws RemoteException;

  boolean isExpanded() throws RemoteException;

  boolean isEnabled() throws RemoteException;

  void setEnabledFlag(boolean yes) throws RemoteException;

  String getTitle() throws RemoteException;
}
