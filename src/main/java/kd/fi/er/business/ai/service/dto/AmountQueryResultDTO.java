/*
 * Holds one row from the name-based quota lookup, filled by position from its four columns.
 */
package kd.fi.er.business.ai.service.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;

/** 额度 */
@Data
@AllArgsConstructor
public class AmountQueryResultDTO {
    private String expenseItemName;
    private BigDecimal amount;
    private BigDecimal usedAmount;
    private BigDecimal balance;
}
