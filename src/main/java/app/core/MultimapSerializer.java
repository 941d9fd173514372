/*
 * Serializer for LinkedListMultimap that hands the element work to the inherited writeMultimap and
 * readMultimap. register installs a new instance in an AdapterContext for that class.
 */
package app.core;

import com.google.common.collect.LinkedListMultimap;

public class MultimapSerializer extends MultimapSerializer3<Object, Object, LinkedListMultimap<Object, Object>>
{
	public static final boolean prettyPrint = false;
	public static final boolean escapeHtml = false;

	public MultimapSerializer()
	{
		// Passes false for both base-class flags, the same values held in the prettyPrint and
		// escapeHtml constants.
		super( false, false );
	}

	@Override
	public void write( AdapterContext context, JsonWriter2 writer, LinkedListMultimap<Object, Object> multimap )
	{
		this.writeMultimap( context, writer, multimap );
	}

	@Override
	public LinkedListMultimap<Object, Object> read( AdapterContext context, JsonReader2 reader, Class<LinkedListMultimap<Object, Object>> type )
	{
		// A fresh LinkedListMultimap is created for each read, so readMultimap fills an empty
		// target that keeps insertion order.
		LinkedListMultimap multimap = LinkedListMultimap.create();
		this.readMultimap( context, reader, multimap );
		return multimap;
	}

	public static void register( AdapterContext context )
	{
		MultimapSerializer serializer = new MultimapSerializer();
		context.registerSerializer( LinkedListMultimap.class, serializer );
	}
}
