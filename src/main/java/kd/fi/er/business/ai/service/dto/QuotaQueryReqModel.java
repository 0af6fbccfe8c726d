/*
 * Request for the quota lookup; either list may be null or empty, but not both.
 */
package kd.fi.er.business.ai.service.dto;

import java.util.List;

import lombok.Data;

/** 额度查询参数：费用项目ID或编号 */
@Data
public class QuotaQueryReqModel {
    private List<Long> expenseItemIds;
    private List<String> expenseItemNumbers;
}
