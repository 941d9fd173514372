package app.core;

/**
 * Record carrying one text string tagged with the ISBN delimiter; getText and getValue return the
 * same string.
 */
public final class TextBlock extends BaseRecord {
	public final String text;

	public TextBlock(String text) {
		super(Delimiters.ISBN);
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public String getValue() {
		return text;
	}
}
