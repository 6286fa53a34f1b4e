/*
 * Relays the template screen's model requests to view callbacks with the same stem, for example
 * getImageList to returnImageList. Five replies are plain BaseBean, the tree request returns a
 * TreeAppMaterialListBean and the update request a BaseDataBean. Each Result is typed to what its
 * view callback accepts. Nothing is cached between calls: every call starts a new subscription,
 * and the view gets one callback for each bean emitted.
 */
package com.lanrilia.qrcode.ui.main.presenter;

import com.lanrilia.qrcode.bean.BaseBean;
import com.lanrilia.qrcode.bean.BaseDataBean;
import com.lanrilia.qrcode.bean.TreeAppMaterialListBean;
import com.lanrilia.qrcode.ui.main.contract.OfficeContract;

import java.util.Map;


/**
 * 模板列表
 * 每个请求订阅 Model 中同名的调用，结果交给 View 的 return 回调，出错时 showErrorTip
 */
public class OfficePresenter extends OfficeContract.Presenter {

    @Override
    public void getOfficeList(Map<String, Object> map) {
        // The requests are independent, and nothing here orders their callbacks relative to each
        // other.
        mModel.getOfficeList(map).subscribe(new Result<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean bean) {
                mView.returnOfficeList(bean);
            }
        });
    }

    @Override
    public void getOfficeCenterList(Map<String, Object> map) {
        // This reply is a BaseBean, like the other template lists.
        mModel.getOfficeCenterList(map).subscribe(new Result<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean bean) {
                mView.returnOfficeCenterList(bean);
            }
        });
    }

    @Override
    public void getOfficeBottomList(Map<String, Object> map) {
        // The reply goes to returnOfficeBottomList with no filtering.
        mModel.getOfficeBottomList(map).subscribe(new Result<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean bean) {
                mView.returnOfficeBottomList(bean);
            }
        });
    }

    @Override
    public void getImageList(Map<String, Object> map) {
        mModel.getImageList(map).subscribe(new Result<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean bean) {
                mView.returnImageList(bean);
            }
        });
    }

    @Override
    public void getPhotoTextList(Map<String, Object> map) {
        mModel.getPhotoTextList(map).subscribe(new Result<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean bean) {
                mView.returnPhotoTextList(bean);
            }
        });
    }

    @Override
    public void treeAppMaterialList(Map<String, Object> map) {
        // The tree reply has its own bean type, so its Result is typed to TreeAppMaterialListBean.
        mModel.treeAppMaterialList(map).subscribe(new Result<TreeAppMaterialListBean>(mView) {
            @Override
            public void onNext(TreeAppMaterialListBean bean) {
                mView.returnTreeAppMaterialList(bean);
            }
        });
    }

    @Override
    public void getAppUpdateInfo(Map<String, Object> map) {
        // Unlike HomePresenter's update callback, this view's returnAppUpdateInfo declares no
        // checked exception, so no try block is needed.
        mModel.getAppUpdateInfo(map).subscribe(new Result<BaseDataBean>(mView) {
            @Override
            public void onNext(BaseDataBean bean) {
                mView.returnAppUpdateInfo(bean);
            }
        });
    }
}
