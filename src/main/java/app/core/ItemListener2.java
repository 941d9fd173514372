package app.core;

/**
 * A callback for {@link Anchor} updates.
 */
public interface ItemListener2 extends ItemCallback<Anchor> {
  @Override
  void onItem(Anchor item, int index);
}
