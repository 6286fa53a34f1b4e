/*
 * Lists the QR code history rows stored in the app database and lets the user open, delete or
 * re-comment an entry. onCreateView inflates the layout, gets the DaoSession from the application,
 * builds the list through initRecyclerView and creates two dialogs, which are reused until
 * onDestroyView dismisses them. initRecyclerView and onHiddenChanged both reload every
 * HistoryBean, reverse the order loadAll returns and toggle the empty label. initRecyclerView also
 * installs a new adapter. Item actions from HistoryRecycleAdapter arrive in clickHistory, which
 * wires delete, cancel and edit on the menu dialog. Edit opens the second dialog, whose confirm
 * button writes a new comment back to the database.
 */
package com.lanrilia.qrcode.ui.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.qrcode.R;
import com.lanrilia.qrcode.adapter.HistoryRecycleAdapter;
import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.HistoryBean;
import com.lanrilia.qrcode.bean.TreeAppMaterialListBean;
import com.lanrilia.qrcode.database.greenDao.db.DaoSession;
import com.lanrilia.qrcode.global.MyApplication;
import com.lanrilia.qrcode.ui.main.activity.VisitGenaResultActivity;
import com.lanrilia.qrcode.ui.main.contract.OfficeContract;
import com.lanrilia.qrcode.ui.main.model.OfficeModel;
import com.lanrilia.qrcode.ui.main.presenter.OfficePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * @Description: 历史生成页
 */
public class HistoryFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View, HistoryRecycleAdapter.ClickOnHistory {
    public static final String TAG = HistoryFragment.class.getSimpleName();
    /**
     * Reassigned from view on every initRecyclerView call.
     */
    public RecyclerView historyRecyclerView;

    private HistoryRecycleAdapter mHistoryRecycleAdapter;
    /**
     * The adapters and every click handler index into this one instance by position. It is cleared
     * and refilled rather than replaced, so those lookups always see the current rows.
     */
    private ArrayList<HistoryBean> historyBeanList = new ArrayList<>();
    DaoSession daoSession;//数据库
    private Dialog dialog;//长按对话框
    private Dialog dialog_edit;//编辑框
    /**
     * Root of the inflated layout; initRecyclerView finds its child views here, so it must run
     * after inflation.
     */
    private View view;
    /**
     * Shown only while historyBeanList has no entries.
     */
    TextView empty;

    /**
     * @Description: 创建历史记录删除框
     */
    public Dialog showHistoryMenu(Context context) {
        // Both Back and a touch outside the dialog close it.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * @Description: 创建历史记录编辑对话框
     */
    private Dialog showHistoryEidt(Context context) {
        // Has the same cancel rules as the menu dialog, but uses the comment-editing layout.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_edit_comment);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 自定义view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //1、填充视图
        view = inflater.inflate(R.layout.fragment_center, container, false);
        // requireNonNull throws if the fragment has no activity. The session must be set before
        // initRecyclerView, which loads from it.
        daoSession = ((MyApplication) Objects.requireNonNull(getActivity()).getApplication()).getDaoSession();

        //2、配置视图
        initRecyclerView();

        //3、初始化dialog
        dialog = showHistoryMenu(getActivity());
        // Both dialogs are created once per view and reused: presses only hide them, so later
        // presses show the same instances. They are dismissed with the view.
        dialog_edit = showHistoryEidt(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Both dialogs are created with the activity as context and are dismissed before the view
        // goes away.
        dialog.dismiss();
        dialog_edit.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Example: if loadAll returns A, B, C, the list becomes C, B, A, and tapping position 0 opens
     * C.
     */
    public void initRecyclerView() {
        historyBeanList.clear();
        historyBeanList.addAll(daoSession.loadAll(HistoryBean.class));
        Collections.reverse(historyBeanList);

        historyRecyclerView = view.findViewById(R.id.rv_history);
        //设置显示效果
        empty = view.findViewById(R.id.empty);
        // The empty label's visibility is recomputed on each rebuild, so it appears after the last
        // row is deleted.
        if (historyBeanList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }

        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Passing this as the ClickOnHistory callback is how the adapter reaches clickHistory.
        mHistoryRecycleAdapter = new HistoryRecycleAdapter(getActivity(), historyBeanList, this);
        historyRecyclerView.setAdapter(mHistoryRecycleAdapter);

        mHistoryRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /*做对应位置的数据使用*/
                Intent intent = new Intent(getActivity(), VisitGenaResultActivity.class);
                // The row itself is passed under the "visithistorybean" key. putExtra only accepts
                // it through its Serializable or Parcelable overloads.
                intent.putExtra("visithistorybean", historyBeanList.get(position));
                startActivity(intent);
            }
        });

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }


    @Override
    public void showErrorTip(String msg) {
        // Errors reported by the presenter are shown as a short toast.
        ToastUitl.showShort(msg);
    }


    @Override
    public void returnTreeAppMaterialList(TreeAppMaterialListBean treeAppMaterialListBean) {

    }

    @Override
    public void returnOfficeList(BaseBean baseBean) {

    }

    @Override
    public void returnOfficeCenterList(BaseBean baseBean) {

    }

    @Override
    public void returnOfficeBottomList(BaseBean baseBean) {

    }

    @Override
    public void returnImageList(BaseBean baseBean) {

    }

    @Override
    public void returnPhotoTextList(BaseBean baseBean) {

    }

    /**
     * 控制fragment显示与隐藏
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible again. It keeps the existing adapter,
        // notifies it and re-checks the empty label.
        if (!hidden) {
            //只有显示出来后才重新加载
            historyBeanList.clear();
            historyBeanList.addAll(daoSession.loadAll(HistoryBean.class));
            Collections.reverse(historyBeanList);
            mHistoryRecycleAdapter.notifyDataSetChanged();

            if (historyBeanList.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void returnAppUpdateInfo(BaseDataBean baseDataBean) {

    }

    @Override
    public void clickHistory(View view, int position) {
        // The same menu dialog is shown on every call. Each setOnClickListener below replaces the
        // previous listener, so the handlers act on this call's position.
        dialog.show();//显示删除、编辑评论对话框

        // These lookups work because showHistoryMenu already set the dialog's content view.
        TextView deleteHistory = dialog.findViewById(R.id.delete_history);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_edit_comment = dialog.findViewById(R.id.tv_edit_comment);

        deleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the bean at this position in the current list. initRecyclerView then
                // reloads from the database, so the removed row disappears and the empty label
                // updates.
                daoSession.delete(historyBeanList.get(position));

                //------------update ui-----------------------------
                initRecyclerView();

                // hide rather than dismiss keeps the dialog for the next press.
                dialog.hide();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hide();
            }
        });

        tv_edit_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit dialog while the menu dialog stays shown underneath it.
                dialog_edit.show();

                TextView tv_cancel_edit = dialog_edit.findViewById(R.id.tv_cancel_edit);
                TextView tv_confirm = dialog_edit.findViewById(R.id.tv_confirm);
                EditText tv_change_comment = dialog_edit.findViewById(R.id.tv_change_comment);

                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is looked up when Confirm is tapped, using the position from
                        // the press that opened the menu.
                        HistoryBean historyBean = historyBeanList.get(position);

                        // With an empty field, a toast asks for input, nothing is saved and the
                        // edit dialog stays open. In both cases the list is rebuilt from the
                        // database afterward.
                        if (tv_change_comment.getText().toString().equals("")) {
                            Toast.makeText(getContext(), "请输入内容！", Toast.LENGTH_SHORT).show();
                        } else {
                            historyBean.setComment(tv_change_comment.getText().toString());
                            daoSession.update(historyBean);//更新数据
                            dialog_edit.hide();
                        }

                        //------------update ui-----------------------------
                        initRecyclerView();
                    }
                });

                tv_cancel_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes only the edit dialog; the menu dialog stays open.
                        dialog_edit.hide();
                    }
                });
            }
        });

    }

    /**
     * Names the same layout that onCreateView inflates itself.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_center;
    }

    /**
     * Left empty because all setup happens in onCreateView.
     */
    @Override
    protected void initView() {

    }

}
