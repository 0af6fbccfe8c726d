/*
 * Exposes two POST endpoints under /quota that pass the request body straight to a business
 * service and wrap the return value in a CustomApiResult. Each handler logs the request and then
 * calls its service. On success it fills data and sets status true, error code "0000" and message
 * "success". Any Exception is logged and becomes status false, code "9999" and the exception's
 * message, so callers get a result object instead of a thrown error.
 */
package kd.fi.er.webapi.quota;

import java.io.Serializable;
import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiResponseBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.fi.er.business.ai.service.QuotaOpenApiService;
import kd.fi.er.business.ai.service.dto.QuotaQueryReqModel;
import kd.fi.er.business.ai.service.dto.QuotaResultDTO;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateReq;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateResult;
import kd.fi.er.business.quota.service.DeptQuotaBatchUpdateService;

/**
 * 宇宙版 - 额度核算开放接口
 * <p>
 * 提供额度查询和部门额度批量更新功能
 * </p>
 */
@ApiController(value = "fi-er", desc = "费用核算")
@ApiMapping("/quota")
public class CosmicQuotaController implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final Log logger = LogFactory.getLog(CosmicQuotaController.class);

    /**
     * Both service objects are created with the controller and never reassigned, so every call on
     * this instance goes through the same two objects.
     */
    private final QuotaOpenApiService quotaOpenApiService = new QuotaOpenApiService();
    private final DeptQuotaBatchUpdateService deptQuotaBatchUpdateService = new DeptQuotaBatchUpdateService();

    /**
     * 查询额度接口
     *
     * @param query 查询参数（包含费用项目ID或编号）
     * @return 额度信息列表
     */
    @ApiPostMapping(value = "/query", desc = "查询额度")
    public @ApiResponseBody("额度信息列表") CustomApiResult<List<QuotaResultDTO>> queryQuota(
            @ApiParam("查询参数") QuotaQueryReqModel query) {
        // Both getters are guarded because the body may be absent; a null query is still passed to
        // the service unchanged.
        logger.info("queryQuota request received, expenseItemIds:{}, expenseItemNumbers:{}",
                query != null ? query.getExpenseItemIds() : null,
                query != null ? query.getExpenseItemNumbers() : null);
        CustomApiResult<List<QuotaResultDTO>> result = new CustomApiResult<>();
        try {
            List<QuotaResultDTO> data = quotaOpenApiService.queryQuota(query);
            result.setData(data);
            result.setErrorCode("0000");
            result.setStatus(true);
            result.setMessage("success");
        } catch (Exception e) {
            // Catching Exception keeps failures inside the response: data is not set on this path,
            // and the message is null if the exception carries none.
            logger.error("queryQuota failed", e);
            result.setErrorCode("9999");
            result.setStatus(false);
            result.setMessage(e.getMessage());
        }
        return result;
    }

    /**
     * 批量更新部门费用额度接口
     *
     * @param requests 更新参数列表
     * @return 批量更新结果列表
     */
    @ApiPostMapping(value = "/dept/batchUpdate", desc = "批量更新部门额度")
    public @ApiResponseBody("批量更新结果") CustomApiResult<List<DeptQuotaBatchUpdateResult>> batchUpdateDeptQuota(
            @ApiParam("更新参数列表") List<DeptQuotaBatchUpdateReq> requests) {
        // A null list is logged as size 0, the same as an empty list, but it still reaches the
        // service as null.
        logger.info("batchUpdateDeptQuota request received, size:{}", requests != null ? requests.size() : 0);
        CustomApiResult<List<DeptQuotaBatchUpdateResult>> result = new CustomApiResult<>();
        try {
            List<DeptQuotaBatchUpdateResult> data = deptQuotaBatchUpdateService.batchUpdate(requests);
            result.setData(data);
            result.setErrorCode("0000");
            result.setStatus(true);
            result.setMessage("success");
        } catch (Exception e) {
            logger.error("batchUpdateDeptQuota failed", e);
            result.setErrorCode("9999");
            result.setStatus(false);
            result.setMessage(e.getMessage());
        }
        return result;
    }
}
