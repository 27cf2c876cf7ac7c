/*
 * Holds one image URL for PictureBinder; Lombok adds getter, equals, hashCode and toString.
 */
package com.cytavel.evehicle.business.productdetail.item;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class PictureItem {

    private String url;

    public PictureItem(String url) {
        this.url = url;
    }
}
