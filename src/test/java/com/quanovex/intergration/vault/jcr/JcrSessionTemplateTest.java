/*
 * Tests JcrSessionTemplate against a Jackrabbit repository bound in JNDI: a callback gets a
 * wrapped session, its result is returned, and its checked exception comes back as a
 * RuntimeException.
 */
package com.quanovex.intergration.vault.jcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;

import javax.jcr.Node;

import org.apache.jackrabbit.core.TransientRepository;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class JcrSessionTemplateTest {
	@Autowired
	private JcrSessionTemplate template;

	/** Binds a Jackrabbit repository where a servlet container would. */
	@BeforeClass
	public static void bindRepository() throws Exception {
		// Static and run once before any test, installing a JVM-wide in-memory JNDI context; the
		// repository keeps its files under target/jcr-repository across runs.
		SimpleNamingContextBuilder.emptyActivatedContextBuilder().bind("java:comp/env/jcr/repository",
				new TransientRepository(new File("target/jcr-repository")));
	}

	@Test
	public void runsCallbacksInASession() {
		String text = template.execute("default", new JcrSessionCallback<String>() {
			public String doInSession(WrapedSession session) throws Exception {
				Node node = session.getSession().getRootNode().addNode("vaultTest");
				node.setProperty("text", "内容");
				session.getSession().save();
				String text = session.getSession().getNode("/vaultTest").getProperty("text").getString();
				// Removing and saving again leaves no vaultTest node behind in the on-disk
				// repository.
				node.remove();
				session.getSession().save();
				return text;
			}
		});
		assertEquals("内容", text);
		// A template made with new, outside Spring, is expected to log in as anonymous; the lambda
		// compiles because JcrSessionCallback has one abstract method.
		assertEquals("anonymous", new JcrSessionTemplate().execute("default", session -> session.getSession().getUserID()));
		final Exception failure = new Exception("failed");
		try {
			template.execute("default", new JcrSessionCallback<String>() {
				public String doInSession(WrapedSession session) throws Exception {
					throw failure;
				}
			});
			fail();
		} catch (RuntimeException e) {
			assertEquals("Callback execute exception", e.getMessage());
			// The wrapper keeps the very exception thrown as its cause.
			assertEquals(failure, e.getCause());
		}
	}
}
