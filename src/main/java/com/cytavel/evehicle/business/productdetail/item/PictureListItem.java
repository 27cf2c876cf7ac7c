package com.cytavel.evehicle.business.productdetail.item;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Image URLs shown one per row by PictureListBinder.
 */
@Getter
@EqualsAndHashCode
@ToString
public class PictureListItem {

    private List<String> url;

    public PictureListItem(List<String> url) {
        this.url = url;
    }
}
