/*
 * Looks up the signed-in user's own (EMP) or department's (DEPT) quota on one expense item,
 * matched by name. Both public methods feed a fixed owner type into one query, which takes the
 * user id from RequestContext on the calling thread.
 */
package kd.fi.er.business.ai.service;

import kd.bos.context.RequestContext;
import kd.fi.er.business.ai.service.dto.AmountQueryResultDTO;
import kd.fi.er.business.db.ErDb;

/**
 * 额度查询服务
 * <p>
 * 当前用户本人或其部门在某费用项目上的额度
 * </p>
 */
public class AmountQueryOpenApiService {

    public AmountQueryResultDTO queryEmployeeAmount(String expenseItemName) {
        return queryAmount(expenseItemName, "EMP");
    }

    public AmountQueryResultDTO queryDeptAmount(String expenseItemName) {
        return queryAmount(expenseItemName, "DEPT");
    }

    /**
     * Only the first matching row is used; no row, as with a null name that SQL equality never
     * matches, throws IllegalArgumentException naming the item.
     */
    private AmountQueryResultDTO queryAmount(String expenseItemName, String ownerType) {
        return ErDb.query("SELECT item_name, amount, used_amount, balance FROM er_user_quota"
                + " WHERE user_id = ? AND owner_type = ? AND item_name = ?",
                rs -> new AmountQueryResultDTO(rs.getString(1), rs.getBigDecimal(2), rs.getBigDecimal(3), rs.getBigDecimal(4)),
                RequestContext.get().getCurrUserId(), ownerType, expenseItemName).stream().findFirst()
                .orElseThrow(() -> new IllegalArgumentException("未找到费用项目" + expenseItemName + "的额度"));
    }
}
