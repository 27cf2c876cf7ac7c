package com.cytavel.evehicle.business.main.model.entity;

import lombok.Data;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 查询用户的车状态查询信息
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EVehicleVehicleStateInfo {
    /**
     * 是否处于绑定状态
     */
    @JsonProperty("isBinding")
    private boolean isBinding;
}
