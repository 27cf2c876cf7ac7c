/*
 * Holds the home screen's banner list together with the current and original prices for buying and
 * renting. Jackson fills it from JSON and skips any unknown properties, and Lombok generates its
 * accessors. Each of the four format methods passes one stored double to
 * NumberFormatter.formatPlain and returns the resulting display string, so callers get text while
 * the raw numbers stay available.
 */
package com.cytavel.evehicle.business.main.model.entity;

import com.cytavel.evehicle.business.coverage.NumberFormatter;

import java.util.List;

import lombok.Data;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 主页价格实体类和banner
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EVehicleMainConfigInfo {

    /**
     * banner信息
     */
    private List<BannerInfo> bannerInfo;

    /**
     * 当前购买价格
     */
    private double buyPriceCurrent;

    /**
     * 原始购买价格
     */
    private double buyPriceOriginal;

    /**
     * 当前租车价格
     */
    private double rentPriceCurrent;

    /**
     * 原始租车价格
     */
    private double rentPriceOriginal;

    /**
     * Nested banner entry; it also ignores unknown JSON keys, so extra banner fields from the
     * server do not break deserialization.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BannerInfo {
        /**
         * banner图片
         */
        private String bannerImg;
        /**
         * banner标签自定义
         */
        private String bannerTag;
    }

    public String formatBuyPriceCurrent() {
        return NumberFormatter.formatPlain(buyPriceCurrent);
    }

    public String formatBuyPriceOriginal() {
        return NumberFormatter.formatPlain(buyPriceOriginal);
    }

    public String formatRentPriceCurrent() {
        return NumberFormatter.formatPlain(rentPriceCurrent);
    }

    public String formatRentPriceOriginal() {
        return NumberFormatter.formatPlain(rentPriceOriginal);
    }
}
