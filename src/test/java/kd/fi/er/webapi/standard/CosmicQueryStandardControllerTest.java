/*
 * Checks the standard controller's fee, trip and quota lookups against the tests' data. Each test
 * signs in as user 2 on the thread, since every query keys on the current user.
 */
package kd.fi.er.webapi.standard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.fi.er.business.ai.service.dto.AmountQueryResultDTO;
import kd.fi.er.business.ai.service.dto.TripStandardQueryModel;
import kd.fi.er.business.ai.service.dto.TripStandardResultDTO;

class CosmicQueryStandardControllerTest {

    private final CosmicQueryStandardController controller = new CosmicQueryStandardController();

    @BeforeEach
    void signIn() {
        RequestContext.get().setCurrUserId(2);
    }

    private static TripStandardQueryModel city(String city) {
        TripStandardQueryModel query = new TripStandardQueryModel();
        query.setCity(city);
        return query;
    }

    @Test
    void feeStandardsOfTheUsersGrade() {
        // The order follows item number, not item name.
        assertEquals(List.of("差旅费 800.00", "业务招待费 600.00", "通讯费 200.00"), controller.queryMyFeeStandard().getData()
                .stream().map(s -> s.getExpenseItemName() + " " + s.getAmount()).toList());
    }

    @Test
    void domesticTripStandard() {
        // A domestic lookup: 北京 must have a row with global false for user 2's grade.
        TripStandardResultDTO trip = controller.queryTripStandard(city("北京")).getData();
        assertEquals("800.00 150.00 CNY", trip.getHotelAmount() + " " + trip.getAllowance() + " " + trip.getCurrency());
    }

    @Test
    void globalTripStandard() {
        assertEquals("USD", controller.queryTripStandardGlobal(city("纽约")).getData().getCurrency());
    }

    @Test
    void employeeAmount() {
        AmountQueryResultDTO amount = controller.queryEmployeeAmount("业务招待费").getData();
        assertEquals("8000.00 5500.00", amount.getAmount() + " " + amount.getBalance());
    }

    @Test
    void deptAmount() {
        // The department quota that user 2 sees on the same item as the test above.
        assertEquals("18000.00", controller.queryDeptAmount("业务招待费").getData().getBalance().toString());
    }

    @Test
    void failuresAnswerTheirMessage() {
        // Failures come back as a result carrying the service's exception message: 北京 has no
        // international row, a null query reports a blank city, and user 2 has no own quota for
        // 通讯费.
        assertEquals("未找到城市北京的差旅标准", controller.queryTripStandardGlobal(city("北京")).getMessage());
        assertEquals("城市不能为空", controller.queryTripStandard(null).getMessage());
        assertEquals("未找到费用项目通讯费的额度", controller.queryEmployeeAmount("通讯费").getMessage());
    }
}
