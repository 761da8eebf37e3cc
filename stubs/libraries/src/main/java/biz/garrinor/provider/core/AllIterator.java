package biz.garrinor.provider.core;

import biz.garrinor.provider.imp.jpa.JPADataProvider;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for the maker's provider library: walks every row that matches the filter, reading it
 * from the provider one page at a time.
 */
public class AllIterator<T> implements Iterator<T> {
	private static final int PAGE_SIZE = 100;

	private final JPADataProvider provider;
	private final FilterBuilder filter;
	private final SortBuilder sort;
	private Iterator<T> page;
	private int read;
	private int end;

	public AllIterator(JPADataProvider provider, FilterBuilder filter, SortBuilder sort) {
		this.provider = provider;
		this.filter = filter;
		this.sort = sort;
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean hasNext() {
		// the next page is read when the last one is used up and was full
		if (page == null || (!page.hasNext() && read == end)) {
			page = provider.find(filter, new Page(read, PAGE_SIZE), sort);
			end = read + PAGE_SIZE;
		}
		return page.hasNext();
	}

	@Override
	public T next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		read++;
		return page.next();
	}
}
