package com.cytavel.evehicle.business.main.model.entity;

import java.util.List;

import lombok.Data;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 主页车辆信息实体类
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EVehicleBikesInfo {
    /**
     * 车辆型号详细信息
     */
    List<EVehicleModelInfo> modelInfo;
}
