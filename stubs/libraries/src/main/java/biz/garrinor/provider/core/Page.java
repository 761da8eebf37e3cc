package biz.garrinor.provider.core;

/**
 * Stand-in for the maker's provider library: first is the zero-based index of the first row, size
 * the most rows returned.
 */
public class Page {
	public static final Page ALL = new Page(0, Integer.MAX_VALUE);

	private final int first;
	private final int size;

	public Page(int first, int size) {
		this.first = first;
		this.size = size;
	}

	public int getFirst() {
		return first;
	}

	public int getSize() {
		return size;
	}
}
