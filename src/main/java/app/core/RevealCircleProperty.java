/*
 * Property adapter that lets animation code read and write a Paintable's RevealCircle: get returns
 * getRenderer, and set passes the value to setTarget. One shared instance, PROPERTY, is created
 * when the class loads and is named with a string decoded in the static block.
 */
package app.core;

import android.util.Property;

public class RevealCircleProperty extends Property<Paintable, RevealCircle> {
  public static final Property<Paintable, RevealCircle> PROPERTY;

  static {
    short key = (short) (KeyProviderI.nextInt() ^ 0xffffb66e);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    // Decodes the property name
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      codePoints[count] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + count));
      count++;
    }
    PROPERTY = new RevealCircleProperty(new String(codePoints, 0, count));
  }

  public RevealCircleProperty(String name) {
    super(RevealCircle.class, name);
  }

    @Override
    public RevealCircle get(Paintable d) {
        return d.getRenderer();
    }

    @Override
    public void set(Paintable d, RevealCircle revealInfo) {
        d.setTarget(revealInfo);
    }
}
