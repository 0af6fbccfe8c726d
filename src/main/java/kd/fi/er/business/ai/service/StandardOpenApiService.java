/*
 * Reads expense standards for the signed-in user's grade: per-item fee amounts, and hotel and
 * allowance standards for a city, domestic or international. Each query joins er_user on grade, so
 * the user id from RequestContext decides which grade's rows apply.
 */
package kd.fi.er.business.ai.service;

import java.util.List;

import kd.bos.context.RequestContext;
import kd.fi.er.business.ai.service.dto.FeeStandardResultDTO;
import kd.fi.er.business.ai.service.dto.TripStandardResultDTO;
import kd.fi.er.business.db.ErDb;

/**
 * 标准查询服务
 * <p>
 * 当前用户职级的费用标准和国内、国际差旅标准
 * </p>
 */
public class StandardOpenApiService {

    /**
     * Rows come in item number order, not name order; a user whose grade has no standards gets an
     * empty list rather than an error.
     */
    public List<FeeStandardResultDTO> queryMyFeeStandard() {
        return ErDb.query("SELECT i.name, s.amount FROM er_fee_standard s JOIN er_expense_item i ON i.id = s.item_id"
                + " JOIN er_user u ON u.grade = s.grade WHERE u.id = ? ORDER BY i.number",
                rs -> new FeeStandardResultDTO(rs.getString(1), rs.getBigDecimal(2)), RequestContext.get().getCurrUserId());
    }

    public TripStandardResultDTO queryTripStandard(String city) {
        return queryTripStandard(city, false);
    }

    public TripStandardResultDTO queryTripStandardGlobal(String city) {
        return queryTripStandard(city, true);
    }

    /**
     * The global flag picks domestic (false) or international (true) rows, so 北京 asked as global
     * finds no row in the tests and throws.
     */
    private TripStandardResultDTO queryTripStandard(String city, boolean global) {
        if (city == null || city.isBlank()) {
            throw new IllegalArgumentException("城市不能为空");
        }
        return ErDb.query("SELECT t.city, t.hotel_amount, t.allowance, t.currency FROM er_trip_standard t"
                + " JOIN er_user u ON u.grade = t.grade WHERE t.city = ? AND t.global = ? AND u.id = ?",
                rs -> new TripStandardResultDTO(rs.getString(1), rs.getBigDecimal(2), rs.getBigDecimal(3), rs.getString(4)),
                city, global, RequestContext.get().getCurrUserId()).stream().findFirst()
                .orElseThrow(() -> new IllegalArgumentException("未找到城市" + city + "的差旅标准"));
    }
}
