/*
 * One trip standard row: city, hotel amount, allowance and currency code, such as CNY or USD.
 */
package kd.fi.er.business.ai.service.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Data;

/** 差旅标准 */
@Data
@AllArgsConstructor
public class TripStandardResultDTO {
    private String city;
    private BigDecimal hotelAmount;
    private BigDecimal allowance;
    private String currency;
}
