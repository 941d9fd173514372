/*
 * Holds the arguments for one write on a Connection and performs it when the task runs; name and
 * values go to the NamedThreadTask constructor.
 */
package app.core;

import java.io.IOException;

public class WriteTask extends NamedThreadTask {

        public final Connection connection;
        public final boolean elementSize;
        public final int elementWritten;
        public final int totalElements;
        public final Buffer3 data;

        public WriteTask(
                Connection connection,
                String name,
                Object[] values,
                boolean elementSize,
                int elementWritten,
                int totalElements,
                Buffer3 data) {
            super(name, values);
            this.connection = connection;
            this.elementSize = elementSize;
            this.elementWritten = elementWritten;
            this.totalElements = totalElements;
            this.data = data;
        }

        @Override
        public void execute() {
            try {
                // Fields are passed in declaration order. An IOException from the write is caught
                // here, so execute returns normally and the caller sees no failure.
                Connection.performWrite(connection, elementSize, elementWritten, totalElements, data);
            } catch (IOException e) {

            }
        }

}
