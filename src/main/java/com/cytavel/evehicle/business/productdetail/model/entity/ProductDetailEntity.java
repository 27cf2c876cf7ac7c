/*
 * Holds one product's detail as read from JSON by the presenter, keeping every scalar as a string
 * and repeated data as lists of strings or key/value pairs. The presenter reads it field by field
 * to decide which list rows to build, so a field with no data simply drops its row. Getters and
 * setters store and return the same references with no copying or validation, so lists are shared
 * with whoever set them.
 */
package com.cytavel.evehicle.business.productdetail.model.entity;

import java.util.List;

public class ProductDetailEntity {

    private String awardName;
    private String priceTag;
    private String priceUnit;
    /**
     * A non-empty price is what makes the presenter add a price row; priceType, priceUnit,
     * priceTag and payWay are only passed along with it.
     */
    private String price;
    private String payWay;
    private String priceType;
    /**
     * The presenter compares this against the string "1". An equal value adds an insurance row
     * carrying insuranceContent, any other non-empty value adds an empty row, and an empty value
     * adds no row.
     */
    private String transactionType;
    private String card;
    private String color;
    private String insuranceContent;
    /**
     * sum and progress are text that the presenter turns into doubles with NumberParser for the
     * banner, together with unit.
     */
    private String sum;
    private String progress;
    private String unit;
    /**
     * Each entry becomes one parameter row, in list order, after the parameter section title.
     */
    private List<ParametersBean> parameters;
    /**
     * productImage feeds the banner, pictureShow the picture row and functionIcon the function
     * row; each row is skipped when EmptyUtils.isEmptyList reports its list empty.
     */
    private List<String> productImage;
    private List<String> pictureShow;
    private List<String> functionIcon;

    public String getAwardName() {
        return awardName;
    }

    public String getCard() {
        return card;
    }

    public String getColor() {
        return color;
    }

    public List<String> getFunctionIcon() {
        return functionIcon;
    }

    public String getInsuranceContent() {
        return insuranceContent;
    }

    public List<ParametersBean> getParameters() {
        return parameters;
    }

    public String getPayWay() {
        return payWay;
    }

    public List<String> getPictureShow() {
        return pictureShow;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public List<String> getProductImage() {
        return productImage;
    }

    public String getProgress() {
        return progress;
    }

    public String getSum() {
        return sum;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getUnit() {
        return unit;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFunctionIcon(List<String> functionIcon) {
        this.functionIcon = functionIcon;
    }

    public void setInsuranceContent(String insuranceContent) {
        this.insuranceContent = insuranceContent;
    }

    public void setParameters(List<ParametersBean> parameters) {
        this.parameters = parameters;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPictureShow(List<String> pictureShow) {
        this.pictureShow = pictureShow;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setProductImage(List<String> productImage) {
        this.productImage = productImage;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * One name/value pair from the parameters list; both strings are passed unchanged to a
     * ParameterItem.
     */
    public static class ParametersBean {

        private String parameterKey;
        private String parameterValue;

        public String getParameterKey() {
            return parameterKey;
        }

        public String getParameterValue() {
            return parameterValue;
        }

        public void setParameterKey(String parameterKey) {
            this.parameterKey = parameterKey;
        }

        public void setParameterValue(String parameterValue) {
            this.parameterValue = parameterValue;
        }
    }
}
