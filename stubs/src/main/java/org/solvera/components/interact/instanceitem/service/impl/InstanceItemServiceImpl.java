// Stand-in for the platform's instance item service: items kept in H2 (GT_INTERACT_INSTANCE_ITEM).
package org.solvera.components.interact.instanceitem.service.impl;

import java.util.Arrays;
import java.util.List;

import org.solvera.components.interact.InteractConstants;
import org.solvera.components.interact.exception.InteractException;
import org.solvera.components.interact.instanceitem.bean.InstanceItemBean;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
public class InstanceItemServiceImpl implements IInstanceItemService {

	private static final String COLUMNS = "ii.INSTANCE_ITEM_ID, ii.INSTANCE_ID, ii.ITEM_NAME, ii.ITEM_TYPE, ii.ITEM_STATE, ii.ORDER_NUM,"
			+ " ii.OPERATOR, ii.OPERATOR_ID, i.INSTANCE_NAME, i.INSTANCE_CODE, i.INSTANCE_SRC_CODE";
	private static final String FROM = " FROM GT_INTERACT_INSTANCE_ITEM ii JOIN GT_INTERACT_INSTANCE i ON i.INSTANCE_ID = ii.INSTANCE_ID";
	// The queried person's result on each item (at most one, by the table's unique key).
	private static final String PERSON_JOIN = " LEFT JOIN GT_INTERACT_INSTANCE_RESULT r"
			+ " ON r.INSTANCE_ITEM_ID = ii.INSTANCE_ITEM_ID AND r.INSTANCE_PERSON_ID = :userId";
	private static final String PERSON_STATE = "COALESCE(r.SUBMIT_STATE, :notIn)";

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public InstanceItemBean findInstanceItemById(String instanceItemId) {
		List<InstanceItemBean> list = jdbc.query("SELECT " + COLUMNS + FROM + " WHERE ii.INSTANCE_ITEM_ID = :id",
				new MapSqlParameterSource("id", instanceItemId), new BeanPropertyRowMapper<>(InstanceItemBean.class));
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<InstanceItemBean> findInstanceItemList(InstanceItemQuery query) {
		return findList(query);
	}

	@Override
	public List<InstanceItemBean> findMobileInstanceItem(InstanceItemQuery query) {
		return findList(query);
	}

	@Override
	public List<InstanceItemBean> findMobileInstanceItemBus(InstanceItemQuery query) {
		return findList(query);
	}

	@Override
	public List<InstanceItemBean> findMobileUserClassBus(InstanceItemQuery query) {
		return findList(query);
	}

	@Override
	public List<InstanceItemBean> findMobileAdminClassBus(InstanceItemQuery query) {
		return findList(query);
	}

	@Override
	public int findMyInstanceByUser(InstanceItemQuery query) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		String from = from(query, params);
		Integer count = jdbc.queryForObject("SELECT COUNT(*)" + from, params, Integer.class);
		return count == null ? 0 : count;
	}

	@Override
	public void updateInstanceItemState(InstanceItemBean item) {
		Integer state = item.getItemState();
		if (!InteractConstants.INSTANCE_ITEM_STATE_ING.equals(state) && !InteractConstants.INSTANCE_ITEM_STATE_END.equals(state)) {
			throw new InteractException("互动状态不正确");
		}
		InstanceItemBean current = PropertyUtil.objectNotEmpty(item.getInstanceItemId()) ? findInstanceItemById(item.getInstanceItemId()) : null;
		if (current == null) {
			throw new InteractException("互动不存在");
		}
		if (state.equals(current.getItemState())) {
			throw new InteractException(InteractConstants.INSTANCE_ITEM_STATE_ING.equals(state) ? "该互动已开始" : "该互动已结束");
		}
		MapSqlParameterSource params = new MapSqlParameterSource("id", item.getInstanceItemId())
				.addValue("state", state).addValue("operator", item.getOperator()).addValue("operatorId", item.getOperatorId());
		jdbc.update("UPDATE GT_INTERACT_INSTANCE_ITEM SET ITEM_STATE = :state, OPERATOR = COALESCE(:operator, OPERATOR),"
				+ " OPERATOR_ID = COALESCE(:operatorId, OPERATOR_ID) WHERE INSTANCE_ITEM_ID = :id", params);
	}

	@Override
	public void checkUserSubmitQuestion(String instanceItemId, String userId) {
		InstanceItemBean item = PropertyUtil.objectNotEmpty(instanceItemId) ? findInstanceItemById(instanceItemId) : null;
		if (item == null) {
			throw new InteractException("互动不存在");
		}
		if (!InteractConstants.INSTANCE_ITEM_STATE_ING.equals(item.getItemState())) {
			throw new InteractException("该互动未在进行中，不能提交");
		}
		Integer finished = jdbc.queryForObject("SELECT COUNT(*) FROM GT_INTERACT_INSTANCE_RESULT WHERE INSTANCE_ITEM_ID = :id"
				+ " AND INSTANCE_PERSON_ID = :userId AND SUBMIT_STATE = :finish",
				new MapSqlParameterSource("id", instanceItemId).addValue("userId", userId)
						.addValue("finish", InteractConstants.INSTANCE_RESULT_STATE_FINISH), Integer.class);
		if (finished != null && finished > 0) {
			throw new InteractException("您已提交过该问卷，不能重复提交");
		}
	}

	/** The matching items, paged; the total goes into the query. With a user id, the user's state is filled. */
	private List<InstanceItemBean> findList(InstanceItemQuery query) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		String from = from(query, params);
		Integer count = jdbc.queryForObject("SELECT COUNT(*)" + from, params, Integer.class);
		query.setCount(count == null ? 0 : count);
		StringBuilder sql = new StringBuilder("SELECT ").append(COLUMNS);
		if (params.hasValue("userId")) {
			sql.append(", ").append(PERSON_STATE).append(" AS PERSON_ITEM_STATE");
		}
		sql.append(from).append(" ORDER BY i.CREATE_TIME DESC, ii.INSTANCE_ID, ii.ORDER_NUM, ii.INSTANCE_ITEM_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, new BeanPropertyRowMapper<>(InstanceItemBean.class));
	}

	/** FROM and WHERE for the query's filters; values go into params. */
	private String from(InstanceItemQuery query, MapSqlParameterSource params) {
		StringBuilder sql = new StringBuilder(FROM);
		StringBuilder where = new StringBuilder(" WHERE 1=1");
		if (PropertyUtil.objectNotEmpty(query.getQueryInstanceId())) {
			where.append(" AND ii.INSTANCE_ID = :instanceId");
			params.addValue("instanceId", query.getQueryInstanceId());
		}
		if (PropertyUtil.objectNotEmpty(query.getQueryInstanceCode())) {
			where.append(" AND i.INSTANCE_CODE = :instanceCode");
			params.addValue("instanceCode", query.getQueryInstanceCode());
		}
		if (PropertyUtil.objectNotEmpty(query.getQueryInstanceSrcCode())) {
			where.append(" AND i.INSTANCE_SRC_CODE = :srcCode");
			params.addValue("srcCode", query.getQueryInstanceSrcCode());
		}
		if (PropertyUtil.objectNotEmpty(query.getQueryCreateUserId())) {
			where.append(" AND i.CREATE_USER_ID = :createUserId");
			params.addValue("createUserId", query.getQueryCreateUserId());
		}
		if (PropertyUtil.objectNotEmpty(query.getQueryItemType())) {
			where.append(" AND ii.ITEM_TYPE = :itemType");
			params.addValue("itemType", query.getQueryItemType());
		}
		if (query.getQueryInstanceItemIds() != null) {
			// An empty id array matches no item.
			if (query.getQueryInstanceItemIds().length == 0) {
				where.append(" AND 1=0");
			} else {
				where.append(" AND ii.INSTANCE_ITEM_ID IN (:itemIds)");
				params.addValue("itemIds", Arrays.asList(query.getQueryInstanceItemIds()));
			}
		}
		if (PropertyUtil.objectNotEmpty(query.getQueryItemState())) {
			where.append(" AND ii.ITEM_STATE IN (:itemStates)");
			params.addValue("itemStates", Arrays.asList(query.getQueryItemState()));
		}
		if (PropertyUtil.objectNotEmpty(query.getQueryUserId())) {
			sql.append(PERSON_JOIN);
			params.addValue("userId", query.getQueryUserId());
			params.addValue("notIn", InteractConstants.INSTANCE_RESULT_STATE_NOT_IN);
			where.append(" AND EXISTS (SELECT 1 FROM GT_INTERACT_PERSON p WHERE p.INSTANCE_ID = ii.INSTANCE_ID AND p.PERSON_ID = :userId)");
			if (query.getQueryIersonItemState() != null) {
				where.append(" AND ").append(PERSON_STATE).append(" = :personState");
				params.addValue("personState", query.getQueryIersonItemState());
			}
		}
		return sql.append(where).toString();
	}
}
