package app.core;

public final class ItemFactory implements IndexedProvider {
	@Override
	public final Fragment2 getItem(int position) {
		return Callback3.forNumber(position);
	}
}
