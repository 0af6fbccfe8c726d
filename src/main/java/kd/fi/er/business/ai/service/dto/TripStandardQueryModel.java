/*
 * Carries the city name, which the trip standard lookup must match exactly.
 */
package kd.fi.er.business.ai.service.dto;

import lombok.Data;

/** 差旅标准查询参数 */
@Data
public class TripStandardQueryModel {
    private String city;
}
