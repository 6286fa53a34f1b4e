/*
 * Shows the templates of the fixed "rm" category in a two-column grid. initView calls refresh, and
 * onHiddenChanged calls it again each time the fragment becomes visible. refresh asks the
 * presenter for the list with the fixed appCode and "rm". returnOfficeList then puts a new adapter
 * and a new layout manager on the RecyclerView for each reply, with scrolling turned off on the
 * manager.
 */
package com.lanrilia.qrcode.ui.main.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {
    public static final String TAG = HomeFragment.class.getSimpleName();
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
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
    protected void initView() {
        refresh();
    }
    /**
     * Unlike FormworkFragment, the category is a fixed constant, so every call requests the same
     * list.
     */
    private void refresh() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("appCode", "qr_code");
        param.put("scenesAbbreviation", "rm");
        mPresenter.getOfficeList(param);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void returnAppUpdateInfo(BaseDataBean baseDataBean) {
    }
    @Override
    public void returnOfficeList(BaseBean baseBean) {
        // The reply's own list goes straight to a new adapter; nothing is kept in a field between
        // replies.
        List<JsonAllBean> formworkList = baseBean.getData();
        // requireNonNull throws if a reply arrives while the fragment has no view.
        RecyclerView rv_home = Objects.requireNonNull(getView()).findViewById(R.id.rv_formwork_main);
        FormworkRecycleAdapter formworkRecycleAdapter = new FormworkRecycleAdapter(getActivity(), formworkList);
        rv_home.setAdapter(formworkRecycleAdapter);
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(getActivity(), 2);
        // Scrolling is disabled on this layout manager before it is attached to rv_home.
        myGridLayoutManager.setScrollEnabled(false);
        rv_home.setLayoutManager(myGridLayoutManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        // Reloading happens only when the fragment is shown; hiding it sends no request.
        if (!hide) {
            refresh();
        }
    }
}
