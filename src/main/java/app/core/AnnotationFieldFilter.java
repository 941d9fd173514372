/*
 * Scans a class's fields through the VersionedBase machinery and marks, by name, each field that
 * passes an annotation test. In whitelist mode it marks fields carrying at least one listed
 * annotation; otherwise it marks fields carrying none. The constructor copies the annotation set
 * and then runs scanClass, which does the base scan and then processFields. When error logging is
 * on, each marked field is reported with a mode label before markField runs. addAnnotation and
 * removeAnnotation change the set and call refresh.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AnnotationFieldFilter<T> extends VersionedBase<T>{

    public final boolean whitelist;
    public final Set<Class<? extends Annotation>> annotations;

    public AnnotationFieldFilter(AdapterContext q, Class<?> c, Collection<Class<? extends Annotation>> annotations, boolean whitelist){
        super(q, c);
        this.whitelist = whitelist;
        // The constructor keeps its own copy, so later changes here do not touch the caller's
        // collection, and duplicates collapse.
        this.annotations = new HashSet<>(annotations);
        scanClass();
    }

    @Override
    public void scanClass(){
        // annotations is null only before the constructor assigns it, for example if the
        // superclass constructor calls this override. Scanning is then skipped and happens in the
        // constructor's own later call.
        if(this.annotations == null){
            return;
        }
        // processFields reads getFields(), so it runs after the base scan.
        super.scanClass();
        processFields();
    }

    private void processFields(){
        for(SerialField serialField : getFields()){
            Field field = serialField.getField();
            if(isIncluded(field)){
                // The message and its tag are assembled only when error logging is on. The message
                // is formatted from a mode label, chosen by whitelist, and the SerialField.
                if(Logger5.errorEnabled){
                    Object[] args = new Object[2];
                    String mode;
                    if(whitelist){
                        mode = TextUtil.decode("", (short)(SeedState.getSeed() ^ 0xfffff14d));
                    }
                    else{
                        short mask = (short)(KeyProviderB.getKey() ^ 0xffffde52);
                        short step = (short)(KeyProviderB.getKey() ^ 0xffffc186);
                        int[] chars = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while(reader.hasNext()){
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int value = codec.decode(codePoint);
                            short[] key = KeyTable.KEY;
                            chars[count] = codec.encode((key[count % key.length] ^ mask + mask + count * step) + value);
                            count++;
                        }
                        mode = new String(chars, 0, count);
                    }
                    args[0] = mode;
                    args[1] = serialField;
                    short formatMask = (short)(SeedState.getSeed() ^ 0xffff898f);
                    short formatStep = (short)(SeedState.getSeed() ^ 0xffff86e1);
                    int[] formatChars = new int["".length()];
                    CodePointReader formatReader = new CodePointReader("");
                    int formatLength = 0;
                    while(formatReader.hasNext()){
                        int codePoint = formatReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        formatChars[formatLength] = codec.encode((formatLength * formatStep ^ formatMask) + codec.decode(codePoint));
                        formatLength++;
                    }
                    String message = String.format(new String(formatChars, 0, formatLength), args);
                    short tagMask = (short)(SeedState.getSeed() ^ 0xffffe05e);
                    int[] tagChars = new int["".length()];
                    CodePointReader tagReader = new CodePointReader("");
                    int tagLength = 0;
                    while(tagReader.hasNext()){
                        int codePoint = tagReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        tagChars[tagLength] = codec.encode(tagMask + tagMask + tagLength + codec.decode(codePoint));
                        tagLength++;
                    }
                    Logger5.errorWithTag(new String(tagChars, 0, tagLength), message);
                }
                super.markField(field.getName());
            }
        }
    }

    private boolean isIncluded(Field field){
        // Truth table: whitelist true with a listed annotation gives !true ^ true = true, and
        // whitelist false with none gives !false ^ false = true. The two mixed cases give false.
        return !hasListedAnnotation(field) ^ whitelist;
    }

    private boolean hasListedAnnotation(Field field){
        // A field matches only when one of its annotations has an annotationType that is itself in
        // the set. An annotation that merely carries a listed meta-annotation does not count.
        for(Annotation annotation : field.getAnnotations()){
            Class<? extends Annotation> annotationClass = annotation.annotationType();
            if(annotations.contains(annotationClass)){
                return true;
            }
        }
        return false;
    }

    /**
     * Add a custom annotation
     * @param annotation The annotation to add (must be an annotation class)
     * @return Whether the annotation was added (false if it was already added or this is not a whitelist)
     */
    public boolean addAnnotation(Class<? extends Annotation> annotation){
        // The && short-circuits, so a blacklist never changes here. A duplicate makes add return
        // false and skips refresh. Growing a whitelist can only mark more fields.
        if(whitelist && annotations.add(annotation)){
            refresh();
            return true;
        }
        return false;
    }

    /**
     * Remove a custom annotation
     * @param annotation The annotation to remove
     * @return Whether the annotation was removed (false if it wasn't there or this is a whitelist)
     */
    public boolean removeAnnotation(Class<? extends Annotation> annotation){
        // Only a blacklist shrinks here, and refresh runs only when remove found the type. Like
        // growing a whitelist, shrinking a blacklist only widens the set of marked fields.
        if(!whitelist && annotations.remove(annotation)){
            refresh();
            return true;
        }
        return false;
    }
}
