/*
 * Hands out counters kept per (MODULE, TYPE) pair in the GT_COMMON_SEQUENCE table through a Spring
 * JdbcTemplate. Every public method is synchronized on the instance, and the class is
 * @Transactional, so each call's statements run in one transaction. A pair with no row is first
 * seeded with 0. getSequence then raises and reads the counter, querySequence only reads it, and
 * updateSequence jumps it to a larger value. The three-argument getSequence left-pads the next
 * value with zeros to a fixed width.
 */
package com.quanovex.common.utils;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 生成流水号的类
 */
@SuppressWarnings({ "deprecation", "unchecked" })
@Service
@Transactional
public class SequenceTools {
	// Injected by Spring. The setter can replace it, and all SQL below reaches it through the
	// getter.
	@Autowired
	private JdbcTemplate jdbcTemplate;

	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}

	/** get sequence from table GT_COMMON_SEQUENCE */
	public synchronized long getSequence(String module, String type) {
		long sequence = 0;
		String tableName = "GT_COMMON_SEQUENCE";
		try {
			int count = getJdbcTemplate().queryForInt(
					new StringBuilder("select count(SERIAL_NUMBER) from ").append(tableName).append(" where MODULE= ? and TYPE=?").toString(),
					new Object[] { module, type });
			// A first-use pair is seeded with 0, so the update below turns it into 1. For example,
			// a new pair gets back 1 and the next call gets 2.
			if (count == 0) {
				getJdbcTemplate().update(
						new StringBuilder("insert into ").append(tableName).append(" (MODULE,TYPE,SERIAL_NUMBER) values(?,?,?)").toString(),
						new Object[] { module, type, 0 });
			}
			// Sets every row of the pair to the pair's largest value plus one. With the single
			// usual row this is a plain increment.
			getJdbcTemplate().update(
					new StringBuilder("update ").append(tableName).append(" set SERIAL_NUMBER=(select max(SERIAL_NUMBER) from ").append(tableName)
							.append(" where MODULE= ? and TYPE=?) + 1 where MODULE= ? and TYPE=?").toString(),
					new Object[] { module, type, module, type });
			// queryForLong expects exactly one row, so it returns the value just written for the
			// pair.
			sequence = getJdbcTemplate().queryForLong(
					new StringBuilder("select SERIAL_NUMBER from ").append(tableName).append(" where MODULE= ? and TYPE=?").toString(),
					new Object[] { module, type });
		} catch (Exception e) {
			// Any failure is printed and rethrown, so no value reaches callers as a sequence.
			e.printStackTrace(System.err);
			throw new RuntimeException(e);
		}
		return sequence;
	}

	/** get current sequence from table GT_COMMON_SEQUENCE */
	public synchronized long querySequence(String module, String type) {
		long sequence = 0;
		String tableName = "GT_COMMON_SEQUENCE";
		try {
			int count = getJdbcTemplate().queryForInt(
					new StringBuilder("select count(SERIAL_NUMBER) from ").append(tableName).append(" where MODULE= ? and TYPE=?").toString(),
					new Object[] { module, type });
			// Even a read creates the row, so querying an unknown pair returns 0 and leaves a row
			// with 0 behind.
			if (count == 0) {
				getJdbcTemplate().update(
						new StringBuilder("insert into ").append(tableName).append(" (MODULE,TYPE,SERIAL_NUMBER) values(?,?,?)").toString(),
						new Object[] { module, type, 0 });
			}
			sequence = getJdbcTemplate().queryForLong(
					new StringBuilder("select SERIAL_NUMBER from ").append(tableName).append(" where MODULE= ? and TYPE=?").toString(),
					new Object[] { module, type });
		} catch (Exception e) {
			e.printStackTrace(System.err);
			throw new RuntimeException(e);
		}
		return sequence;
	}

	/** update sequence */
	public synchronized long updateSequence(String module, String type, Long length) {
		long sequence = 0;
		String tableName = "GT_COMMON_SEQUENCE";
		try {
			// Reads the current value, creating the row if needed, so the new value can be checked
			// against it.
			long old = querySequence(module, type);
			// The new value must be strictly greater. With a current value of 5, a length of 5
			// throws and 6 is written. A null length fails on unboxing inside the try.
			if (length <= old) {
				throw new RuntimeException();
			}
			// The new value goes into the SQL text as a quoted literal, while module and type stay
			// bound parameters.
			getJdbcTemplate().update(
					new StringBuilder("update ").append(tableName).append(" set SERIAL_NUMBER='").append(length).append("' where MODULE= ? and TYPE=?")
							.toString(), new Object[] { module, type });
			sequence = getJdbcTemplate().queryForLong(
					new StringBuilder("select SERIAL_NUMBER from ").append(tableName).append(" where MODULE= ? and TYPE=?").toString(),
					new Object[] { module, type });
		} catch (Exception e) {
			e.printStackTrace(System.err);
			// Both the check failure above and any database error end here. They are rethrown as a
			// bare RuntimeException without the original cause, which is printed only to stderr.
			throw new RuntimeException();
		}
		return sequence;
	}

	/**
	 * 
	 * @param type
	 *            the type in table ：GTcommonSequence, can not be null
	 * @param length
	 *            flows ： 00000001/00000000
	 * @return
	 */
	public synchronized String getSequence(String module, String type, int length) {
		// Calls the synchronized getSequence while holding the same monitor, which Java allows. A
		// value of 42 with length 8 gives "00000042". A value with more digits than length is
		// returned unpadded.
		long sequence = getSequence(module, type);
		return StringUtils.leftPad(String.valueOf(sequence), length, "0");
	}
}
