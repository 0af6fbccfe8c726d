/*
 * Exposes five POST endpoints under /standard for fee standards, domestic and global travel
 * standards, and employee or department amounts. Every handler logs its input, calls one of two
 * service objects and wraps the return value in a CustomApiResult. On success it sets status true,
 * code "0000" and message "success". Any Exception is logged and reported as status false, code
 * "9999" and the exception message, with data left unset. The two travel handlers differ only in
 * which service method gets the city, and the two amount handlers only in the personal or
 * department lookup.
 */
package kd.fi.er.webapi.standard;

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
import kd.fi.er.business.ai.service.AmountQueryOpenApiService;
import kd.fi.er.business.ai.service.StandardOpenApiService;
import kd.fi.er.business.ai.service.dto.AmountQueryResultDTO;
import kd.fi.er.business.ai.service.dto.FeeStandardResultDTO;
import kd.fi.er.business.ai.service.dto.TripStandardQueryModel;
import kd.fi.er.business.ai.service.dto.TripStandardResultDTO;

/**
 * 宇宙版 - 查询标准和额度接口
 *
 * <p>提供费用标准、差旅标准和额度查询功能。
 */
@ApiController(value = "fi-er", desc = "费用核算")
@ApiMapping("/standard")
public class CosmicQueryStandardController implements Serializable {

    private static final Log logger = LogFactory.getLog(CosmicQueryStandardController.class);

    /**
     * Both services are built with the controller and reused by every request to this instance.
     * standardOpenApiService serves the three standard queries and amountQueryOpenApiService the
     * two amount queries.
     */
    private final StandardOpenApiService standardOpenApiService = new StandardOpenApiService();
    private final AmountQueryOpenApiService amountQueryOpenApiService = new AmountQueryOpenApiService();

    /**
     * 查询我的费用标准
     *
     * @return 费用标准结果列表
     */
    @ApiPostMapping(value = "/feeStandard/query", desc = "查询我的费用标准")
    public @ApiResponseBody("费用标准") CustomApiResult<List<FeeStandardResultDTO>> queryMyFeeStandard() {
        // The endpoint takes no parameters, so the service call receives nothing from the caller.
        logger.info("queryMyFeeStandard request received");
        CustomApiResult<List<FeeStandardResultDTO>> result = new CustomApiResult<>();
        try {
            List<FeeStandardResultDTO> data = standardOpenApiService.queryMyFeeStandard();
            // The count is read before data is stored, so a null list from the service throws here
            // and the catch branch builds a failure response.
            logger.info("queryMyFeeStandard success, result count:{}", data.size());
            result.setData(data);
            result.setErrorCode("0000");
            result.setStatus(true);
            result.setMessage("success");
        } catch (Exception e) {
            logger.error("查询费用标准失败", e);
            result.setErrorCode("9999");
            result.setStatus(false);
            result.setMessage(e.getMessage());
        }
        return result;
    }

    /**
     * 查询差旅标准
     *
     * @param query 查询参数
     * @return 差旅标准结果
     */
    @ApiPostMapping(value = "/tripStandard/query", desc = "查询差旅标准")
    public @ApiResponseBody("差旅标准") CustomApiResult<TripStandardResultDTO> queryTripStandard(
            @ApiParam("查询参数") TripStandardQueryModel query) {
        // The city is read with a null guard, so a missing body is logged as null instead of
        // throwing.
        logger.info("queryTripStandard request received, city:{}", query != null ? query.getCity() : null);
        CustomApiResult<TripStandardResultDTO> result = new CustomApiResult<>();
        try {
            // A null query collapses to a null city, so the service, not this controller, decides
            // how a missing city is handled.
            String city = query != null ? query.getCity() : null;
            TripStandardResultDTO data = standardOpenApiService.queryTripStandard(city);
            result.setData(data);
            result.setErrorCode("0000");
            result.setStatus(true);
            result.setMessage("success");
        } catch (Exception e) {
            logger.error("查询差旅标准失败", e);
            result.setErrorCode("9999");
            result.setStatus(false);
            result.setMessage(e.getMessage());
        }
        return result;
    }

    /**
     * 查询全球差旅标准
     *
     * @param query 查询参数
     * @return 全球差旅标准结果
     */
    @ApiPostMapping(value = "/tripStandardGlobal/query", desc = "查询全球差旅标准")
    public @ApiResponseBody("全球差旅标准") CustomApiResult<TripStandardResultDTO> queryTripStandardGlobal(
            @ApiParam("查询参数") TripStandardQueryModel query) {
        // Same flow as queryTripStandard with a different service method, so changes to null
        // handling or response codes should be made in both.
        logger.info("queryTripStandardGlobal request received, city:{}", query != null ? query.getCity() : null);
        CustomApiResult<TripStandardResultDTO> result = new CustomApiResult<>();
        try {
            String city = query != null ? query.getCity() : null;
            TripStandardResultDTO data = standardOpenApiService.queryTripStandardGlobal(city);
            result.setData(data);
            result.setErrorCode("0000");
            result.setStatus(true);
            result.setMessage("success");
        } catch (Exception e) {
            logger.error("查询全球差旅标准失败", e);
            result.setErrorCode("9999");
            result.setStatus(false);
            result.setMessage(e.getMessage());
        }
        return result;
    }

    /**
     * 查询我的个人额度
     *
     * @param expenseItemName 费用项目名称
     * @return 个人额度结果
     */
    @ApiPostMapping(value = "/employeeAmount/query", desc = "查询我的个人额度")
    public @ApiResponseBody("个人额度") CustomApiResult<AmountQueryResultDTO> queryEmployeeAmount(
            @ApiParam("费用项目名称") String expenseItemName) {
        // The name arrives as a single string and is logged and forwarded without trimming or
        // validation, so null or empty values reach the service as given.
        logger.info("queryEmployeeAmount request received, expenseItemName:{}", expenseItemName);
        CustomApiResult<AmountQueryResultDTO> result = new CustomApiResult<>();
        try {
            AmountQueryResultDTO data = amountQueryOpenApiService.queryEmployeeAmount(expenseItemName);
            result.setData(data);
            result.setErrorCode("0000");
            result.setStatus(true);
            result.setMessage("success");
        } catch (Exception e) {
            logger.error("查询个人额度失败", e);
            result.setErrorCode("9999");
            result.setStatus(false);
            result.setMessage(e.getMessage());
        }
        return result;
    }

    /**
     * 查询部门额度
     *
     * @param expenseItemName 费用项目名称
     * @return 部门额度结果
     */
    @ApiPostMapping(value = "/deptAmount/query", desc = "查询部门额度")
    public @ApiResponseBody("部门额度") CustomApiResult<AmountQueryResultDTO> queryDeptAmount(
            @ApiParam("费用项目名称") String expenseItemName) {
        // Mirrors queryEmployeeAmount but calls the department lookup, passing the same name
        // unchanged.
        logger.info("queryDeptAmount request received, expenseItemName:{}", expenseItemName);
        CustomApiResult<AmountQueryResultDTO> result = new CustomApiResult<>();
        try {
            AmountQueryResultDTO data = amountQueryOpenApiService.queryDeptAmount(expenseItemName);
            result.setData(data);
            result.setErrorCode("0000");
            result.setStatus(true);
            result.setMessage("success");
        } catch (Exception e) {
            // The full stack trace goes only to the log, while the caller receives just the
            // exception message, which is null when the exception has none.
            logger.error("查询部门额度失败", e);
            result.setErrorCode("9999");
            result.setStatus(false);
            result.setMessage(e.getMessage());
        }
        return result;
    }
}
