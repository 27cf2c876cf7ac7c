/*
 * Turns a raw product detail JSON resource into a flat list of row objects for the detail screen.
 * loadDetail parses the entity and passes it to the view, then buildItems adds rows in a fixed
 * order (top section, product section, parameter section, footer). It also records where each
 * section starts so the view can jump to it. The footer row comes from a separate raw flow JSON
 * resource, and rows are added only when their source field has data, so the section indexes shift
 * with the content.
 */
package com.cytavel.evehicle.business.productdetail.presenter;

import android.content.Context;

import com.cytavel.bundlelibrary.business.presenter.impl.AbstractPresenter;
import com.cytavel.common.utils.EmptyUtils;
import com.cytavel.common.utils.JsonUtils;
import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.coverage.NumberParser;
import com.cytavel.evehicle.business.productdetail.item.BannerItem;
import com.cytavel.evehicle.business.productdetail.item.EmptyItem;
import com.cytavel.evehicle.business.productdetail.item.FunctionItem;
import com.cytavel.evehicle.business.productdetail.item.ModuleTypeItem;
import com.cytavel.evehicle.business.productdetail.item.ParameterItem;
import com.cytavel.evehicle.business.productdetail.item.PictureListItem;
import com.cytavel.evehicle.business.productdetail.item.PriceItem;
import com.cytavel.evehicle.business.productdetail.item.ProductColorItem;
import com.cytavel.evehicle.business.productdetail.item.QuestionItem;
import com.cytavel.evehicle.business.productdetail.item.RentInsuranceItem;
import com.cytavel.evehicle.business.productdetail.model.entity.ProductDetailEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailPresenter extends AbstractPresenter implements ProductDetailContract {

    private ProductDetailEntity productDetail;

    private ProductDetailView view;

    private final Context context;

    /**
     * Rebuilt from scratch on every buildItems call and handed to the view by reference.
     */
    private ArrayList<Object> items;

    private int sectionOffset = 0;

    /**
     * Each section boundary is the list size taken just before that section's first row is added,
     * so it equals the count of rows before it.
     */
    private int topSectionEnd = 0;

    private int paramSectionStart = 0;

    private int footerStart = 0;

    public ProductDetailPresenter(Context context, ProductDetailView v) {
        super(context, v);
        this.view = v;
        this.context = context;
    }

    /**
     * Requires productDetail to be set. Example: a banner, a price, no transaction row and a color
     * give topSectionEnd 3. The product title at 3 plus function and picture rows push
     * paramSectionStart to 6. A title and two parameters at 6 to 8 then make footerStart 9, where
     * the question row goes.
     */
    private void buildItems() {
        items = new ArrayList<>();
        addProductImage();
        if (!EmptyUtils.isEmpty(productDetail.getPrice())) {
            PriceItem priceItem = new PriceItem(productDetail.getPriceType(), productDetail.getPrice(), productDetail.getPriceUnit(), productDetail.getPriceTag(), productDetail.getPayWay());
            items.add(priceItem);
        }
        addTransactionItem();
        if (!EmptyUtils.isEmpty(productDetail.getColor())) {
            ProductColorItem colorItem = new ProductColorItem(productDetail.getColor());
            items.add(colorItem);
        }

        topSectionEnd = items.size();
        ModuleTypeItem productForm = new ModuleTypeItem(context.getResources().getString(R.string.evehicle_product_detail_product));
        items.add(productForm);
        if (!EmptyUtils.isEmptyList(productDetail.getFunctionIcon())) {
            FunctionItem functionItem = new FunctionItem(productDetail.getFunctionIcon());
            items.add(functionItem);
        }
        if (!EmptyUtils.isEmptyList(productDetail.getPictureShow())) {
            PictureListItem pictureListItem = new PictureListItem(productDetail.getPictureShow());
            items.add(pictureListItem);
        }
        paramSectionStart = items.size();
        ModuleTypeItem paramTitle = new ModuleTypeItem(context.getResources().getString(R.string.evehicle_product_detail_parameter));
        items.add(paramTitle);
        if (!EmptyUtils.isEmptyList(productDetail.getParameters())) {
            for (ProductDetailEntity.ParametersBean parametersBean : productDetail.getParameters()) {
                ParameterItem parameterItem = new ParameterItem(parametersBean.getParameterKey(),
                        parametersBean.getParameterValue());
                items.add(parameterItem);
            }
        }

        footerStart = items.size();

        QuestionItem footerQuestionItem = loadFlowConfig();
        // The footer row goes last whatever loadFlowConfig returned, including null.
        items.add(footerQuestionItem);

        view.showItems(items);
        view.setSectionPositions(topSectionEnd, paramSectionStart, footerStart);
    }

    private void addProductImage() {
        List<String> productImages = productDetail.getProductImage();
        if (!EmptyUtils.isEmptyList(productImages)) {
            // sum and progress are converted with NumberParser.parseDouble before they reach the
            // banner; unit is passed as text.
            BannerItem bannerItem = new BannerItem(productImages,
                    NumberParser.parseDouble(productDetail.getSum()),
                    NumberParser.parseDouble(productDetail.getProgress()),
                    productDetail.getUnit());
            items.add(bannerItem);
        }
    }

    /**
     * 按交易类型添加保险说明item或空item
     */
    private void addTransactionItem() {
        final String transactionType = productDetail.getTransactionType();
        if (EmptyUtils.isEmpty(transactionType)) {
            return;
        }
        // Any other non-empty type adds an EmptyItem instead, so the top section gets one row here
        // either way.
        if ("1".equals(transactionType)) {
            RentInsuranceItem rentInsuranceItem = new RentInsuranceItem(productDetail.getInsuranceContent());
            items.add(rentInsuranceItem);
        } else {
            EmptyItem emptyItem = new EmptyItem();
            items.add(emptyItem);
        }

    }

    /**
     * Reads the whole flow resource into memory and parses it as a QuestionItem; on IOException
     * the stack trace is printed and null is returned.
     */
    private QuestionItem loadFlowConfig() {
        int id = R.raw.rentalcarflow;
        final String transactionType = productDetail.getTransactionType();
        if (!EmptyUtils.isEmpty(transactionType)) {
            if ("1".equals(transactionType)) {
                id = R.raw.rentalcarflow;
            } else {
                id = R.raw.rentalcarflow;
            }
        }

        QuestionItem questionItem = null;
        try {
            InputStream inputStream = context.getResources().openRawResource(id);
            // The buffer is sized by available() and filled with a single read, then decoded as
            // UTF-8.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            questionItem = JsonUtils
                    .fromJson(new String(bytes, "utf8"), QuestionItem.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return questionItem;
    }

    /**
     * Entry point that must run before any row work, because buildItems reads productDetail. On
     * IOException the error is only printed, and productDetail keeps its earlier value, which is
     * still passed to the view.
     */
    public void loadDetail() {
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.detail);
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            productDetail = JsonUtils
                    .fromJson(new String(bytes, "utf8"), ProductDetailEntity.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        view.showProductDetail(productDetail);

        buildItems();
    }
}
