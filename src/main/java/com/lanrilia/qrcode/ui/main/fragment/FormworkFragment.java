/*
 * Shows a two-column grid of templates for one of four categories, chosen by tapping the jr, jx,
 * lz or sw tabs. initView builds the adapter over formworkList, treats jr as the current tab and
 * requests its list. Each tab tap moves the orange highlight from old to the tapped view, stores
 * that tab's code in scenesAbbreviation and calls refresh. refresh sends the fixed appCode and the
 * current code to the presenter. Of the contract callbacks, only returnOfficeList has a body: it
 * replaces the contents of formworkList and notifies the adapter.
 */
package com.lanrilia.qrcode.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaydenxiao.common.base.BaseFragment;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.adapter.FormworkRecycleAdapter;
import com.lanrilia.qrcode.adapter.MyGridLayoutManager;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.JsonAllBean;
import com.lanrilia.qrcode.bean.TreeAppMaterialListBean;
import com.lanrilia.qrcode.ui.main.contract.OfficeContract;
import com.lanrilia.qrcode.ui.main.model.OfficeModel;
import com.lanrilia.qrcode.ui.main.presenter.OfficePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormworkFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {
    @BindView(R.id.rv_fragment_second)
    RecyclerView rvSecond;
    @BindView(R.id.jr)
    TextView jr;
    @BindView(R.id.jx)
    TextView jx;
    @BindView(R.id.lz)
    TextView lz;
    @BindView(R.id.sw)
    TextView sw;
    /**
     * The tab that currently holds the orange highlight, so that a tap can turn it back to black
     * before highlighting the new one.
     */
    private TextView old;
    public static final String TAG = FormworkFragment.class.getSimpleName();
    public List<JsonAllBean> formworkList = new ArrayList<>();
    private FormworkRecycleAdapter formworkRecycleAdapter;
    /**
     * Sent as the category in every request; its default "jr" matches old = jr in initView, so the
     * first load and the first highlight agree.
     */
    private String scenesAbbreviation = "jr";

    @Override
    public void initView() {
        // The adapter is built once over formworkList, and returnOfficeList refills that same list
        // in place rather than assigning a new one.
        formworkRecycleAdapter = new FormworkRecycleAdapter(getActivity(), formworkList);
        rvSecond.setAdapter(formworkRecycleAdapter);
        // The grid has two columns per row.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(getActivity(), 2);

        rvSecond.setLayoutManager(myGridLayoutManager);
        // Treating jr as selected means the first tap on another tab turns jr black.
        old = jr;
        refresh();
        // 切换分类标签：高亮当前标签并按分类重新加载
        jr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Black is applied to old before orange to the tapped tab. Tapping the already
                // selected tab therefore ends orange again and reloads the same category.
                old.setTextColor(getResources().getColor(R.color.black));
                jr.setTextColor(getResources().getColor(R.color.orange));
                old = jr;
                scenesAbbreviation = "jr";
                refresh();
            }
        });
        jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old.setTextColor(getResources().getColor(R.color.black));
                jx.setTextColor(getResources().getColor(R.color.orange));
                old = jx;
                scenesAbbreviation = "jx";
                refresh();
            }
        });
        lz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old.setTextColor(getResources().getColor(R.color.black));
                lz.setTextColor(getResources().getColor(R.color.orange));
                old = lz;
                scenesAbbreviation = "lz";
                refresh();
            }
        });
        sw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old.setTextColor(getResources().getColor(R.color.black));
                sw.setTextColor(getResources().getColor(R.color.orange));
                old = sw;
                scenesAbbreviation = "sw";
                refresh();
            }
        });
    }

    /**
     * Builds a new parameter map on every call, so only the current scenesAbbreviation is sent.
     * This fragment receives the list only in returnOfficeList.
     */
    private void refresh() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "qr_code");
        param.put("scenesAbbreviation", scenesAbbreviation);
        mPresenter.getOfficeList(param);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_second;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; the mPresenter.getOfficeList call in
        // refresh relies on this wiring.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnOfficeList(BaseBean baseBean) {
        // Clearing before addAll means the grid shows only the latest reply's items, never a mix
        // of two categories.
        formworkList.clear();
        formworkList.addAll(baseBean.getData());
        formworkRecycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void returnOfficeCenterList(BaseBean baseBean) {

    }

    @Override
    public void returnOfficeBottomList(BaseBean baseBean) {

    }

    @Override
    public void returnTreeAppMaterialList(TreeAppMaterialListBean treeAppMaterialListBean) {

    }

    @Override
    public void returnImageList(BaseBean baseBean) {

    }

    @Override
    public void returnPhotoTextList(BaseBean baseBean) {

    }




    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
    }

    @Override
    public void returnAppUpdateInfo(BaseDataBean baseDataBean) {

    }

}
