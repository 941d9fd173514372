package app.core;

/**
 * BitFlagWriter2
 *
 * Sets or clears a single flag bit in the mask and writes the result.
 */
public class BitFlagWriter2 implements Callback6<Byte> {
	public final FlagHolder2 flagHolder;
	public final Boolean enable;
	public final BleConnection channel;
	public final Callback6 delegate;

	public BitFlagWriter2(FlagHolder2 flagHolder, Boolean enable, BleConnection channel, Callback6 delegate) {
		this.flagHolder = flagHolder;
		this.enable = enable;
		this.channel = channel;
		this.delegate = delegate;
	}

	@Override
	public void set(Byte currentMask) {
		byte nextMask = enable
			? (byte) (currentMask | (1 << flagHolder.flag.ordinal()))   // set single bit
			: (byte) (currentMask & ~(1 << flagHolder.flag.ordinal()));

		// Write updated mask.
		channel.writeCharacteristic(SettingKey.mask, nextMask, new BitFlagListener(this, nextMask));
	}

	@Override
	public void onError(GeneralException error) {
		delegate.onError(error);
	}
}
