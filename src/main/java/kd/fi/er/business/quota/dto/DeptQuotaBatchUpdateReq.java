/*
 * One row of a batch update; the amount must be present and not negative.
 */
package kd.fi.er.business.quota.dto;

import java.math.BigDecimal;

import lombok.Data;

/** 部门额度更新参数 */
@Data
public class DeptQuotaBatchUpdateReq {
    private String deptNumber;
    private String expenseItemNumber;
    private BigDecimal amount;
}
