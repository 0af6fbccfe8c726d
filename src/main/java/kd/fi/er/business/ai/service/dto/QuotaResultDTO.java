/*
 * One row of the quota lookup, filled by position from six columns; quotaType takes the owner_type
 * column.
 */
package kd.fi.er.business.ai.service.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;

/** 额度信息，quotaType 为 EMP（个人）或 DEPT（部门） */
@Data
@AllArgsConstructor
public class QuotaResultDTO {
    private String expenseItemNumber;
    private String expenseItemName;
    private String quotaType;
    private BigDecimal amount;
    private BigDecimal usedAmount;
    private BigDecimal balance;
}
