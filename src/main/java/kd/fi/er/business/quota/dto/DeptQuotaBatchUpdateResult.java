/*
 * Outcome of one request row, echoing its numbers; success is true only when the message is
 * "success".
 */
package kd.fi.er.business.quota.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

/** 部门额度更新结果 */
@Data
@AllArgsConstructor
public class DeptQuotaBatchUpdateResult {
    private String deptNumber;
    private String expenseItemNumber;
    private boolean success;
    private String message;
}
