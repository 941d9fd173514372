/*
 * Plain data holder whose public fields take their JSON keys from Gson SerializedName annotations:
 * an advertised id, a name, a description and typed attachments.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeaconDescriptor {
 
	@SerializedName("advertisedId")
	public ItemRef advertisedId;
	
	@SerializedName("beaconName")
	public String beaconName;
	
	@SerializedName("description")
	public String description;
	
	@SerializedName("attachments")	
	public List<TypedPayload> attachments;
}
