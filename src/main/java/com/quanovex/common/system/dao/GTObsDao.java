/*
 * Reads the GTObs tree stored as nested sets. Each node's left and right bounds enclose those of
 * all its descendants. The direct-children, whole-tree and root queries use parentId or no filter.
 * Descendant and ancestor queries first load the given node with get, then compare the other
 * nodes' bounds against its own. Every list is sorted by left, so parents come before their
 * children.
 */
package com.quanovex.common.system.dao;

import com.quanovex.common.system.entity.GTObs;

import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;
import org.springside.modules.orm.hibernate.HibernateDao;

@Repository
public class GTObsDao extends HibernateDao<GTObs, String> {
	/**
	 * 得到特定对象下级所有结点
	 * @param parentId
	 * @return
	 */
	public List<GTObs> getChildrenList(String parentId){
		// Matches only direct children through parentId, not deeper descendants.
		String queryStr = "from GTObs obs  where  obs.parentId = ? order by obs.left";
		org.hibernate.Query  query = createQuery(queryStr, parentId);
	
		return (List<GTObs>) query.list();		
	}
	
	/**
	 * 得到组织机构数据结构，返回GTObs列表，先返回根结点
	 * @return
	 */
	public List<GTObs> getObsList(){
		String queryStr = "from GTObs obs order by obs.left";
		org.hibernate.Query query = createQuery(queryStr);
		return (List<GTObs>) query.list();
	}
	
	/**
	 * 得到所有的后代结点
	 * @param parentId
	 * @return
	 */
	public List<GTObs> getAllChildrenList(String parentId){
		// The id must name an existing node, since its bounds are read. The >= and <= include the
		// node itself. For example, bounds 2 and 9 return it and every node nested between them.
		GTObs obs = get(parentId);
		StringBuilder b = new StringBuilder();
		b.append("from GTObs obs where obs.left >= ")
		.append(obs.getLeft())
		.append(" and obs.right<=")
		.append(obs.getRight())
		.append(" order by obs.left");
		org.hibernate.Query query = createQuery(b.toString());
		return (List<GTObs>) query.list();
	}
	public List<GTObs> getAllChildrenList(String parentId, String obsName){
		GTObs obs = get(parentId);
		StringBuilder b = new StringBuilder();
		b.append("from GTObs obs where obs.left >= ")
		.append(obs.getLeft())
		.append(" and obs.right<=")
		.append(obs.getRight())
		.append(" and obsName = ?")
		.append("  order by obs.left");
		// Same range as above, further limited to nodes whose name equals the trimmed obsName.
		// obsName must be non-null.
		org.hibernate.Query query = createQuery(b.toString(), obsName.trim());
		return (List<GTObs>) query.list();
	}
	
	
	/**
	 * 得到所有的根结点
	 * @return
	 */
	public List<GTObs> getRootObsList(){
		String queryStr = "from GTObs obs  where  obs.parentId is null order by obs.left";
		org.hibernate.Query  query = createQuery(queryStr);
		return (List<GTObs>) query.list();		
	}
	
	/**
	 * 得到所有的祖先结点，由上级到下级
	 * @param obsId
	 * @return
	 */
	public List<GTObs> getAllAncestryList(String obsId){
		// Strict < and > exclude the node itself. The result runs from the root down to the
		// immediate parent.
		GTObs obs = get(obsId);
		StringBuilder b = new StringBuilder();
		b.append("from GTObs obs where obs.left < ")
		.append(obs.getLeft())
		.append(" and obs.right>")
		.append(obs.getRight())
		.append(" order by obs.left");
		org.hibernate.Query query = createQuery(b.toString());
		return (List<GTObs>) query.list();
	}
	
	/*
	 * 得到当前中心的上一级中心
	 */
	public GTObs getParentObs(String obsId){
		// Self-join from the node to the row whose id equals its parentId. A root, with parentId
		// null, matches no row.
		String hql = "select parentObs from GTObs obs,GTObs parentObs " +
				"where obs.parentId = parentObs.id and obs.id=?";
		return findUnique(hql,obsId);
	}

}
