/*
 * One fee standard: the expense item name and the amount for the user's grade.
 */
package kd.fi.er.business.ai.service.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;

/** 费用标准 */
@Data
@AllArgsConstructor
public class FeeStandardResultDTO {
    private String expenseItemName;
    private BigDecimal amount;
}
