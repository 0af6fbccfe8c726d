/*
 * Lists the signed-in user's quotas, both personal and departmental, for expense items picked by
 * id or by number. The request's two lists become SQL arrays, and a row counts if either array
 * matches it.
 */
package kd.fi.er.business.ai.service;

import java.util.List;

import kd.bos.context.RequestContext;
import kd.fi.er.business.ai.service.dto.QuotaQueryReqModel;
import kd.fi.er.business.ai.service.dto.QuotaResultDTO;
import kd.fi.er.business.db.ErDb;

/**
 * 额度查询服务
 * <p>
 * 当前用户本人（EMP）及其部门（DEPT）在所给费用项目上的额度
 * </p>
 */
public class QuotaOpenApiService {

    public List<QuotaResultDTO> queryQuota(QuotaQueryReqModel query) {
        Object[] ids = toArray(query == null ? null : query.getExpenseItemIds());
        Object[] numbers = toArray(query == null ? null : query.getExpenseItemNumbers());
        // Either list alone is enough: ids [3] with no numbers passes, and only both empty fails.
        if (ids.length + numbers.length == 0) {
            throw new IllegalArgumentException("费用项目ID和编号不能同时为空");
        }
        return ErDb.query("SELECT item_number, item_name, owner_type, amount, used_amount, balance FROM er_user_quota"
                + " WHERE user_id = ? AND (item_id = ANY(?) OR item_number = ANY(?)) ORDER BY item_number, owner_type",
                rs -> new QuotaResultDTO(rs.getString(1), rs.getString(2), rs.getString(3), rs.getBigDecimal(4),
                        rs.getBigDecimal(5), rs.getBigDecimal(6)),
                RequestContext.get().getCurrUserId(), ids, numbers);
    }

    /**
     * Null becomes an empty array, which ANY matches against no row, so the other list alone
     * decides.
     */
    private static Object[] toArray(List<?> list) {
        return list == null ? new Object[0] : list.toArray();
    }
}
