/*
 * Attaches and detaches BadgeDrawable badges on views and toolbar items, and saves and restores
 * their state. attachToView sizes the badge to the view's drawing rectangle and links it to the
 * view. It then shows the badge as the foreground of the badge's anchor layout or in the view's
 * overlay, and detach reverses the same choice. Toolbar attachment is posted to run later on the
 * toolbar's thread. extractStates and restoreDrawables convert between drawables and their
 * parcelable states under the same keys.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

/**
 * Static helper methods for working with {@link View}s.
 */
public class ViewOverlayUtils {

    public static final String TAG = CryptoUtil2.decodeKeyed("",
            (short) (KeySource.key() ^ 0xffffb446), (short) (KeySource.key() ^ 0xffffd9c4));

    /**
     * True below API 18, the level that added View.getOverlay. On those versions attachToView
     * refuses badges that have no anchor layout.
     */
    public static final boolean isLegacyApi = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;

    public static void applyAccessibility(BadgeDrawable drawable, View view) {
        applyAccessibilityDelegate(drawable, view);
    }

    /**
     * Each of the last two values is the distance from the centre to an edge, and the casts
     * truncate toward zero. A centre of (50,40) with 10 and 5 gives (40,35,60,45).
     */
    public static void setRectCentered(
            Rect rect, float centerX, float centerY, float quarterWidth, float quarterHeight) {
        rect.set(
                (int) (centerX - quarterWidth),
                (int) (centerY - quarterHeight),
                (int) (centerX + quarterWidth),
                (int) (centerY + quarterHeight));
    }

    /**
     * Same as attachToView with no custom parent.
     */
    public static void attach(BadgeDrawable badgeDrawable, View view) {
        attachToView(badgeDrawable, view, null);
    }

    public static void attachToView(
            BadgeDrawable badgeDrawable, View view, FrameLayout customBadgeParent) {
        // Bounds and the view link are set before the display path is chosen.
        setBoundsAndAttach(badgeDrawable, view, customBadgeParent);
        // With an anchor layout, the badge is drawn as that layout's foreground. Otherwise it goes
        // into the view's overlay, and on legacy API levels an IllegalArgumentException is thrown
        // instead.
        if (badgeDrawable.getAnchorLayout() != null) {
            badgeDrawable.getAnchorLayout().setForeground(badgeDrawable);
        } else {
            if (isLegacyApi) {
                short s = (short) (SeedState.getSeed() ^ 0xffffd78c);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[i] = codec.encode(codec.decode(codePoint) - (s + s + i));
                    i++;
                }
                throw new IllegalArgumentException(new String(codes, 0, i));
            }

            view.getOverlay().add(badgeDrawable);
        }
    }

    public static void attachToToolbar(
            BadgeDrawable badgeDrawable, Toolbar anchor, int menuItemId) {
        postAttachToToolbar(badgeDrawable, anchor, menuItemId, null);
    }

    public static void postAttachToToolbar(
            BadgeDrawable badgeDrawable,
            Toolbar anchor,
            int menuItemId,
            FrameLayout customBadgeParent) {
        // The attacher holds the toolbar, menu item id, badge and optional parent. It runs later
        // rather than during this call.
        anchor.post(new ToolbarBadgeAttacher(anchor, menuItemId, badgeDrawable, customBadgeParent));
    }

    public static void applyAccessibilityDelegate(BadgeDrawable drawable, View view) {
        // On API 29 and above, an existing delegate is kept and wrapped together with the badge.
        // Otherwise the view gets a new delegate built only from the badge, which replaces any
        // previous one.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ViewCompat.hasAccessibilityDelegate(view)) {
            View.AccessibilityDelegate originalDelegate = view.getAccessibilityDelegate();
            ViewCompat.setAccessibilityDelegate(view,
                    new ContentDescriptionDelegate2(originalDelegate, drawable));
        } else {
            ViewCompat.setAccessibilityDelegate(view, new ContentDescriptionDelegate(drawable));
        }
    }

    public static void detach(BadgeDrawable badgeDrawable, View view) {
        // A null badge is ignored.
        if (badgeDrawable == null) {
            return;
        }
        // Mirrors attachToView: on legacy API levels, or when an anchor layout exists, that
        // layout's foreground is cleared. Otherwise the badge is removed from the view's overlay.
        if (isLegacyApi || badgeDrawable.getAnchorLayout() != null) {
            badgeDrawable.getAnchorLayout().setForeground(null);
        } else {
            view.getOverlay().remove(badgeDrawable);
        }
    }

    public static void attachToActionItem(
            BadgeDrawable badgeDrawable, Toolbar toolbar, int menuItemId) {
        if (badgeDrawable == null) {
            return;
        }
        // When the item's view is found, the badge padding is zeroed, the badge is detached from
        // that view and the view's accessibility delegate is reset.
        ActionMenuItemView menuView = ToolbarUtils.findActionMenuItemView(toolbar, menuItemId);
        if (menuView != null) {
            resetPadding(badgeDrawable);
            detach(badgeDrawable, menuView);
            clearAccessibilityDelegate(menuView);
        } else {
            // When no view exists for the id, a warning ending with the id is logged and nothing
            // throws.
            short s = (short) (SeedState.getSeed() ^ 0xffffba4e);
            short s1 = (short) (SeedState.getSeed() ^ 0xffffa92a);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.decode(codePoint);
                short[] keys = KeyTable.entries;
                // The key table is indexed modulo its length, so the index stays in bounds for any
                // message length. By operator precedence the mask is keys[i % n] ^ (i * s1 + s).
                codes[i] = codec.encode(value - (keys[i % keys.length] ^ i * s1 + s));
                i++;
            }
            String message = new String(codes, 0, i) + menuItemId;
            Log.w(ReflectionUtil.decryptString("", (short) (KeyProviderI.value() ^ 0xffffbc75)),
                    message);
        }
    }

    public static void clearAccessibilityDelegate(View view) {
        // Reverse of applyAccessibilityDelegate. On API 29 and above the existing delegate is
        // wrapped again without the badge; otherwise the delegate is cleared to null.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ViewCompat.hasAccessibilityDelegate(view)) {
            View.AccessibilityDelegate originalDelegate = view.getAccessibilityDelegate();
            ViewCompat.setAccessibilityDelegate(view,
                    new WrappedAccessibilityDelegate(originalDelegate));
        } else {
            ViewCompat.setAccessibilityDelegate(view, null);
        }
    }

    public static void setPaddingFromResources(BadgeDrawable drawable, Resources resources) {
        // Both offsets come from dimension resources. resetPadding sets the same two values back
        // to 0.
        drawable.setLargeOffsetX(resources.getDimensionPixelOffset(ResourceIds5.badgeLargeOffsetX));
        drawable.setPaddingY(resources.getDimensionPixelOffset(ResourceIds5.badgePaddingY));
    }

    public static void resetPadding(BadgeDrawable drawable) {
        drawable.setLargeOffsetX(0);
        drawable.setPaddingY(0);
    }

    public static void setBoundsAndAttach(
            BadgeDrawable badgeDrawable, View view, FrameLayout customBadgeParent) {
        Rect rect = new Rect();
        // The badge bounds start as the view's own drawing rectangle, in the view's coordinates.
        view.getDrawingRect(rect);
        badgeDrawable.setBounds(rect);
        badgeDrawable.attachWithLayout(view, customBadgeParent);
    }

    public static ParcelableSparseArray extractStates(
            SparseArray<BadgeDrawable> badgeDrawables) {
        ParcelableSparseArray states = new ParcelableSparseArray();
        // Keys are copied unchanged. Any null drawable aborts the whole save with
        // IllegalArgumentException rather than being skipped.
        for (int i = 0; i < badgeDrawables.size(); i++) {
            int key = badgeDrawables.keyAt(i);
            BadgeDrawable value = badgeDrawables.valueAt(i);
            if (value == null) {
                throw new IllegalArgumentException(CipherReflectionUtil.decodeStringWithXor("",
                        (short) (RandomSource.nextInt2() ^ 0x7970)));
            }
            states.put(key, value.getBadgeState());
        }

        return states;
    }

    public static SparseArray<BadgeDrawable> restoreDrawables(
            Context context, ParcelableSparseArray savedState) {
        // Sized up front to the saved count. Each non-null value is cast to ViewAttributes, so a
        // value of another type throws ClassCastException, and a null value aborts the restore
        // with IllegalArgumentException.
        SparseArray<BadgeDrawable> result = new SparseArray<>(savedState.size());
        for (int i = 0; i < savedState.size(); i++) {
            int badgeId = savedState.keyAt(i);
            ViewAttributes savedBadgeState = (ViewAttributes) savedState.valueAt(i);
            if (savedBadgeState != null) {
                // Each stored state is turned into a new drawable under the same key it was saved
                // with.
                BadgeDrawable badgeDrawable = BadgeDrawable.createWithState(context, savedBadgeState);
                result.put(badgeId, badgeDrawable);
            } else {
                short s = (short) (KeyProviderI.value() ^ 0xffffa9f8);
                short s1 = (short) (KeyProviderI.value() ^ 0xffffeef3);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int j = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[j] = codec.encode(codec.decode(codePoint) - (j * s1 ^ s));
                    j++;
                }
                throw new IllegalArgumentException(new String(codes, 0, j));
            }
        }
        return result;
    }
}
