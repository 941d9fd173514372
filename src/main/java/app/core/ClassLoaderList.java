/*
 * Keeps an ordered list of ClassRegistry entries with the newest first and answers class lookups
 * from it. findClass asks each registry in list order, so a registry added later shadows earlier
 * ones for the same name. registerLoader pushes onto the front and unregisterLoader pops the
 * front, so the two calls pair like a stack.
 */
package app.core;

import java.util.LinkedList;

public final class ClassLoaderList
{
	public LinkedList<ClassRegistry> loaders;


	public ClassLoaderList()
	{
		loaders = new LinkedList<>();
	}


	/**
	 * Returns the first non-null lookup result, or null when the list is empty or no registry
	 * knows the name.
	 */
	public Class findClass(String name)
	{
		for (ClassRegistry loader : loaders)
		{
			Class entryClass = loader.lookup(name);
			if (entryClass != null)
			{
				return entryClass;
			}
		}
		return null;
	}


	public boolean hasLoaders()
	{
		return !loaders.isEmpty();
	}


	/**
	 * The loader class is used only in the log message; only entryClass is stored.
	 */
	public void registerLoader(Class loader, ClassRegistry entryClass)
	{
		// The log text is assembled only when error logging is enabled, so ordinary registration
		// costs just the addFirst call.
		if (Logger5.errorEnabled)
		{
			StringBuilder sb = new StringBuilder();
			short key = (short) (KeyProviderI.value() ^ 0xfffff817);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext())
			{
				int ch = cursor.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.fromCode(key + key + key + i + codec.toCode(ch));
				i++;
			}
			sb.append(new String(codes, 0, i));
			sb.append(loader.getName());
			short base = (short) (SeedState.getSeed() ^ 0xffffe12b);
			short offset = (short) (SeedState.getSeed() ^ 0xffffcc12);
			int[] separatorCodes = new int["".length()];
			CharCursor separatorCursor = new CharCursor("");
			int j = 0;
			while (separatorCursor.hasNext())
			{
				int ch = separatorCursor.next();
				CharCodec codec = CharCodec.of(ch);
				separatorCodes[j] = codec.fromCode(base + j + codec.toCode(ch) - offset);
				j++;
			}
			sb.append(new String(separatorCodes, 0, j));
			sb.append(entryClass);
			Logger5.errorWithTag(
					TextTools.decode( "", (short) (KeyProviderB.value() ^ 0xfffff066)),
					sb.toString());
		}
		loaders.addFirst(entryClass);
	}


	public void unregisterLoader()
	{
		// Removes the most recently registered entry; on an empty list LinkedList.removeFirst
		// throws NoSuchElementException.
		loaders.removeFirst();
	}

}
