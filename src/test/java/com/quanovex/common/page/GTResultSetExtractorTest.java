/*
 * Tests the paging extractor on a seven-row query: given page number and size it keeps only that
 * page, as column-keyed maps or through a RowMapper.
 */
package com.quanovex.common.page;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GTResultSetExtractorTest {
	/**
	 * One row per number 1 to 7 in column X, so each page can be checked by value.
	 */
	private static final String SQL = "SELECT X FROM SYSTEM_RANGE(1, 7)";

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Test
	public void returnsThePageAsMapsByUpperCaseColumn() {
		// Page 2 of size 3 skips values 1 to 3 and holds 4, 5 and 6.
		List<Map<String, Object>> page = (List<Map<String, Object>>) jdbcTemplate.query(SQL, new GTResultSetExtractor(2, 3));
		assertEquals(3, page.size());
		assertEquals(4L, ((Number) page.get(0).get("X")).longValue());
		assertEquals(6L, ((Number) page.get(2).get("X")).longValue());
		// Page 3 of size 3 reaches only value 7; a page size of 0 gives an empty list.
		assertEquals(1, ((List<?>) jdbcTemplate.query(SQL, new GTResultSetExtractor(3, 3))).size());
		assertEquals(0, ((List<?>) jdbcTemplate.query(SQL, new GTResultSetExtractor(1, 0))).size());
	}

	@Test
	public void mapsThePageThroughTheRowMapperWithAbsoluteRowNumbers() {
		RowMapper<String> mapper = new RowMapper<String>() {
			public String mapRow(ResultSet rs, int rowNum) throws SQLException {
				return rowNum + ":" + rs.getLong(1);
			}
		};
		// rowNum counts from zero over the whole result, not within the page: value 3 arrives as
		// 2, value 4 as 3.
		assertEquals(Arrays.asList("2:3", "3:4"), jdbcTemplate.query(SQL, new GTResultSetExtractor(2, 2, mapper)));
	}
}
