package biz.garrinor.provider.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's provider library: conditions joined left to right, each term either a
 * FilteredProperty or a nested FilterBuilder kept as one group.
 */
public class FilterBuilder {

	/**
	 * One term: whether it joins with AND (else OR), and the property or nested builder.
	 */
	public static class Term {
		private final boolean and;
		private final Object condition;

		Term(boolean and, Object condition) {
			this.and = and;
			this.condition = condition;
		}

		public boolean isAnd() {
			return and;
		}

		public Object getCondition() {
			return condition;
		}
	}

	private final List<Term> terms = new ArrayList<>();

	public FilterBuilder add(FilteredProperty property) {
		return addAND(property);
	}

	public FilterBuilder addAND(FilteredProperty property) {
		terms.add(new Term(true, property));
		return this;
	}

	public FilterBuilder addOR(FilteredProperty property) {
		terms.add(new Term(false, property));
		return this;
	}

	public FilterBuilder addAND(FilterBuilder group) {
		terms.add(new Term(true, group));
		return this;
	}

	public List<Term> getTerms() {
		return terms;
	}
}
