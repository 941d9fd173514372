/*
 * Holds a name and an identifier, bound by Gson's SerializedName to JSON keys of the same names.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class ItemDescriptor2 {
    
	@SerializedName("name")
	public String name;
    
	@SerializedName("identifier")
	public String identifier;
	
}
