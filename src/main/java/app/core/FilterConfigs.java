/*
 * Static registry of characteristic specs, filled once at class load. Each entry ties a setting
 * key to a service UUID holder, a codec for its value and the first version that supports it.
 * Several settings share one UUID holder. Every spec on uuid10 is marked optional, and no spec on
 * any other UUID is.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class FilterConfigs {
    public static final int DEFAULT_FILTERS = 10;
    public static final int MAX_FILTERS = 16;
    public static final int NO_FLAGS = 0;
    /**
     * A public mutable ArrayList whose order follows the add calls below; final fixes only the
     * reference, so callers can still change the contents.
     */
    public static final List<CharacteristicSpec> definitions = new ArrayList<>();

    static {
        // Each chain starts from a SettingKey and ends with build(); a new Holder3 is made for
        // every spec, even where UUIDs repeat.
        definitions.add(CharacteristicSpec.create(SettingKey.key)
                .withHolder(new Holder3<>(ServiceUuids.uuid17))
                .withCodec(CodecUtils.ISS_CODEC)
                .withVersion(new Version(1, 9))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.hostName)
                .withHolder(new Holder3<>(ServiceUuids.uuid18))
                .withCodec(CodecUtils.STRING_CODEC_D)
                .withVersion(new Version(1, 9))
                .build());
        // volume and scaleFactor both sit on uuid07 but decode with FLOAT_PARSER and
        // FLOAT_PARSER_B; only volume adds a FloatValueHandler.
        definitions.add(CharacteristicSpec.create(SettingKey.volume)
                .withHolder(new Holder3<>(ServiceUuids.uuid07))
                .withCodec(FieldParsers.FLOAT_PARSER)
                .withVersion(new Version(1, 9))
                .withValueHandler(new FloatValueHandler())
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.scaleFactor)
                .withHolder(new Holder3<>(ServiceUuids.uuid07))
                .withCodec(FieldParsers.FLOAT_PARSER_B)
                .withVersion(new Version(1, 9))
                .build());
        // uuid09 recurs for loginAttempts, refreshRate, layoutMode and screenWidth, all through
        // INTEGER_PARSER; only loginAttempts has version 1.9, the other three 3.1.
        definitions.add(CharacteristicSpec.create(SettingKey.loginAttempts)
                .withHolder(new Holder3<>(ServiceUuids.uuid09))
                .withCodec(FieldParsers.INTEGER_PARSER)
                .withVersion(new Version(1, 9))
                .build());
        // wrapBoolean gives this spec its own BeaconFrameCodec for ESTIMOTE_DEFAULT; darkMode and
        // crashReportingEnabled use the same uuid10 with EDDYSTONE_UID and EDDYSTONE_URL.
        definitions.add(CharacteristicSpec.create(SettingKey.betaChannel)
                .withHolder(new Holder3<>(ServiceUuids.uuid10))
                .withCodec(wrapBoolean(BeaconType.ESTIMOTE_DEFAULT))
                .optional()
                .withVersion(new Version(3, 1))
                .build());
        // uuid08 is shared with lastSyncCode, lineSpacing and screenHeight, which decode with
        // INT_CODEC_F instead of INT_CODEC_B and require version 3.1.
        definitions.add(CharacteristicSpec.create(SettingKey.cacheTtl)
                .withHolder(new Holder3<>(ServiceUuids.uuid08))
                .withCodec(CodecUtils.INT_CODEC_B)
                .withVersion(new Version(1, 9))
                .build());
        // installId and deviceId decode with the same UUID_PARSER instance but on different
        // holders, uuid02 and uuid03.
        definitions.add(CharacteristicSpec.create(SettingKey.installId)
                .withHolder(new Holder3<>(ServiceUuids.uuid02))
                .withCodec(FieldParsers.UUID_PARSER)
                .withVersion(new Version(1, 9))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.deviceId)
                .withHolder(new Holder3<>(ServiceUuids.uuid03))
                .withCodec(FieldParsers.UUID_PARSER)
                .withVersion(new Version(1, 9))
                .build());
        // uploadChunk and idleMinutes share INTEGER_PARSER_B on separate UUIDs, uuid04 and uuid05.
        definitions.add(CharacteristicSpec.create(SettingKey.uploadChunk)
                .withHolder(new Holder3<>(ServiceUuids.uuid04))
                .withCodec(FieldParsers.INTEGER_PARSER_B)
                .withVersion(new Version(1, 9))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.idleMinutes)
                .withHolder(new Holder3<>(ServiceUuids.uuid05))
                .withCodec(FieldParsers.INTEGER_PARSER_B)
                .withVersion(new Version(1, 9))
                .build());
        // The only spec given a handler through withHandler; its builder steps set the handler and
        // optional before the codec. createBooleanReader(16) makes a fresh reader, while region
        // and localeTag below use arguments 0 and 10 on the same uuid10.
        definitions.add(CharacteristicSpec.create(SettingKey.compression)
                .withHolder(new Holder3<>(ServiceUuids.uuid10))
                .withHandler(new BooleanHandler())
                .optional()
                .withCodec(CodecUtils.createBooleanReader(16))
                .withVersion(new Version(2, 0))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.darkMode)
                .withHolder(new Holder3<>(ServiceUuids.uuid10))
                .withCodec(wrapBoolean(BeaconType.EDDYSTONE_UID))
                .optional()
                .withVersion(new Version(3, 1))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.crashReportingEnabled)
                .withHolder(new Holder3<>(ServiceUuids.uuid10))
                .withCodec(wrapBoolean(BeaconType.EDDYSTONE_URL))
                .optional()
                .withVersion(new Version(3, 1))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.refreshRate)
                .withHolder(new Holder3<>(ServiceUuids.uuid09))
                .withCodec(FieldParsers.INTEGER_PARSER)
                .withVersion(new Version(3, 1))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.lastSyncCode)
                .withHolder(new Holder3<>(ServiceUuids.uuid08))
                .withCodec(CodecUtils.INT_CODEC_F)
                .withVersion(new Version(3, 1))
                .build());
        // email, avatarPath and languageCode each have their own UUID and use STRING_PARSER,
        // STRING_PARSER_B and STRING_PARSER_C respectively.
        definitions.add(CharacteristicSpec.create(SettingKey.email)
                .withHolder(new Holder3<>(ServiceUuids.uuid11))
                .withCodec(FieldParsers.STRING_PARSER)
                .withVersion(new Version(3, 1))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.avatarPath)
                .withHolder(new Holder3<>(ServiceUuids.uuid12))
                .withCodec(FieldParsers.STRING_PARSER_B)
                .withVersion(new Version(3, 1))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.languageCode)
                .withHolder(new Holder3<>(ServiceUuids.uuid13))
                .withCodec(FieldParsers.STRING_PARSER_C)
                .withVersion(new Version(3, 1))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.layoutMode)
                .withHolder(new Holder3<>(ServiceUuids.uuid09))
                .withCodec(FieldParsers.INTEGER_PARSER)
                .withVersion(new Version(3, 1))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.lineSpacing)
                .withHolder(new Holder3<>(ServiceUuids.uuid08))
                .withCodec(CodecUtils.INT_CODEC_F)
                .withVersion(new Version(3, 1))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.screenWidth)
                .withHolder(new Holder3<>(ServiceUuids.uuid09))
                .withCodec(FieldParsers.INTEGER_PARSER)
                .withVersion(new Version(3, 1))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.screenHeight)
                .withHolder(new Holder3<>(ServiceUuids.uuid08))
                .withCodec(CodecUtils.INT_CODEC_F)
                .withVersion(new Version(3, 1))
                .build());
        // autoSync is the only spec on uuid14, decoded with BOOLEAN_CODEC.
        definitions.add(CharacteristicSpec.create(SettingKey.autoSync)
                .withHolder(new Holder3<>(ServiceUuids.uuid14))
                .withCodec(CodecUtils.BOOLEAN_CODEC)
                .withVersion(new Version(1, 9))
                .build());
        // Each createBooleanReader call builds a separate codec, so region, localeTag and
        // compression never share a reader instance.
        definitions.add(CharacteristicSpec.create(SettingKey.region)
                .withHolder(new Holder3<>(ServiceUuids.uuid10))
                .withCodec(CodecUtils.createBooleanReader(0))
                .optional()
                .withVersion(new Version(1, 9))
                .build());
        definitions.add(CharacteristicSpec.create(SettingKey.localeTag)
                .withHolder(new Holder3<>(ServiceUuids.uuid10))
                .withCodec(CodecUtils.createBooleanReader(10))
                .optional()
                .withVersion(new Version(2, 1))
                .build());
        // Captures whatever CONDITIONAL_MODE_PARSER holds at the moment this class initialises,
        // since that field is not final.
        definitions.add(CharacteristicSpec.create(SettingKey.theme)
                .withHolder(new Holder3<>(ServiceUuids.uuid10))
                .withCodec(FieldParsers.CONDITIONAL_MODE_PARSER)
                .optional()
                .withVersion(new Version(3, 0))
                .build());
        // The only user of uuid06 and of FLOAT_BYTE_PARSER, with version 2.1.
        definitions.add(CharacteristicSpec.create(SettingKey.brightness)
                .withHolder(new Holder3<>(ServiceUuids.uuid06))
                .withCodec(FieldParsers.FLOAT_BYTE_PARSER)
                .withVersion(new Version(2, 1))
                .build());
    }

    /**
     * Returns a new BeaconFrameCodec on every call, so the three specs above that use it never
     * share an instance.
     */
    public static final Codec3<Boolean> wrapBoolean(BeaconType beaconType) {
        return new BeaconFrameCodec(beaconType);
    }
}
