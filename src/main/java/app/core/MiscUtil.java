package app.core;

/** Compares package versions by their leading part: the last three digits of a version code name its build. */
public final class MiscUtil {
    private MiscUtil() {
    }

    public static int normalizeVersion(int versionCode) {
        return versionCode == -1 ? -1 : versionCode / 1000;
    }
}
