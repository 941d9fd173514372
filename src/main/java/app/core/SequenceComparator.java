package app.core;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public final class SequenceComparator implements Serializable, Comparator<DataPacket> {
  public SequenceComparator() {}

  public SequenceComparator(ConstructorTag tag) {
    this();
  }

  /**
   * Orders {@link DataPacket}s by their structured-append sequence number.
   *
   * @param o1 first packet
   * @param o2 second packet
   * @return comparison between the sequence numbers
   */
  @Override
  public int compare(DataPacket o1, DataPacket o2) {
    Map<ResultMetadataType, Object> m1 = o1.getExtras();
    Map<ResultMetadataType, Object> m2 = o2.getExtras();
    return Integer.compare((Integer) m1.get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE),
                           (Integer) m2.get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE));
  }
}
