/*
 * Serializable goods entity. Lombok supplies equals, hashCode and toString, and with no fields and
 * this canEqual any two GoodsInfo compare equal. Unknown JSON properties are skipped when binding.
 */
package com.cytavel.evehicle.business.goods.model.entity;

import java.io.Serializable;

import lombok.Data;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class GoodsInfo implements Serializable{
    public boolean canEqual(Object o) {
        return o instanceof GoodsInfo;
    }
}
