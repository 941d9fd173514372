/*
 * Abstract base for animating an extended floating action button between states: it holds the
 * button, its context and a callback, and turns an animation spec into one AnimatorSet.
 * getAnimatorSet resolves the spec, taking the custom one if set and otherwise a default built
 * once from getState() and cached. It then passes the spec to buildAnimatorSet, which checks a
 * series of property names against the spec and binds each one found to a matching view property.
 * Start events go to the callback, and end and reset both report finish.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimatorTransition implements AnimationController {

    /**
     * getAnimatorListeners returns this list itself, so a caller that edits the returned list
     * changes what is stored here.
     */
    public final ArrayList<Animator.AnimatorListener> listeners = new ArrayList<>();

    public final Context context;

    public final ExtendedFloatingActionButton view;

    public final AnimationCallback listener;

    /**
     * Set by setAnimationSpec; when non-null it takes priority over the default, and getSpec
     * returns only this field, so getSpec can be null even though getAnimationSpec is not.
     */
    public AnimatorProvider customProvider;

    /**
     * Filled on the first getAnimationSpec call that finds no custom spec and never rebuilt, so a
     * later change in getState() does not change it.
     */
    public AnimatorProvider defaultProvider;

    public AnimatorTransition(ExtendedFloatingActionButton view, AnimationCallback listener) {
        this.view = view;
        this.context = view.getContext();
        this.listener = listener;
    }

    @Override
    public final void setAnimationSpec(AnimatorProvider spec) {
        this.customProvider = spec;
    }

    @Override
    public final AnimatorProvider getAnimationSpec() {
        if (this.customProvider != null) {
            return this.customProvider;
        }
        if (this.defaultProvider == null) {
            this.defaultProvider = AnimatorProvider.forState(this.context, getState());
        }
        // Throws if AnimatorProvider.forState returned null, rather than passing a null spec on to
        // buildAnimatorSet.
        return (AnimatorProvider) Preconditions.checkNotNull(
                this.defaultProvider);
    }

    @Override
    public final void addAnimatorListener(Animator.AnimatorListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void removeAnimatorListener(Animator.AnimatorListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public final List<Animator.AnimatorListener> getAnimatorListeners() {
        return this.listeners;
    }

    @Override
    public AnimatorProvider getSpec() {
        return this.customProvider;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.listener.onStart(animation);
    }

    @Override
    public void end() {
        this.listener.onFinish();
    }

    /**
     * Reset sends the same finish callback as end; the callback cannot tell the two apart.
     */
    @Override
    public void reset() {
        this.listener.onFinish();
    }

    @Override
    public AnimatorSet getAnimatorSet() {
        return buildAnimatorSet(getAnimationSpec());
    }

    // adds an animator for every encoded property name the spec defines
    public AnimatorSet buildAnimatorSet(AnimatorProvider animationSpec) {
        // Animators are collected in the order the names are checked below: alpha, scale, width,
        // height, padding start, padding end, then color.
        List<Animator> animators = new ArrayList<>();
        // Each name is decoded by walking the code points of its source, mapping each through
        // CharCodec and shifting it by the key combined with the character's index.
        short alphaKey = (short) (SeedState.getSeed() ^ 0xffffc103);
        int[] alphaCodePoints = new int["".length()];
        CodePointIterator alphaIterator = new CodePointIterator("");
        int alphaIndex = 0;

        while (alphaIterator.hasNext()) {
            int codePoint = alphaIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.keyOf(codePoint);
            alphaCodePoints[alphaIndex] = codec.transform(value - (alphaKey ^ alphaIndex));
            alphaIndex++;
        }

        // Only the first alphaIndex slots are filled, so only they are used to form the name.
        String alphaName = new String(alphaCodePoints, 0, alphaIndex);
        // A property gets an animator only if the spec defines one under this name; otherwise it
        // is skipped with no error.
        if (animationSpec.hasAnimator(alphaName)) {

            animators.add(
                    animationSpec.createAnimator(alphaName, this.view, View.ALPHA));
        }
        String scaleName = ReflectionUtil.decryptString("", (short) (KeyProviderI.getKeyValue() ^ 0xfffffd17), (short) (KeyProviderI.getKeyValue() ^ 0xffffff38));
        if (animationSpec.hasAnimator(scaleName)) {

            // Both axes get an animator from the same scale entry, so X and Y scale move together.
            animators.add(
                    animationSpec.createAnimator(scaleName, this.view, View.SCALE_Y));
            animators.add(animationSpec.createAnimator(
                    scaleName, this.view, View.SCALE_X));
        }
        short widthKey = (short) (RandomState.getSeed() ^ 0x7beb);
        int[] widthCodePoints = new int["".length()];
        CodePointIterator widthIterator = new CodePointIterator("");
        int widthIndex = 0;

        while (widthIterator.hasNext()) {
            int codePoint = widthIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.keyOf(codePoint);
            // Unlike the alpha name, the index is added to the key here, not XORed with it, so
            // each name needs its own formula.
            widthCodePoints[widthIndex] = codec.transform(value - (widthKey + widthIndex));
            widthIndex++;
        }
        String widthName = new String(widthCodePoints, 0, widthIndex);
        if (animationSpec.hasAnimator(widthName)) {

            animators.add(animationSpec.createAnimator(
                    widthName, this.view, ExtendedFloatingActionButton.WIDTH_PROPERTY));
        }
        short heightKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5416);
        int[] heightCodePoints = new int["".length()];
        CodePointIterator heightIterator = new CodePointIterator("");
        int heightIndex = 0;

        while (heightIterator.hasNext()) {
            int codePoint = heightIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.keyOf(codePoint);
            // Here the key term is added to the value instead of subtracted from it.
            heightCodePoints[heightIndex] = codec.transform((heightKey ^ heightIndex) + value);
            heightIndex++;
        }

        String heightName = new String(heightCodePoints, 0, heightIndex);

        if (animationSpec.hasAnimator(heightName)) {

            animators.add(animationSpec.createAnimator(
                    heightName, this.view, ExtendedFloatingActionButton.HEIGHT_PROPERTY));
        }

        String paddingStartName = TextDecoder.decodeWithKeys("", (short) (KeyProviderB.getKeyValue() ^ 0xffffbafc), (short) (KeyProviderB.getKeyValue() ^ 0xffff992f));
        if (animationSpec.hasAnimator(paddingStartName)) {

            animators.add(animationSpec.createAnimator(
                    paddingStartName, this.view, ExtendedFloatingActionButton.PADDING_START_PROPERTY));
        }

        String paddingEndName = TextTools.decodeStringWithKey("", (short) (KeyProviderI.getKeyValue() ^ 0xffff824f), (short) (KeyProviderI.getKeyValue() ^ 0xffffc9aa));
        if (animationSpec.hasAnimator(paddingEndName)) {

            animators.add(animationSpec.createAnimator(
                    paddingEndName, this.view, ExtendedFloatingActionButton.PADDING_END_PROPERTY));
        }
        short colorKey = (short) (SeedState.getSeed() ^ 0xffffff4b);
        int[] colorCodePoints = new int["".length()];
        CodePointIterator colorIterator = new CodePointIterator("");
        int colorIndex = 0;

        while (colorIterator.hasNext()) {
            int codePoint = colorIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.keyOf(codePoint);
            // This name uses the key twice plus the index, all added to the value.
            colorCodePoints[colorIndex] = codec.transform(colorKey + colorKey + colorIndex + value);
            colorIndex++;
        }
        String colorName = new String(colorCodePoints, 0, colorIndex);
        if (animationSpec.hasAnimator(colorName)) {

            // The color animator drives a ColorFloatProperty over this transition, of type Float,
            // whose own name is decoded from separate keys.
            animators.add(animationSpec.createAnimator(colorName, this.view, new ColorFloatProperty(this, Float.class, TextTools.decodeStringWithSeed("", (short) (KeySource.key() ^ 0xfffff20f), (short) (KeySource.key() ^ 0xffffbb7b)))));
        }

        AnimatorSet set = new AnimatorSet();
        // If the spec defines none of the names, the set is built from an empty list.
        AnimationSetUtil.playTogetherWithPadding(set, animators);
        return set;
    }
}
