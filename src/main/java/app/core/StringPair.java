/*
 * Mutable holder of two strings with plain getters and setters, and either string may be null.
 */
package app.core;

public class StringPair
{
	public String first;
	public String second;

	public StringPair( String first, String second )
	{
		this.first = first;
		this.second = second;
	}

	public String getFirst()
	{
		return this.first;
	}

	public void setFirst( String value )
	{
		this.first = value;
	}

	public String getSecond()
	{
		return this.second;
	}

	public void setSecond( String value )
	{
		this.second = value;
	}
}
