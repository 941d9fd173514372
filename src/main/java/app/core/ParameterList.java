/*
 * Builds a shared list of characteristic specifications once, when the class loads. Each entry
 * ties a SettingKey to a ConfigField scope wrapped in Holder3 and sets a Version limit. Most
 * entries also set a codec, while two set a listener and validator pair instead. Callers read the
 * finished specifications from the static parameters list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ParameterList {

    public static final List parameters = new ArrayList();

    static {

        // Entries are added in a fixed order, so any code that indexes into parameters depends on
        // this sequence.
        parameters.add(
                CharacteristicSpec.of(SettingKey.proxyConfig)
                .setScope(new Holder3(ConfigField.APP_SOFTWARE_VERSION))
                .setCodec(CodecUtils.ISS_CODEC)
                .setLimits(new Version(1, 0))
                .build());

        parameters.add(
                CharacteristicSpec.of(SettingKey.hostName)
                .setScope(new Holder3(ConfigField.HARDWARE_REVISION))
                .setCodec(CodecUtils.STRING_CODEC)
                .setLimits(new Version(1, 0))
                .build());

        parameters.add(
                CharacteristicSpec.of(SettingKey.accountName)
                .setScope(new Holder3(ConfigField.APP_COMMIT_HASH))
                .setCodec(CodecUtils.STRING_CODEC)
                .setLimits(new Version(1, 0))
                .build());

        parameters.add(
                CharacteristicSpec.of(SettingKey.apiToken)
                .setScope(new Holder3(ConfigField.BOOT_COMMIT_HASH))
                .setCodec(CodecUtils.STRING_CODEC)
                .setLimits(new Version(1, 0))
                .build());

        // Unlike the codec-based entries, theme and animationStyle are handled by a listener and a
        // validator. Their limits are Version 1.2 and 1.3.1, above the 1.0 most entries use.
        parameters.add(
                CharacteristicSpec.of(SettingKey.theme)
                .setScope(new Holder3(ConfigField.MOTION_ONLY_ADV_EN))
                .setListener(new ModeFilter())
                .setValidator(new MotionAdvertisingHandler())
                .setLimits(new Version(1, 2))
                .build());

        parameters.add(
                CharacteristicSpec.of(SettingKey.animationStyle)
                .setScope(new Holder3(ConfigField.MODE_SEL))
                .setValidator(new MutationSubscriber())
                .setListener(new MessageSender())
                .setLimits(new Version(1, 3, 1))
                .build());

        parameters.add(
                CharacteristicSpec.of(SettingKey.notifyId)
                .setScope(new Holder3(ConfigField.ADV_INT))
                .setCodec(CodecUtils.INT_CODEC_D)
                .setLimits(new Version(1, 0))
                .build());

        parameters.add(
                CharacteristicSpec.of(SettingKey.threadCount)
                .setScope(new Holder3(ConfigField.TX_POWER))
                .setCodec(CodecUtils.INT_CODEC_F)
                .setLimits(new Version(1, 0))
                .build());

        // ringtoneUri also carries a 1.3.1 limit, and it uses STRING_CODEC_E rather than the plain
        // string codec shared by hostName, accountName and apiToken.
        parameters.add(
                CharacteristicSpec.of(SettingKey.ringtoneUri)
                .setScope(new Holder3(ConfigField.EDDY_URL))
                .setCodec(CodecUtils.STRING_CODEC_E)
                .setLimits(new Version(1, 3, 1))
                .build());

        // frameRate and opacity share INT_CODEC_A and map to MAJOR and MINOR respectively.
        parameters.add(
                CharacteristicSpec.of(SettingKey.frameRate)
                .setScope(new Holder3(ConfigField.MAJOR))
                .setCodec(CodecUtils.INT_CODEC_A)
                .setLimits(new Version(1, 0))
                .build());

        parameters.add(
                CharacteristicSpec.of(SettingKey.opacity)
                .setScope(new Holder3(ConfigField.MINOR))
                .setCodec(CodecUtils.INT_CODEC_A)
                .setLimits(new Version(1, 0))
                .build());

        parameters.add(
                CharacteristicSpec.of(SettingKey.sessionUuid)
                .setScope(new Holder3(ConfigField.PUUID))
                .setCodec(CodecUtils.UUID_CODEC)
                .setLimits(new Version(1, 0))
                .build());
    }
}
