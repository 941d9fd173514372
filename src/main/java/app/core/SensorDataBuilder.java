/*
 * Builder over a Config3 message that starts from the default instance. Each setter and clearer
 * that writes directly calls ensureMutable, writes through a static Config3 helper and returns
 * this for chaining; getters read the current instance. It covers a count, a Nested value and a
 * ByteString blob.
 */
package app.core;

public final class SensorDataBuilder extends MessageBuilder5<Config3, SensorDataBuilder> implements ConfigOrBuilder
{
	/**
	 * The marker argument is ignored; this constructor only runs the no-argument constructor.
	 */
	public SensorDataBuilder( BuilderMarker marker )
	{
		this();
	}

	public SensorDataBuilder()
	{
		super( Config3.getDefaultInstance2() );
	}

	@Override
	public final int getCount()
	{
		return this.instance.getCount();
	}

	public final SensorDataBuilder setValue( int value )
	{
		// The same pattern is used throughout: ensureMutable comes before each Config3 write, and
		// then this is returned so calls can chain.
		this.ensureMutable();
		Config3.setCountOf( this.instance, value );
		return this;
	}

	public final SensorDataBuilder clearValue()
	{
		this.ensureMutable();
		Config3.clearCountOf( this.instance );
		return this;
	}

	@Override
	public final boolean hasNested()
	{
		return this.instance.hasNested();
	}

	@Override
	public final Nested getNested()
	{
		return this.instance.getNested();
	}

	public final SensorDataBuilder setTypedValue( Nested value )
	{
		this.ensureMutable();
		Config3.setNestedOf( this.instance, value );
		return this;
	}

	/**
	 * Takes the nested value from another builder rather than from a built Nested.
	 */
	public final SensorDataBuilder setBuilderValue( MessageBuilder8 builderForValue )
	{
		this.ensureMutable();
		Config3.setNestedFrom( this.instance, builderForValue );
		return this;
	}

	/**
	 * Uses Config3.mergeNestedOf, whereas setTypedValue uses setNestedOf on the same field.
	 */
	public final SensorDataBuilder mergeValue( Nested value )
	{
		this.ensureMutable();
		Config3.mergeNestedOf( this.instance, value );
		return this;
	}

	public final SensorDataBuilder clearTyped()
	{
		this.ensureMutable();
		Config3.clearNestedOf( this.instance );
		return this;
	}

	@Override
	public final ByteString getBlob()
	{
		return this.instance.getBlob();
	}

	public final SensorDataBuilder setExtension( ByteString value )
	{
		this.ensureMutable();
		Config3.setBlobOf( this.instance, value );
		return this;
	}

	public final SensorDataBuilder clearExtension()
	{
		this.ensureMutable();
		Config3.clearBlobOf( this.instance );
		return this;
	}

	// The names under which the hybrid encryption's DEM helper builds a key from a template key.
	public final SensorDataBuilder setNested( Config3 prototype )
	{
		// Delegates to mergeFrom2 with the whole prototype message rather than writing only the
		// nested field.
		return mergeFrom2( prototype );
	}

	public final SensorDataBuilder setBlob( ByteString value )
	{
		// Alias for setExtension, so it writes the blob field.
		return setExtension( value );
	}
}
