/*
 * codecs is filled once at class load and maps each SettingKey to a FieldAccessor3. Most entries
 * wrap one of the shared ElementCodec list factories and a value converter in a ListFieldAdapter.
 * The rest use a standalone accessor. The lookup helpers scan cfg.advertisers.genericFrames for an
 * entry whose number matches. The creating variants first build any missing container, so later
 * reads find the new entry.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the field adapter for each {@link SettingKey}, plus helpers
 * that fetch the first list entry or a numbered {@link PayloadResponse}
 * from a {@link ConfigBundle}, creating it on demand.
 */
public class FieldRegistry {

  /**
   * Each factory is a single instance shared by every ListFieldAdapter below that names it.
   */
  public static final ElementCodec PRIMITIVE_FACTORY = new ListFieldAccessor4();
  public static final ElementCodec STRING_FACTORY = new RepeatedListAccessor();
  public static final ElementCodec BYTES_FACTORY = new ItemListAccessor();
  public static final ElementCodec NUMERIC_FACTORY = new NumericElementCodec();
  public static final ElementCodec LIST_FACTORY = new ListElementCodec();
  public static final ElementCodec MESSAGE_FACTORY = new ListFieldAccessor();
  public static final ElementCodec FLOAT_FACTORY = new FloatElementCodec();
  public static final ElementCodec DOUBLE_FACTORY = new ListFieldAccessor2();
  public static final ElementCodec ENUM_FACTORY = new EnumElementCodec();

  /**
   * These slots are also shared. boolCodec, for example, is paired with seven different factories,
   * while enumCodec is used only for animationStyle.
   */
  public static final CodecSlot<Integer, RemoteSettings> intCodec = new IdAdapter();
  public static final CodecSlot<Integer, RemoteSettings> longCodec = new LongCodecSlot();
  public static final CodecSlot<BroadcastingScheme, EddystoneConfig> enumCodec = new SchemeCodecSlot();
  public static final CodecSlot<Boolean, RemoteSettings> boolCodec = new BoolCodecSlot();

  /**
   * codecs is a LinkedHashMap, so iterating it follows the put order below. It is public and not
   * final, so replacing or changing it affects every caller. Each key below is put once, and a
   * repeated put would replace the earlier adapter.
   */
  public static Map<SettingKey, FieldAccessor3> codecs;

  static {
    codecs = new LinkedHashMap<>();
    codecs.put(
        SettingKey.betaChannel,
        new ListFieldAdapter<>(PRIMITIVE_FACTORY, boolCodec));
    codecs.put(
        SettingKey.installId,
        new ListFieldAdapter<>(PRIMITIVE_FACTORY, new UuidFieldAccessor()));
    codecs.put(
        SettingKey.uploadChunk,
        new ListFieldAdapter<>(PRIMITIVE_FACTORY, new UploadChunkAccessor()));
    codecs.put(
        SettingKey.idleMinutes,
        new ListFieldAdapter<>(PRIMITIVE_FACTORY, new IntegerFieldConverter()));
    codecs.put(
        SettingKey.showHints,
        new ListFieldAdapter<>(PRIMITIVE_FACTORY, new BooleanFieldAccessor()));
    codecs.put(
        SettingKey.loginAttempts,
        new ListFieldAdapter<>(PRIMITIVE_FACTORY, longCodec));
    codecs.put(
        SettingKey.cacheTtl,
        new ListFieldAdapter<>(PRIMITIVE_FACTORY, intCodec));
    codecs.put(
        SettingKey.compression,
        new ListFieldAdapter<>(PRIMITIVE_FACTORY, new CompressionAccessor()));
    codecs.put(
        SettingKey.bufferSize,
        new ListFieldAdapter<>(PRIMITIVE_FACTORY, new FieldAccessor()));
    codecs.put(
        SettingKey.darkMode,
        new ListFieldAdapter<>(STRING_FACTORY, boolCodec));
    codecs.put(
        SettingKey.avatarPath,
        new ListFieldAdapter<>(STRING_FACTORY, new AvatarPathAccessor()));
    codecs.put(
        SettingKey.email,
        new ListFieldAdapter<>(STRING_FACTORY, new StringFieldAccessor()));
    codecs.put(
        SettingKey.refreshRate,
        new ListFieldAdapter<>(STRING_FACTORY, longCodec));
    codecs.put(
        SettingKey.lastSyncCode,
        new ListFieldAdapter<>(STRING_FACTORY, intCodec));
    codecs.put(
        SettingKey.crashReportingEnabled,
        new ListFieldAdapter<>(BYTES_FACTORY, boolCodec));
    codecs.put(
        SettingKey.languageCode,
        new ListFieldAdapter<>(BYTES_FACTORY, new StringAccessor()));
    codecs.put(
        SettingKey.layoutMode,
        new ListFieldAdapter<>(BYTES_FACTORY, longCodec));
    codecs.put(
        SettingKey.lineSpacing,
        new ListFieldAdapter<>(BYTES_FACTORY, intCodec));
    codecs.put(
        SettingKey.hapticFeedback,
        new ListFieldAdapter<>(LIST_FACTORY, boolCodec));
    codecs.put(
        SettingKey.versionCode,
        new ListFieldAdapter<>(LIST_FACTORY, longCodec));
    codecs.put(
        SettingKey.downloadLimit,
        new ListFieldAdapter<>(LIST_FACTORY, intCodec));
    codecs.put(
        SettingKey.colorIndex,
        new ListFieldAdapter<>(LIST_FACTORY, new IntegerFieldAccessor2()));
    codecs.put(
        SettingKey.countryCode,
        new ListFieldAdapter<>(LIST_FACTORY, new IdentityKeyConverter()));
    codecs.put(
        SettingKey.analyticsEnabled,
        new ListFieldAdapter<>(NUMERIC_FACTORY, boolCodec));
    codecs.put(
        SettingKey.screenWidth,
        new ListFieldAdapter<>(NUMERIC_FACTORY, longCodec));
    codecs.put(
        SettingKey.screenHeight,
        new ListFieldAdapter<>(NUMERIC_FACTORY, intCodec));
    // From here through maxRetries, keys map to standalone accessors rather than adapters. Each
    // put makes its own instance even when the class repeats, as with IntFieldAccessor2 for
    // pollInterval and priority.
    codecs.put(SettingKey.signature, new BytesCodec());
    codecs.put(SettingKey.pollInterval, new IntFieldAccessor2());
    codecs.put(SettingKey.batchSize, new IntFieldAccessor3());
    codecs.put(SettingKey.salt, new BytesFieldCodec());
    codecs.put(SettingKey.port, new IntegerFieldAccessor3());
    codecs.put(SettingKey.sessionTimeout, new IntFieldAccessor4());
    codecs.put(SettingKey.iv, new IntFieldAccessor());
    codecs.put(SettingKey.priority, new IntFieldAccessor2());
    codecs.put(SettingKey.maxRetries, new IntFieldAccessor3());
    codecs.put(
        SettingKey.timeoutSeconds,
        new ListFieldAdapter<>(ENUM_FACTORY, longCodec));
    codecs.put(
        SettingKey.retryCount,
        new ListFieldAdapter<>(ENUM_FACTORY, intCodec));
    codecs.put(
        SettingKey.rememberLogin,
        new ListFieldAdapter<>(MESSAGE_FACTORY, boolCodec));
    codecs.put(
        SettingKey.marginDp,
        new ListFieldAdapter<>(MESSAGE_FACTORY, longCodec));
    codecs.put(
        SettingKey.historyLimit,
        new ListFieldAdapter<>(MESSAGE_FACTORY, intCodec));
    codecs.put(
        SettingKey.confirmExit,
        new ListFieldAdapter<>(FLOAT_FACTORY, boolCodec));
    codecs.put(
        SettingKey.gridSpan,
        new ListFieldAdapter<>(FLOAT_FACTORY, longCodec));
    codecs.put(
        SettingKey.columnCount,
        new ListFieldAdapter<>(FLOAT_FACTORY, intCodec));
    codecs.put(
        SettingKey.animationStyle,
        new ListFieldAdapter<>(DOUBLE_FACTORY, enumCodec));
    codecs.put(
        SettingKey.notifyId,
        new ListFieldAdapter<>(DOUBLE_FACTORY, longCodec));
    codecs.put(
        SettingKey.threadCount,
        new ListFieldAdapter<>(DOUBLE_FACTORY, intCodec));
    codecs.put(
        SettingKey.sessionUuid,
        new ListFieldAdapter<>(DOUBLE_FACTORY, new UuidAccessor()));
    codecs.put(
        SettingKey.opacity,
        new ListFieldAdapter<>(DOUBLE_FACTORY, new OpacityAccessor()));
    codecs.put(
        SettingKey.frameRate,
        new ListFieldAdapter<>(DOUBLE_FACTORY, new IntegerFieldAccessor()));
    codecs.put(
        SettingKey.ringtoneUri,
        new ListFieldAdapter<>(DOUBLE_FACTORY, new StringFieldBinder()));
    // FloatFieldAccessor appears three times (region, fontSize, scaleFactor), each time as a
    // separate instance.
    codecs.put(SettingKey.region, new FloatFieldAccessor());
    codecs.put(SettingKey.vibrateEnabled, new BooleanFieldAccessor3());
    codecs.put(SettingKey.fontSize, new FloatFieldAccessor());
    codecs.put(SettingKey.theme, new BooleanFieldBinding());
    codecs.put(SettingKey.notificationsEnabled, new BooleanFieldAccessor4());
    codecs.put(SettingKey.debugMode, new BooleanFieldAccessor5());
    codecs.put(SettingKey.localeTag, new IntFieldAccessor());
    codecs.put(SettingKey.scaleFactor, new FloatFieldAccessor());
    codecs.put(SettingKey.syncEnabled, new BooleanFieldAccessor6());
    codecs.put(SettingKey.logLevel, new IntegerFieldAccessor3());
  }


  /**
   * A raw-typed pass-through to firstOrCreateItem.
   */
  public static RemoteSettings firstOrCreate(List list, ElementCodec factory) {
    return firstOrCreateItem(list, factory);
  }


  /**
   * Read-only lookup: it returns null when nothing matches and leaves cfg unchanged.
   */
  public static PayloadResponse lookupField(ConfigBundle cfg, int id) {
    return findField(cfg, id);
  }


  /**
   * Same as ensureField: it creates the entry if missing.
   */
  public static PayloadResponse obtainField(ConfigBundle cfg, int id) {
    return getOrCreateField(cfg, id);
  }


  /**
   * Returns null when advertisers is null. If several entries share id, the first one in list
   * order is returned.
   */
  public static PayloadResponse findField(ConfigBundle cfg, int id) {
    PayloadResponse payloadResponse = null;
    if (cfg.advertisers == null) {
      return null;
    }

    List<PayloadResponse> frames = cfg.advertisers.genericFrames;
    for (PayloadResponse r : frames) {
      if (r.number == id) {
        payloadResponse = r;
        break;
      }
    }
    return payloadResponse;
  }


  /**
   * After this call, cfg.advertisers and its genericFrames are never null, and the result is never
   * null. Example: with frames numbered 3 and 5 and id 4, a new entry is appended, leaving the
   * order 3, 5, 4.
   */
  public static PayloadResponse getOrCreateField(ConfigBundle cfg, int id) {
    if (cfg.advertisers == null) {
      BeaconPayload beaconPayload = new BeaconPayload();
      cfg.advertisers = beaconPayload;
    }
    if (cfg.advertisers.genericFrames == null) {
      List<PayloadResponse> newList = new ArrayList<>();
      cfg.advertisers.genericFrames = newList;
    }

    // Inline findField logic
    PayloadResponse field = null;
    List<PayloadResponse> frames = cfg.advertisers.genericFrames;
    for (PayloadResponse item : frames) {
      if (item.number == id) {
        field = item;
        break;
      }
    }

    if (field == null) {
      PayloadResponse payloadResponse = new PayloadResponse();
      // The entry is added before number is set. The list holds the same object, so it sees id
      // afterwards.
      cfg.advertisers.genericFrames.add(payloadResponse);
      payloadResponse.number = id;
      return payloadResponse;
    }
    return field;
  }

  /**
   * For an empty list, adds factory.defaultValue() with index 1 and returns it. Otherwise returns
   * element 0 as it is, whatever its index, and adds nothing.
   */
  public static <T extends RemoteSettings> T firstOrCreateItem(
      List<T> list, ElementCodec<T> factory) {
    RemoteSettings elementResult;
    if (list.isEmpty()) {
      T newElement = factory.defaultValue();
      newElement.index = 1;
      list.add(newElement);
      elementResult = newElement;
    } else {
      elementResult = list.get(0);
    }
    return (T) elementResult;
  }


  /**
   * Identical to obtainField: both call getOrCreateField.
   */
  public static PayloadResponse ensureField(ConfigBundle cfg, int id) {
    return getOrCreateField(cfg, id);
  }
}
