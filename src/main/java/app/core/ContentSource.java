/*
 * Named content with a content type and a known length that streams itself into an OutputStream.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentSource {

	String getName();

	String getContentType();

	long getLength();

	void writeTo(OutputStream output) throws IOException;
}
