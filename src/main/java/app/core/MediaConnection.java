/*
 * Reports whether a media connection is up and gives a Bundle of extra arguments.
 */
package app.core;

import android.os.Bundle;

public interface MediaConnection {

	boolean isConnected();

	Bundle getExtraArgs();
}
