package app.core;

/**
 * A setting of a beacon device that can be read or written: over Bluetooth through its characteristic
 * ({@link CharacteristicSpec}) or in the cloud record through its field accessor ({@link FieldAccessor3}).
 * A key is its own identity; the value type {@code T} ties it to the values that are read and written.
 */
public final class SettingKey<T> {

    public static final SettingKey accountName = new SettingKey();

    public static final SettingKey analyticsEnabled = new SettingKey();

    public static final SettingKey animationStyle = new SettingKey();

    public static final SettingKey apiToken = new SettingKey();

    public static final SettingKey autoSync = new SettingKey();

    public static final SettingKey avatarPath = new SettingKey();

    public static final SettingKey batchSize = new SettingKey();

    public static final SettingKey betaChannel = new SettingKey();

    public static final SettingKey blockedPackages = new SettingKey();

    public static final SettingKey brightness = new SettingKey();

    public static final SettingKey bufferSize = new SettingKey();

    public static final SettingKey cacheTtl = new SettingKey();

    public static final SettingKey checksum = new SettingKey();

    public static final SettingKey colorIndex = new SettingKey();

    public static final SettingKey columnCount = new SettingKey();

    public static final SettingKey compression = new SettingKey();

    public static final SettingKey confirmExit = new SettingKey();

    public static final SettingKey countryCode = new SettingKey();

    public static final SettingKey crashReportingEnabled = new SettingKey();

    public static final SettingKey darkMode = new SettingKey();

    public static final SettingKey dashboardTab = new SettingKey();

    public static final SettingKey debugMode = new SettingKey();

    public static final SettingKey defaultName = new SettingKey();

    public static final SettingKey deviceId = new SettingKey();

    public static final SettingKey deviceModel = new SettingKey();

    public static final SettingKey downloadLimit = new SettingKey();

    public static final SettingKey downloadPath = new SettingKey();

    public static final SettingKey email = new SettingKey();

    public static final SettingKey flags = new SettingKey();

    public static final SettingKey fontSize = new SettingKey();

    public static final SettingKey frameRate = new SettingKey();

    public static final SettingKey gridSpan = new SettingKey();

    public static final SettingKey hapticFeedback = new SettingKey();

    public static final SettingKey historyLimit = new SettingKey();

    public static final SettingKey hostName = new SettingKey();

    public static final SettingKey idleMinutes = new SettingKey();

    public static final SettingKey installDate = new SettingKey();

    public static final SettingKey installId = new SettingKey();

    public static final SettingKey iv = new SettingKey();

    public static final SettingKey key = new SettingKey();

    public static final SettingKey languageCode = new SettingKey();

    public static final SettingKey lastLocation = new SettingKey();

    public static final SettingKey lastSyncCode = new SettingKey();

    public static final SettingKey launchCount = new SettingKey();

    public static final SettingKey layoutMode = new SettingKey();

    public static final SettingKey lineSpacing = new SettingKey();

    public static final SettingKey localeTag = new SettingKey();

    public static final SettingKey logLevel = new SettingKey();

    public static final SettingKey loginAttempts = new SettingKey();

    public static final SettingKey marginDp = new SettingKey();

    public static final SettingKey mask = new SettingKey();

    public static final SettingKey maxCacheSize = new SettingKey();

    public static final SettingKey maxRetries = new SettingKey();

    public static final SettingKey notificationsEnabled = new SettingKey();

    public static final SettingKey notifyId = new SettingKey();

    public static final SettingKey opacity = new SettingKey();

    public static final SettingKey pollInterval = new SettingKey();

    public static final SettingKey port = new SettingKey();

    public static final SettingKey priority = new SettingKey();

    public static final SettingKey proxyConfig = new SettingKey();

    public static final SettingKey proxyRules = new SettingKey();

    public static final SettingKey refreshRate = new SettingKey();

    public static final SettingKey region = new SettingKey();

    public static final SettingKey rememberLogin = new SettingKey();

    public static final SettingKey retryCount = new SettingKey();

    public static final SettingKey ringtoneUri = new SettingKey();

    public static final SettingKey salt = new SettingKey();

    public static final SettingKey scaleFactor = new SettingKey();

    public static final SettingKey screenHeight = new SettingKey();

    public static final SettingKey screenWidth = new SettingKey();

    public static final SettingKey sessionTimeout = new SettingKey();

    public static final SettingKey sessionUuid = new SettingKey();

    public static final SettingKey showHints = new SettingKey();

    public static final SettingKey signature = new SettingKey();

    public static final SettingKey syncEnabled = new SettingKey();

    public static final SettingKey syncOnWifi = new SettingKey();

    public static final SettingKey theme = new SettingKey();

    public static final SettingKey threadCount = new SettingKey();

    public static final SettingKey timeoutSeconds = new SettingKey();

    public static final SettingKey uploadChunk = new SettingKey();

    public static final SettingKey userAgent = new SettingKey();

    public static final SettingKey versionCode = new SettingKey();

    public static final SettingKey vibrateEnabled = new SettingKey();

    public static final SettingKey volume = new SettingKey();

    public static final SettingKey wakeLock = new SettingKey();

    public static final SettingKey zoomLevel = new SettingKey();

    private SettingKey() {
    }
}
