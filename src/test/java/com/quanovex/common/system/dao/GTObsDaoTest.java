/*
 * Tests the OBS tree DAO and two entity mappings on rows written with plain SQL; @Transactional
 * makes Spring roll back each test's writes, so every test starts from the same six-node forest.
 */
package com.quanovex.common.system.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quanovex.common.system.entity.GTDmsAppObs;
import com.quanovex.common.system.entity.GTDmsResourceObs;
import com.quanovex.common.system.entity.GTObs;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class GTObsDaoTest {
	@Autowired
	private JdbcTemplate jdbcTemplate;
	@Autowired
	private GTObsDao obsDao;
	@Autowired
	private SysNoticeDAO noticeDao;
	@Autowired
	private SessionFactory sessionFactory;

	/** a(b(c, d), e) and f, as a nested set. */
	@Before
	public void insertTree() {
		// Columns are id, parent, name, left and right; b spans 2..7 around c (3..4) and d (5..6),
		// and roots a (1..10) and f (11..12) do not overlap.
		Object[][] nodes = { { "a", null, "总部", 1, 10 }, { "b", "a", "研发中心", 2, 7 }, { "c", "b", "项目组", 3, 4 },
				{ "d", "b", "项目组", 5, 6 }, { "e", "a", "市场中心", 8, 9 }, { "f", null, "分部", 11, 12 } };
		for (Object[] node : nodes) {
			jdbcTemplate.update("INSERT INTO GT_OBS (ID, PARENT_ID, OBS_NAME, OBS_LEFT, OBS_RIGHT) VALUES (?, ?, ?, ?, ?)", node);
		}
	}

	/**
	 * Keeps the DAO's order, so each assertion also checks ordering.
	 */
	private static String ids(List<GTObs> list) {
		List<String> ids = new ArrayList<String>();
		for (GTObs obs : list) {
			ids.add(obs.getId());
		}
		return String.join(",", ids);
	}

	@Test
	public void readsTheTree() {
		assertEquals("a,f", ids(obsDao.getRootObsList()));
		assertEquals("b,e", ids(obsDao.getChildrenList("a")));
		assertEquals("a,b,c,d,e,f", ids(obsDao.getObsList()));
		// The subtree of b includes b itself, whereas the ancestors of d leave d out.
		assertEquals("b,c,d", ids(obsDao.getAllChildrenList("b")));
		// Only the 项目组 nodes under a; the padded name is expected to match once trimmed.
		assertEquals("c,d", ids(obsDao.getAllChildrenList("a", " 项目组 ")));
		assertEquals("a,b", ids(obsDao.getAllAncestryList("d")));
		assertEquals("b", obsDao.getParentObs("d").getId());
		// A root has no parent, so null rather than an exception.
		assertNull(obsDao.getParentObs("a"));
	}

	@Test
	public void entityDaoLoadsById() {
		jdbcTemplate.update("INSERT INTO SYS_NOTICE (ID) VALUES ('n1')");
		assertEquals("n1", noticeDao.get("n1").getId());
		// An unknown id gives null, not an exception.
		assertNull(noticeDao.get("n2"));
	}

	@Test
	public void resourceGrantsStayApartFromAppGrants() {
		GTDmsAppObs app = new GTDmsAppObs();
		app.setAppId(1L);
		GTDmsResourceObs resource = new GTDmsResourceObs();
		resource.setResourceType(GTDmsResourceObs.RESOURCE_TYPE_FOLDER);
		resource.setResourceId(2L);
		sessionFactory.getCurrentSession().save(app);
		sessionFactory.getCurrentSession().save(resource);
		// Flush writes both rows first; each query then counting one shows neither entity's query
		// picks up the other's row.
		sessionFactory.getCurrentSession().flush();
		assertEquals(1, sessionFactory.getCurrentSession().createQuery("from GTDmsAppObs").list().size());
		assertEquals(1, sessionFactory.getCurrentSession().createQuery("from GTDmsResourceObs").list().size());
	}
}
