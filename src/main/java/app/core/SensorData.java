/*
 * Gson-mapped sensor snapshot whose JSON names come from the SerializedName annotations. The
 * numeric readings are boxed, so a reading absent from the input stays null instead of zero.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class SensorData
{
	@SerializedName( "acceleration" ) public Vector3 acceleration;
	@SerializedName( "ambient_light_level" ) public Float ambientLightLevel;
	@SerializedName( "battery_voltage" ) public Float batteryVoltage;
	@SerializedName( "identifier" ) public BinaryId identifier;
	@SerializedName( "magnetic_field" ) public Vector3 magneticField;
	@SerializedName( "motion" ) public StateDurations motion;
	@SerializedName( "temperature" ) public Float temperature;
	@SerializedName( "uptime" ) public Long uptime;
	@SerializedName( "warnings" ) public SensorWarnings warnings;

	/**
	 * When an object is built through this constructor, motion and warnings start as empty objects
	 * instead of null.
	 */
	public SensorData()
	{
		this.motion = new StateDurations();
		this.warnings = new SensorWarnings();
	}
}
