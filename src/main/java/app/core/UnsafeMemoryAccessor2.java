/*
 * Implements typed memory access by passing each call straight to sun.misc.Unsafe, with
 * object-plus-offset reads and writes for float, double, boolean and byte and a bulk copy into
 * native memory.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends UnsafeAccessor {
	public UnsafeMemoryAccessor2(Unsafe unsafe) {
		super(unsafe);
	}

	@Override
	public final void putFloat(Object target, long offset, float value) {
		this.unsafe.putFloat(target, offset, value);
	}

	@Override
	public final void putDouble(Object target, long offset, double value) {
		this.unsafe.putDouble(target, offset, value);
	}

	@Override
	public final void putBoolean(Object target, long offset, boolean value) {
		this.unsafe.putBoolean(target, offset, value);
	}

	/**
	 * Writes to a raw address with no base object, unlike putByteAt, which writes into target at
	 * offset.
	 */
	@Override
	public final void putByte(long offset, byte value) {
		this.unsafe.putByte(offset, value);
	}

	@Override
	public final double getDouble(Object target, long offset) {
		return this.unsafe.getDouble(target, offset);
	}

	@Override
	public final boolean getBoolean(Object target, long offset) {
		return this.unsafe.getBoolean(target, offset);
	}

	@Override
	public final void putByteAt(Object target, long offset, byte value) {
		this.unsafe.putByte(target, offset, value);
	}

	@Override
	public final byte getByte(Object target, long offset) {
		return this.unsafe.getByte(target, offset);
	}

	@Override
	public final float getFloat(Object target, long offset) {
		return this.unsafe.getFloat(target, offset);
	}

	/**
	 * Copies length bytes from the array into native memory at address; the source position is
	 * Memory.address() plus offset, relative to the array object.
	 */
	@Override
	public final void copyMemory(byte[] data, long offset, long address, long length) {
		this.unsafe.copyMemory(data, Memory.address() + offset, (Object)null, address, length);
	}
}
