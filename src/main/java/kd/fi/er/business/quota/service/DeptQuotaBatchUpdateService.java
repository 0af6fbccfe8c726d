/*
 * Sets department quota amounts in bulk, with each row keyed by department number and expense item
 * number. Every request yields one result, in input order. Bad rows are reported in their results
 * rather than thrown, and the other rows still apply.
 */
package kd.fi.er.business.quota.service;

import java.util.ArrayList;
import java.util.List;

import kd.fi.er.business.db.ErDb;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateReq;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateResult;

/**
 * 部门额度批量更新服务
 * <p>
 * 每行各自成败：额度设为所给金额，无则新建，已用额度不变
 * </p>
 */
public class DeptQuotaBatchUpdateService {

    public List<DeptQuotaBatchUpdateResult> batchUpdate(List<DeptQuotaBatchUpdateReq> requests) {
        if (requests == null || requests.isEmpty()) {
            throw new IllegalArgumentException("更新参数列表不能为空");
        }
        List<DeptQuotaBatchUpdateResult> results = new ArrayList<>();
        for (DeptQuotaBatchUpdateReq req : requests) {
            String message = "success";
            // Zero is allowed. Null or negative amounts never reach the database, so a later bad
            // row for the same pair leaves an earlier good value in place.
            if (req.getAmount() == null || req.getAmount().signum() < 0) {
                message = "额度不能为空或小于0";
            } else if (ErDb.update("MERGE INTO er_quota (owner_type, owner_id, item_id, amount)"
                    + " KEY (owner_type, owner_id, item_id) SELECT 'DEPT', d.id, i.id, ?"
                    + " FROM er_dept d, er_expense_item i WHERE d.number = ? AND i.number = ?",
                    req.getAmount(), req.getDeptNumber(), req.getExpenseItemNumber()) == 0) {
                // the statement looks both numbers up: no row, no such department or item
                message = "部门或费用项目不存在";
            }
            // A null element, or a database error that ErDb wraps as IllegalStateException, throws
            // instead and ends the whole batch.
            results.add(new DeptQuotaBatchUpdateResult(req.getDeptNumber(), req.getExpenseItemNumber(),
                    "success".equals(message), message));
        }
        return results;
    }
}
