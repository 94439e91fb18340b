// Stand-in for the platform's workbench user service, kept in GT_SWB_USER.
package org.solvera.components.securityworkbench.service.impl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.solvera.components.securityworkbench.bean.CustomSwbUserException;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.bean.SwbUserQuery;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.securityworkbench.service.impl.SwbUserServiceImpl")
public class SwbUserServiceImpl implements ISwbUserService {

	private static final String SELECT = "SELECT SWB_USER_ID, USER_NAME, SWB_USER_NAME, PASSWORD, MOBILE_PHONE, ROLE_CODE, ID_CODE,"
			+ " SCOPE_CODE, UNION_ID, OPEN_ID, HEAD_PHONE_LINK, SEX, BIRTHDAY, IMG_PATH FROM GT_SWB_USER";

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public List<SwbUserEntity> findAllList(SwbUserQuery query) {
		StringBuilder sql = new StringBuilder(SELECT).append(" WHERE 1=1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (query != null && query.getQueryUserName() != null) {
			sql.append(" AND USER_NAME = :userName");
			params.addValue("userName", query.getQueryUserName());
		}
		if (query != null && query.getQueryUid() != null) {
			sql.append(" AND UNION_ID = :uid");
			params.addValue("uid", query.getQueryUid());
		}
		sql.append(" ORDER BY USER_NAME");
		return jdbc.query(sql.toString(), params, this::mapRow);
	}

	@Override
	public SwbUserEntity findSwbUser(String userName) {
		return findOne("USER_NAME", userName);
	}

	@Override
	public SwbUserEntity findSwbUserById(String swbUserId) {
		return findOne("SWB_USER_ID", swbUserId);
	}

	@Override
	public SwbUserEntity findSwbUserByMobilePhone(String mobilePhone) {
		return findOne("MOBILE_PHONE", mobilePhone);
	}

	@Override
	public void updateSwbUser(SwbUserEntity swbUser) {
		updateSelective(swbUser);
	}

	@Override
	public void updateSwbUserInfo(SwbUserEntity swbUser) {
		updateSelective(swbUser);
	}

	/** Writes the non-null fields; a mobile phone must not belong to another user. */
	private void updateSelective(SwbUserEntity swbUser) {
		if (swbUser == null || swbUser.getSwbUserId() == null || findSwbUserById(swbUser.getSwbUserId()) == null) {
			throw new CustomSwbUserException("用户不存在");
		}
		String phone = swbUser.getMobilePhone();
		if (phone != null && !phone.isEmpty()) {
			Integer others = jdbc.queryForObject(
					"SELECT COUNT(*) FROM GT_SWB_USER WHERE MOBILE_PHONE = :phone AND SWB_USER_ID <> :id",
					new MapSqlParameterSource("phone", phone).addValue("id", swbUser.getSwbUserId()), Integer.class);
			if (others != null && others > 0) {
				throw new CustomSwbUserException("该手机号已被其他账号使用");
			}
		}
		Map<String, Object> columns = new LinkedHashMap<>();
		columns.put("USER_NAME", swbUser.getUserName());
		columns.put("SWB_USER_NAME", swbUser.getSwbUserName());
		columns.put("PASSWORD", swbUser.getPassword());
		columns.put("MOBILE_PHONE", phone);
		columns.put("ROLE_CODE", swbUser.getRoleCode());
		columns.put("ID_CODE", swbUser.getIdCode());
		columns.put("SCOPE_CODE", swbUser.getScopeCode());
		columns.put("UNION_ID", swbUser.getUnionId());
		columns.put("OPEN_ID", swbUser.getOpenId());
		columns.put("HEAD_PHONE_LINK", swbUser.getHeadPhoneLink());
		columns.put("SEX", swbUser.getSex());
		columns.put("BIRTHDAY", toDate(swbUser.getBirthday()));
		columns.put("IMG_PATH", swbUser.getImgPath());

		List<String> sets = new ArrayList<>();
		MapSqlParameterSource params = new MapSqlParameterSource("id", swbUser.getSwbUserId());
		for (Map.Entry<String, Object> column : columns.entrySet()) {
			if (column.getValue() != null) {
				sets.add(column.getKey() + " = :" + column.getKey());
				params.addValue(column.getKey(), column.getValue());
			}
		}
		// An empty birthday clears it.
		if ("".equals(swbUser.getBirthday())) {
			sets.add("BIRTHDAY = NULL");
		}
		if (!sets.isEmpty()) {
			jdbc.update("UPDATE GT_SWB_USER SET " + String.join(", ", sets) + " WHERE SWB_USER_ID = :id", params);
		}
	}

	private static LocalDate toDate(String birthday) {
		if (birthday == null || birthday.isEmpty()) {
			return null;
		}
		try {
			return LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday);
		} catch (DateTimeParseException e) {
			throw new CustomSwbUserException("生日格式应为yyyy-MM-dd");
		}
	}

	private SwbUserEntity findOne(String column, String value) {
		if (value == null) {
			return null;
		}
		List<SwbUserEntity> list = jdbc.query(SELECT + " WHERE " + column + " = :value ORDER BY SWB_USER_ID",
				new MapSqlParameterSource("value", value), this::mapRow);
		return list.isEmpty() ? null : list.get(0);
	}

	private SwbUserEntity mapRow(ResultSet rs, int rowNum) throws SQLException {
		SwbUserEntity user = new SwbUserEntity();
		user.setSwbUserId(rs.getString("SWB_USER_ID"));
		user.setUserName(rs.getString("USER_NAME"));
		user.setSwbUserName(rs.getString("SWB_USER_NAME"));
		user.setPassword(rs.getString("PASSWORD"));
		user.setMobilePhone(rs.getString("MOBILE_PHONE"));
		user.setRoleCode(rs.getString("ROLE_CODE"));
		user.setIdCode(rs.getString("ID_CODE"));
		user.setScopeCode(rs.getString("SCOPE_CODE"));
		user.setUnionId(rs.getString("UNION_ID"));
		user.setOpenId(rs.getString("OPEN_ID"));
		user.setHeadPhoneLink(rs.getString("HEAD_PHONE_LINK"));
		user.setSex(rs.getString("SEX"));
		LocalDate birthday = rs.getObject("BIRTHDAY", LocalDate.class);
		user.setBirthday(birthday == null ? null : birthday.toString());
		user.setImgPath(rs.getString("IMG_PATH"));
		return user;
	}
}
