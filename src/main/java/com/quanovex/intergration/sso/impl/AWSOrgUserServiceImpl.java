/*
 * Adapts an organization directory to the OrgUserService interface by reading from two sources.
 * The first is AwsApi calls that return JSON strings for a user's profile, department and role.
 * The second is direct JdbcTemplate queries against the ORGUSER, ORGDEPARTMENT, ORGROLE and
 * ORGUSERMAP tables. Map-returning helpers parse or query raw data into string maps keyed by the
 * constants below, and the interface methods turn those maps into SSOUserInfo, SSODepartment and
 * SSORole objects. getUserDepartmentAndRole is the hub for department and role membership:
 * getUserDepartmentList and getUserAllRoleList are derived from it, and getUserInfo uses
 * getUserAllRoleList to set the admin flag. The only shared state is the injected JdbcTemplate, so
 * the methods need no particular call order.
 */
package com.quanovex.intergration.sso.impl;

import com.quanovex.common.utils.ObjectConverter;
import com.quanovex.intergration.aws.AwsApi;
import com.quanovex.intergration.sso.OrgUserService;
import com.quanovex.intergration.sso.SSODepartment;
import com.quanovex.intergration.sso.SSOIntergrationException;
import com.quanovex.intergration.sso.SSORole;
import com.quanovex.intergration.sso.SSOUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class AWSOrgUserServiceImpl implements OrgUserService {
	/**
	 * Each KEY constant serves twice: as the field name read from the AWS JSON response and as the
	 * key of the map the helper returns, so changing one value changes both sides.
	 */
	public static final String KEY_USERINFO_ID="id";
	public static final String KEY_USERINFO_USERID="userId";
	public static final String KEY_USERINFO_USERNAME="userName";
	public static final String KEY_USERINFO_USERNO="userNo";
	public static final String KEY_USERINFO_TEL="tel";
	public static final String KEY_USERINFO_MOBILE="mobile";
	public static final String KEY_USERINFO_EMAIL="email";
	public static final String KEY_USERINFO_COMPANYNAME="companyName";
	public static final String KEY_USERINFO_DEPARTMENTNAME="departmentName";
	public static final String KEY_USERINFO_DEPARTMENTFULLNAME="departmentFullName";
	//用户属性key字符串
	public static final String KEY_USERINFO_USERMAP="userMap";
	//用户扩展字段
	public static final String KEY_USERINFO_EXTEND1="extend1";
	public static final String KEY_USERINFO_EXTEND2="extend2";
	public static final String KEY_USERINFO_EXTEND3="extend3";
	public static final String KEY_USERINFO_EXTEND4="extend4";
	public static final String KEY_USERINFO_EXTEND5="extend5";
	
	
	//部门属性key字符串
	public static final String KEY_DEPARTMENTINFO_ID="id";
	public static final String KEY_DEPARTMENTINFO_NAME="departmentName";
	public static final String KEY_DEPARTMENTINFO_NO="departmentNo";
	public static final String KEY_DEPARTMENTINFO_FULLNAME="departmentFullName";
	public static final String KEY_DEPARTMENTINFO_FULLID="departmentFullId";
	public static final String KEY_DEPARTMENTINFO_PARENTDEPARTMENTID="parentDepartmentId";
	
	
	//角色属性key字符串
	public static final String KEY_ROLEINFO_ID="id";
	public static final String KEY_ROLEINFO_NAME="roleName";
	public static final String KEY_ROLEINFO_GROUPNAME="groupName";
	
	
	/**
	 * Injected by Spring and used by every SQL method; the AWS-backed helpers do not touch it.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	
	/**
	 * 用户信息
	 */
	public Map<String,String> getUserInfoMap(String userId) {
		// Only four user keys (id, userId, userName, email) are copied; the other user keys
		// defined above are never filled by this method.
		Map<String,String> userInfoMap = new HashMap<String,String>();		
		String userInfo = null;
		try {
			// Any failure from the AWS call is wrapped unchecked, so callers see a
			// RuntimeException rather than SSOIntergrationException.
			userInfo=AwsApi.getInstance().getOrg().getUserInfo(userId);
		} catch (Exception e) {			
			throw new RuntimeException(e);
		}
		// Unlike getUserRoleInfo, there is no blank-response check here, and json-lib's getString
		// throws when a key is absent, so a response lacking any of the four keys fails the whole
		// call.
		JSONObject userInfoJO = JSONObject.fromObject(userInfo);
		userInfoMap.put(KEY_USERINFO_ID, userInfoJO.getString(KEY_USERINFO_ID));
		userInfoMap.put(KEY_USERINFO_USERID, userInfoJO.getString(KEY_USERINFO_USERID));
		userInfoMap.put(KEY_USERINFO_USERNAME, userInfoJO.getString(KEY_USERINFO_USERNAME));
		userInfoMap.put(KEY_USERINFO_EMAIL, userInfoJO.getString(KEY_USERINFO_EMAIL));
		return userInfoMap;
	}
	/**
	 * 部门信息
	 */
	public Map<String, String> getUserDepartmentInfo(String userId) {
		Map<String,String> departmentInfoMap = new HashMap<String,String>();
		String departmentInfo = "";
		try {
			
			departmentInfo=AwsApi.getInstance().getOrg().getUserDepartmentInfo(userId);
		} catch (Exception e) {			
			throw new RuntimeException(e);
		}
		// The same pattern as the user lookup applies: all six department keys must be present in
		// the JSON, or getString throws.
		JSONObject departmentInfoJO = JSONObject.fromObject(departmentInfo);
		departmentInfoMap.put(KEY_DEPARTMENTINFO_ID, departmentInfoJO.getString(KEY_DEPARTMENTINFO_ID));
		departmentInfoMap.put(KEY_DEPARTMENTINFO_NAME, departmentInfoJO.getString(KEY_DEPARTMENTINFO_NAME));
		departmentInfoMap.put(KEY_DEPARTMENTINFO_NO, departmentInfoJO.getString(KEY_DEPARTMENTINFO_NO));
		departmentInfoMap.put(KEY_DEPARTMENTINFO_FULLNAME, departmentInfoJO.getString(KEY_DEPARTMENTINFO_FULLNAME));
		departmentInfoMap.put(KEY_DEPARTMENTINFO_FULLID, departmentInfoJO.getString(KEY_DEPARTMENTINFO_FULLID));
		departmentInfoMap.put(KEY_DEPARTMENTINFO_PARENTDEPARTMENTID, departmentInfoJO.getString(KEY_DEPARTMENTINFO_PARENTDEPARTMENTID));
		return departmentInfoMap;
	}
	/**
	 * 角色信息
	 */
	public Map<String, String> getUserRoleInfo(String userId) {
		Map<String,String> map = new HashMap<String, String>();
		String userRoleInfo = "";
		try {
			
			userRoleInfo=AwsApi.getInstance().getOrg().getUserRoleInfo(userId);
		} catch (Exception e) {			
			throw new RuntimeException(e);
		}		
		// A null or blank response means the user has no role, and an empty map is returned
		// without parsing.
		if(userRoleInfo==null||userRoleInfo.trim().equals("")){
			return map;
		}
		JSONObject jo = JSONObject.fromObject(userRoleInfo);
		map.put(KEY_ROLEINFO_ID, jo.getString(KEY_ROLEINFO_ID));
		map.put(KEY_ROLEINFO_NAME, jo.getString(KEY_ROLEINFO_NAME));
		map.put(KEY_ROLEINFO_GROUPNAME, jo.getString(KEY_ROLEINFO_GROUPNAME));
		return map;
	}
	@Override
	public SSOUserInfo getUserInfo(String userid) throws SSOIntergrationException {
		// A null or empty id returns null at once, without any remote or SQL call.
		if(StringUtils.isEmpty(userid)){
			return null;
		}
		// Profile fields come from the AWS API, but roles come from the SQL join in
		// getUserDepartmentAndRole, so this one call reaches both sources several times.
		Map<String, String> map = this.getUserInfoMap(userid);
		SSOUserInfo userInfo = new SSOUserInfo();
		userInfo.setId(map.get("id"));
		userInfo.setUserId(map.get("userId"));
		userInfo.setUserName(map.get("userName"));
		userInfo.setEmail(map.get("email"));
		//判断用户是否为系统管理员,管理员角色名暂定为:“系统管理员”
		boolean isAdmin = false;
		List<SSORole> userAllRoleList = this.getUserAllRoleList(userid);
		userInfo.setUserRoles(userAllRoleList);
		// The loop does not stop at the first match; a role with the admin name in any of the
		// user's departments sets the flag.
		for(SSORole role : userAllRoleList){
			if("系统管理员".equals(role.getName())){
				isAdmin = true;
			}
		}
		userInfo.setAdmin(isAdmin);
		//获取用户所属的单部门
		map = this.getUserDepartmentInfo(userid);
		// The department set here is the single one reported by the AWS API, not any of the extra
		// departments found through ORGUSERMAP.
		userInfo.setDepartmentId(map.get("id"));
		userInfo.setDepartmentName(map.get("departmentName"));
		return userInfo;
	}
	@Override
	public String getUseridByName(String username) throws SSOIntergrationException {
		// Only the first returned row is used, so if several users share a name, the result
		// depends on the row order the database returns.
		if(org.apache.commons.lang3.StringUtils.isEmpty(username)){
			return "";
		}
		String userId = "";
		//orgUser表的结构如下：
		//USERID ，USERNAME 
		String  sql="SELECT USERID FROM ORGUSER WHERE USERNAME = ?";
		List<Map<String, Object>> list = jdbcTemplate.queryForList(sql,new Object[]{username.trim()});
		for (Map<String, Object> map : list) {
			userId = ObjectConverter.convert2String(map.get("USERID"));
			// A null USERID becomes "", so callers get "" both when no user matches and when the
			// column is null.
			if(userId==null){
				userId = "";
			}
			break;
		}
		return userId;
	}
	@Override
	public List<SSORole> getUserRoleList(String userId) throws SSOIntergrationException {
		// The list always holds exactly one role, even when getUserRoleInfo returned an empty map
		// because the user has no role; the role is then built from absent id and name values.
		Map<String, String> userRoleInfo = this.getUserRoleInfo(userId);
		SSORole role = new SSORole();
		role.setId((String)ConvertUtils.convert(userRoleInfo.get("id"),String.class));
		role.setName((String)ConvertUtils.convert(userRoleInfo.get("roleName"),String.class));
		List<SSORole> list = new ArrayList<SSORole>();
		list.add(role);
		return list;
	}
	@Override
	public List<SSOUserInfo> getUserListByDepartmentId(String departmentId) throws SSOIntergrationException {
		//表结构------------------------------------------------------
		//orgUser ---- u	
		//ID USERID USERNAME EMAIL  DEPARTMENTID...
		//orgdepartment ---- d	
		//ID PARENTDEPARTMENTID DEPARTMENTNO DEPARTMENTNAME
		if(org.apache.commons.lang3.StringUtils.isBlank(departmentId)){
			// Blank input, including whitespace-only, falls back to "0", the same value the
			// department-tree methods use as the root.
			departmentId="0";
		}
		List<SSOUserInfo> returnList = new ArrayList<SSOUserInfo>();
		String  sql="SELECT * FROM ORGUSER WHERE DEPARTMENTID = ?";
		List<Map<String, Object>> userList = jdbcTemplate.queryForList(sql,new Object[]{departmentId});
		for(Map<String,Object> map : userList){
			SSOUserInfo userInfo = new SSOUserInfo();
			String id = (String)ConvertUtils.convert(map.get("ID"),String.class);
			userInfo.setId(id);
			String userId = (String)ConvertUtils.convert(map.get("USERID"),String.class);
			userInfo.setUserId(userId);
			String userName = (String)ConvertUtils.convert(map.get("USERNAME"),String.class);
			userInfo.setUserName(userName);
			String email = (String)ConvertUtils.convert(map.get("EMAIL"),String.class);
			userInfo.setEmail(email);	
			 // The department lookup uses the requested departmentId rather than a column of the
			 // user row, so every user in the result carries the same department. queryForMap
			 // throws unless exactly one ORGDEPARTMENT row matches, so the call fails whenever
			 // users are found but that department row is absent.
			 sql = "select * from ORGDEPARTMENT where ID =?";
			 Map<String,Object> subDepartment = jdbcTemplate.queryForMap(sql,new Object[]{departmentId});
			String dId = (String)ConvertUtils.convert(subDepartment.get("ID"),String.class);
			userInfo.setDepartmentId(dId);
			String dName = (String)ConvertUtils.convert(subDepartment.get("DEPARTMENTNAME"),String.class);
			userInfo.setDepartmentName(dName);
			returnList.add(userInfo);
		}
		return returnList;
	}
	@Override
	public List<SSODepartment> getSubDepartmentList(String departmentId) throws SSOIntergrationException {
		// Only null or empty is mapped to "0" here, while getUserListByDepartmentId also maps
		// whitespace-only ids.
		if(org.apache.commons.lang3.StringUtils.isEmpty(departmentId)){
			departmentId = "0";
		}
		List<SSODepartment> subDepList = new ArrayList<SSODepartment>();
		String sql = "select * from ORGDEPARTMENT where PARENTDEPARTMENTID =?";
		List<Map<String, Object>> subDepartmentList = jdbcTemplate.queryForList(sql,new Object[]{departmentId});
		for (Map<String,Object> map : subDepartmentList) {
			SSODepartment dep = new SSODepartment();
			String id = (String)ConvertUtils.convert(map.get("ID"),String.class);
			dep.setId(id);
			String name = (String)ConvertUtils.convert(map.get("DEPARTMENTNAME"),String.class);
			dep.setName(name);
			String parentId = (String)ConvertUtils.convert(map.get("PARENTDEPARTMENTID"),String.class);
			dep.setParentId(parentId);
			subDepList.add(dep);
		}
		return subDepList;
	}
	/**
	 * 子部门信息
	 */
	public List<Map<String, String>> getSubDepartmentList(long departmentId) {
		// Returns plain string maps keyed id, departmentName and parentDepartmentId, which
		// getAllSubDepartmentList converts into SSODepartment objects.
		List<Map<String, String>> returnList = new ArrayList<Map<String, String>>();
		try {
			List<Map<String, Object>> list =
			jdbcTemplate.queryForList(new StringBuilder("SELECT  * FROM ORGDEPARTMENT WHERE PARENTDEPARTMENTID=").append(departmentId).toString());
			for (Map<String, Object> map : list) {
				Map<String, String> depMap = new HashMap<String, String>();
				depMap.put("id", (String)ConvertUtils.convert(map.get("ID"),String.class));
				depMap.put("departmentName", (String)ConvertUtils.convert(map.get("DEPARTMENTNAME"),String.class));
				depMap.put("parentDepartmentId", (String)ConvertUtils.convert(map.get("PARENTDEPARTMENTID"),String.class));
				returnList.add(depMap);				
			}
		} catch (Exception e) {
			// Any failure is printed to standard error and rethrown as a RuntimeException carrying
			// only the message, so the original exception type and cause are lost.
			e.printStackTrace(System.err);
			throw new RuntimeException(e.getMessage());
		}		
		return returnList;
	}
	@Override
	public List<SSODepartment> getAllSubDepartmentList(String departmentId) throws SSOIntergrationException {
		if(org.apache.commons.lang3.StringUtils.isEmpty(departmentId)){
			departmentId = "0";
		}
		List<SSODepartment> subDepList = new ArrayList<SSODepartment>();
		// Integer.parseInt means a non-numeric id, or one outside int range, throws
		// NumberFormatException before any query runs.
		List<Map<String, String>> subDepartmentList = this.getSubDepartmentList(Integer.parseInt(departmentId));
		for (Map<String,String> map : subDepartmentList) {
			SSODepartment dep = new SSODepartment();
			String id = (String)ConvertUtils.convert(map.get("id"),String.class);
			dep.setId(id);
			String name = (String)ConvertUtils.convert(map.get("departmentName"),String.class);
			dep.setName(name);
			String parentId = (String)ConvertUtils.convert(map.get("parentDepartmentId"),String.class);
			dep.setParentId(parentId);
			// Each child is added before its own descendants, giving a depth-first pre-order. For
			// example, if 0 has children 1 and 2 and 1 has child 3, the result is 1, 3, 2. A
			// parent cycle in ORGDEPARTMENT would recurse until the stack overflows.
			subDepList.add(dep);
			//递归获取所有子层级部门
			subDepList.addAll(this.getAllSubDepartmentList(id));
		}
		return subDepList;
	}
	@Override
	public List<SSORole> getRoleList() throws SSOIntergrationException {
		List<SSORole> roleList = new ArrayList<SSORole>();
		// Rows are first copied into string maps, then converted to roles in a second pass;
		// groupName is read, but each SSORole receives only id and name.
		List<Map<String, String>> returnList = new ArrayList<Map<String, String>>();
		try {		
			List<Map<String, Object>> list = 
			jdbcTemplate.queryForList("SELECT  * FROM ORGROLE");
			for (Map<String, Object> map : list) {
				Map<String, String> m = new HashMap<String, String>();
				m.put("id",(String)ConvertUtils.convert(map.get("ID"),String.class));
				m.put("roleName",(String)ConvertUtils.convert(map.get("ROLENAME"),String.class));
				m.put("groupName",(String)ConvertUtils.convert(map.get("GROUPNAME"),String.class));
				returnList.add(m);				
			}			
		} catch (Exception e) {
			e.printStackTrace(System.err);
			throw new RuntimeException(e.getMessage());
		}
		for(Map<String,String> map : returnList){
			String id = (String)ConvertUtils.convert(map.get("id"),String.class);
			String name = (String)ConvertUtils.convert(map.get("roleName"),String.class);
			SSORole role = new SSORole();
			role.setId(id);
			role.setName(name);
			roleList.add(role);
		}
		return roleList;
	}
	@Override
	public SSODepartment getDepartment(String departmentId) throws SSOIntergrationException {	
		Map<String,String> map = new HashMap<String, String>();
		try {	
			// queryForMap throws unless exactly one row matches, and that error is wrapped by the
			// generic catch below.
			Map<String,Object> m =  jdbcTemplate.queryForMap("SELECT * FROM ORGDEPARTMENT WHERE ID=?", new Object[]{departmentId});	
			map.put("id",ObjectConverter.convert2String(m.get("ID")));
			map.put("departmentName",ObjectConverter.convert2String(m.get("DEPARTMENTNAME")));
			map.put("departmentNo",ObjectConverter.convert2String(m.get("DEPARTMENTNO")));				
			map.put("parentDepartmentId",ObjectConverter.convert2String(m.get("PARENTDEPARTMENTID")));
		} catch (NumberFormatException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace(System.err);
			throw new RuntimeException(e.getMessage());
		}
		String id = (String)ConvertUtils.convert(map.get("id"),String.class);
		String name = (String)ConvertUtils.convert(map.get("departmentName"),String.class);
		String parentId = (String)ConvertUtils.convert(map.get("parentDepartmentId"),String.class);
		SSODepartment department = new SSODepartment();
		department.setId(id);
		department.setName(name);
		department.setParentId(parentId);
		return department;
	}
	public Map<String, String> getRoleInfo(String roleId) {	
		Map<String,String> map = new HashMap<String, String>();

		try {			
			// A non-numeric roleId fails at Integer.parseInt and escapes unchanged through the
			// first catch. Every other failure, including a missing JSON key, is printed and
			// rethrown as a RuntimeException carrying only the message.
			String roleInfo=AwsApi.getInstance().getOrg().getRoleInfo(Integer.parseInt(roleId));				
			JSONObject jo = JSONObject.fromObject(roleInfo);
			map.put(KEY_ROLEINFO_ID, jo.getString(KEY_ROLEINFO_ID));
			map.put(KEY_ROLEINFO_NAME, jo.getString(KEY_ROLEINFO_NAME));
			map.put(KEY_ROLEINFO_GROUPNAME, jo.getString(KEY_ROLEINFO_GROUPNAME));
		} catch (NumberFormatException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace(System.err);
			throw new RuntimeException(e.getMessage());
		}
		return map;
	}
	@Override
	public SSORole getRole(String roleId) throws SSOIntergrationException {
		Map<String, String> map = getRoleInfo(roleId);
		String id = (String)ConvertUtils.convert(map.get("id"),String.class);
		String name = (String)ConvertUtils.convert(map.get("roleName"),String.class);
		SSORole role = new SSORole();
		role.setId(id);
		role.setName(name);
		return role;
	}
	@Override
	public SSODepartment getUserDepartmen(String userId) throws SSOIntergrationException {
		// Built from the AWS department response, so the parent id comes from that JSON's
		// parentDepartmentId field rather than from ORGDEPARTMENT.
		Map<String, String> userDepartmentInfo = this.getUserDepartmentInfo(userId);
		SSODepartment d = new SSODepartment();
		d.setId(userDepartmentInfo.get("id"));
		d.setName(userDepartmentInfo.get("departmentName"));
		d.setParentId(userDepartmentInfo.get("parentDepartmentId"));
		return d;
	}
	@Override
	public Map<SSODepartment, List<SSORole>> getUserDepartmentAndRole(String userId) throws SSOIntergrationException {
		Map<SSODepartment,List<SSORole>> userDepartmentAndRole = new HashMap<SSODepartment,List<SSORole>>();
		// The AWS-reported department is inserted first with the single role from getUserRoleList;
		// the SQL rows then add further department and role pairs from ORGUSERMAP.
		SSODepartment userDepartment = this.getUserDepartmen(userId);
		List<SSORole> userRoles = this.getUserRoleList(userId);
		userDepartmentAndRole.put(userDepartment, userRoles);		
		String sql = 
		"SELECT                                              "+
		"			d.ID AS DEPT_ID,                                    "+
		"			d.DEPARTMENTNAME AS DEPT_NAME,                      "+
		"			d.PARENTDEPARTMENTID AS PARENT_DEPT_ID,             "+
		"		r.ID AS ROLE_ID,                                    "+
		"		r.ROLENAME AS ROLE_NAME                             "+
		" FROM ORGUSER u                                         "+
		"	INNER JOIN ORGUSERMAP o ON u.ID = o.MAPID           "+
		"	INNER JOIN ORGROLE r ON o.ROLEID = r.ID             "+
		"	INNER JOIN ORGDEPARTMENT d ON d.ID=o.DEPARTMENTID   "+
		" WHERE U.USERID=?";
		// Each row is one mapping of this user to a role within a department; a user with no
		// ORGUSERMAP rows leaves only the first entry in the map.
		List<Map<String, Object>> list = jdbcTemplate.queryForList(sql,new Object[]{userId});
		for(Map<String,Object> m : list){
			String deptId = ObjectConverter.convert2String(m.get("DEPT_ID"));
			String deptName = ObjectConverter.convert2String(m.get("DEPT_NAME"));
			String parentDeptId = ObjectConverter.convert2String(m.get("PARENT_DEPT_ID"));
			SSODepartment dept = new SSODepartment();
			dept.setId(deptId);
			dept.setName(deptName);
			dept.setParentId(parentDeptId);
			String roleId = ObjectConverter.convert2String(m.get("ROLE_ID"));
			String roleName = ObjectConverter.convert2String(m.get("ROLE_NAME"));
			SSORole role = new SSORole();
			role.setId(roleId);
			role.setName(roleName);
			// Grouping relies on SSODepartment's equals and hashCode: rows share one list only
			// when those methods treat the departments as equal, and otherwise each row gets its
			// own key. The same applies to the AWS department inserted earlier, whose list can
			// then gain roles from matching rows.
			if(!userDepartmentAndRole.containsKey(dept)){
				userDepartmentAndRole.put(dept, new ArrayList<SSORole>());
			}
			userDepartmentAndRole.get(dept).add(role);
		}
		return userDepartmentAndRole;
	}
	@Override
	public List<SSODepartment> getUserDepartmentList(String userId) throws SSOIntergrationException {
		Map<SSODepartment, List<SSORole>> userDepartmentAndRole = this.getUserDepartmentAndRole(userId);
		// The list follows HashMap iteration order, so its order is not defined and can differ
		// between calls.
		Set<SSODepartment> keySet = userDepartmentAndRole.keySet();
		return new ArrayList<SSODepartment>(keySet);
	}
	@Override
	public List<SSORole> getUserAllRoleList(String userId) throws SSOIntergrationException {
		Map<SSODepartment, List<SSORole>> userDepartmentAndRole = this.getUserDepartmentAndRole(userId);
		// The HashSet removes duplicate roles across departments only as far as SSORole's equals
		// and hashCode allow, and the order of the returned list is not defined.
		Set<SSORole> roles = new HashSet<SSORole>();
		for(SSODepartment dept : userDepartmentAndRole.keySet()){
			List<SSORole> list = userDepartmentAndRole.get(dept);
			roles.addAll(list);
		}
		return new ArrayList<SSORole>(roles);
	}
}
