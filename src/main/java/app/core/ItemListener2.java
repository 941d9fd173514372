package app.core;

/**
 * A callback for {@link Anchor} updates.
 */
public interface ItemListener2 extends ItemCallback<Anchor> {
  @Override
  void onItemChanged(Anchor item, int index);
}
