/*
 * Drives the quota controller as users set on the test thread. It checks a lookup by number or id,
 * the failure of an empty request, and a batch update read back through the lookup. The update
 * writes to ErDb's in-memory database, which lasts for the whole JVM.
 */
package kd.fi.er.webapi.quota;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kd.bos.context.RequestContext;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.fi.er.business.ai.service.dto.QuotaQueryReqModel;
import kd.fi.er.business.ai.service.dto.QuotaResultDTO;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateReq;
import kd.fi.er.business.quota.dto.DeptQuotaBatchUpdateResult;

class CosmicQuotaControllerTest {

    private final CosmicQuotaController controller = new CosmicQuotaController();

    @BeforeEach
    void signIn() {
        // The services read the user from this thread-local context, so each test starts as user
        // 1.
        RequestContext.get().setCurrUserId(1);
    }

    private List<String> query(String json) {
        CustomApiResult<List<QuotaResultDTO>> result = controller.queryQuota(new Gson().fromJson(json, QuotaQueryReqModel.class));
        return result.getData().stream()
                .map(q -> q.getExpenseItemName() + " " + q.getQuotaType() + " " + q.getBalance()).toList();
    }

    @Test
    void queryAnswersOwnAndDeptQuotasByNumberOrId() {
        // Number FY001 and id 3 each pick one item; within an item, DEPT sorts before EMP.
        assertEquals(List.of("差旅费 DEPT 42000.00", "差旅费 EMP 3800.00", "通讯费 DEPT 1400.00", "通讯费 EMP 250.00"),
                query("{\"expenseItemNumbers\":[\"FY001\"],\"expenseItemIds\":[3]}"));
    }

    @Test
    void emptyQueryFails() {
        CustomApiResult<List<QuotaResultDTO>> result = controller.queryQuota(new QuotaQueryReqModel());
        assertFalse(result.isStatus());
        assertEquals("9999", result.getErrorCode());
        assertEquals("费用项目ID和编号不能同时为空", result.getMessage());
    }

    @Test
    void batchUpdateSetsGoodRowsAndReportsBadOnes() {
        List<DeptQuotaBatchUpdateReq> requests = new Gson().fromJson("[{'deptNumber':'D002','expenseItemNumber':'FY003','amount':9000},"
                + "{'deptNumber':'D999','expenseItemNumber':'FY003','amount':1},{'deptNumber':'D002','expenseItemNumber':'FY003','amount':-1}]",
                new TypeToken<List<DeptQuotaBatchUpdateReq>>() {}.getType());
        // Results follow request order: D999 matches no department, and the -1 row is refused
        // before it reaches the database.
        assertEquals(List.of("true success", "false 部门或费用项目不存在", "false 额度不能为空或小于0"),
                controller.batchUpdateDeptQuota(requests).getData().stream()
                        .map(r -> r.isSuccess() + " " + r.getMessage()).toList());
        // The lookup returns only the current user's rows, so the test switches to user 2 to see
        // D002's new amount; the expected 8700 is the 9000 set above less that 300.
        RequestContext.get().setCurrUserId(2);
        // the used amount (300) is kept
        assertEquals(List.of("通讯费 DEPT 8700.00"), query("{\"expenseItemNumbers\":[\"FY003\"]}"));
    }
}
