/*
 * Tests the counters kept per module and type; the class is not @Transactional, so counters
 * persist between tests and each test uses its own module.
 */
package com.quanovex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.quanovex.common.code.impl.CodeFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SequenceToolsTest {
	@Autowired
	private SequenceTools sequenceTools;

	@Test
	public void numbersEachModuleAndTypeApart() {
		// querySequence reads the current value without advancing it: 0 for an unused pair, after
		// which getSequence returns 1 and then 2.
		assertEquals(0, sequenceTools.querySequence("SEQ", "A"));
		assertEquals(1, sequenceTools.getSequence("SEQ", "A"));
		assertEquals(2, sequenceTools.getSequence("SEQ", "A"));
		// SEQ/B and OTHER/A start at 1 although SEQ/A is already at 2.
		assertEquals(1, sequenceTools.getSequence("SEQ", "B"));
		assertEquals(1, sequenceTools.getSequence("OTHER", "A"));
		assertEquals(2, sequenceTools.querySequence("SEQ", "A"));
		// Width 4 zero-pads the third SEQ/A value to 0003.
		assertEquals("0003", sequenceTools.getSequence("SEQ", "A", 4));
	}

	@Test
	public void updateRaisesButNeverLowers() {
		sequenceTools.getSequence("UPD", "A");
		assertEquals(10, sequenceTools.updateSequence("UPD", "A", 10L));
		assertEquals(11, sequenceTools.getSequence("UPD", "A"));
		try {
			// Setting the value it already holds is refused, so an update must be strictly higher;
			// 11 remains.
			sequenceTools.updateSequence("UPD", "A", 11L);
			fail();
		} catch (RuntimeException expected) {
		}
		assertEquals(11, sequenceTools.querySequence("UPD", "A"));
	}

	@Test
	public void failureIsNotASequence() {
		try {
			sequenceTools.getSequence(null, "A");
			fail();
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void templateFunctionReachesSequenceThroughSpring() {
		// Built with new rather than injected, yet expected to reach the same counters.
		CodeFunctions functions = new CodeFunctions();
		assertEquals("0001", functions.seq("XSPZ", "2025", 4));
		assertEquals("0002", functions.seq("XSPZ", "2025", 4));
	}
}
