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

    private AmountQueryResultDTO queryAmount(String expenseItemName, String ownerType) {
        return ErDb.query("SELECT i.name, q.amount, q.used_amount, q.amount - q.used_amount FROM er_quota q"
                + " JOIN er_expense_item i ON i.id = q.item_id JOIN er_user u ON u.id = ?"
                + " WHERE q.owner_id = CASE q.owner_type WHEN 'EMP' THEN u.id ELSE u.dept_id END"
                + " AND q.owner_type = ? AND i.name = ?",
                rs -> new AmountQueryResultDTO(rs.getString(1), rs.getBigDecimal(2), rs.getBigDecimal(3), rs.getBigDecimal(4)),
                RequestContext.get().getCurrUserId(), ownerType, expenseItemName).stream().findFirst()
                .orElseThrow(() -> new IllegalArgumentException("未找到费用项目" + expenseItemName + "的额度"));
    }
}
