// Stand-in for the platform's paging of query beans: page size (0 or less means all rows) and 1-based current page.
package org.solvera.core.dao;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public abstract class PageQuery {

	private int pageSize;
	private int currentPage = 1;

	protected PageQuery() {
		this(10);
	}

	protected PageQuery(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/** The LIMIT clause of this page, its values put into params; empty when all rows are asked for. */
	public String limit(MapSqlParameterSource params) {
		if (pageSize <= 0) {
			return "";
		}
		params.addValue("limit", pageSize).addValue("offset", (long) (Math.max(currentPage, 1) - 1) * pageSize);
		return " LIMIT :limit OFFSET :offset";
	}
}
