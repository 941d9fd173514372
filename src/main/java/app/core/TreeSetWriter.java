/*
 * Collection writer for TreeSet that keeps each set's comparator along with its elements. write
 * emits the comparator before the inherited element output, reading takes the comparator first and
 * builds the set with it, and copying reuses the source set's comparator. Sets are created as a
 * plain TreeSet or through the target type's public Comparator constructor.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;

public class TreeSetWriter extends CollectionWriter {

  @SuppressWarnings("unchecked")
  @Override
  public void write(AdapterContext context, JsonWriter2 writer, Collection collection) {
    TreeSet treeSet = (TreeSet) collection;
    context.writeComparator(writer, treeSet.comparator());
    super.write(context, writer, collection);
  }

  @SuppressWarnings("unchecked")
  @Override
  public TreeSet newJavaInstance(AdapterContext context, JsonReader2 reader, Class<Collection> type) {
    // The comparator must be read first, matching write, which emits it before the elements.
    Comparator comparator = (Comparator) context.readComparator(reader);
    return newTreeSet(type, comparator);
  }

  @SuppressWarnings("unchecked")
  @Override
  public TreeSet copyJavaInstance(AdapterContext context, Collection collection) {
    TreeSet treeSet = (TreeSet) collection;
    return newTreeSet(collection.getClass(), treeSet.comparator());
  }

  private TreeSet newTreeSet(Class<? extends Collection> type, Comparator comparator) {
    // A null type also yields a plain TreeSet.
    if (type == TreeSet.class || type == null) {
      return new TreeSet(comparator);
    }

    try {
      // getConstructor finds only a public (Comparator) constructor; any failure, including a
      // missing one, is wrapped in DetailedException.
      Constructor ctor = type.getConstructor(Comparator.class);
      if (!ctor.isAccessible()) {
        try {
          ctor.setAccessible(true);
        } catch (SecurityException e) {
        }
      }

      return (TreeSet) ctor.newInstance(comparator);
    } catch (Exception e) {
      throw new DetailedException(e);
    }
  }
}
