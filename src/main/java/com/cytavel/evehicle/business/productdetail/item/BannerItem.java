/*
 * Carries the carousel image URLs and the gauge's total, progress and unit text for BannerBinder;
 * Lombok adds getters, equals, hashCode and toString over all four fields.
 */
package com.cytavel.evehicle.business.productdetail.item;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class BannerItem {

    private List<String> urls;
    private double sum;
    private double progress;
    private String unit;

    public BannerItem(List<String> urls, double sum, double progress, String unit) {
        this.urls = urls;
        this.sum = sum;
        this.progress = progress;
        this.unit = unit;
    }
}
