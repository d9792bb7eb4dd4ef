/*
 * Shows a tabbed pager of share categories and, when the view is created, a promotional dialog or
 * menu chosen from server JSON. onCreateView inflates and binds the layout and wraps it in a
 * LoadSir load service whose reload calls getData again; onViewCreated then starts getData and
 * income. getData fetches the category list and builds one ForWardItemFragment per tab. It also
 * reuses the pop-up JSON cached in UserBean.popjson or asks getPop to request it. The tab listener
 * writes the selected index into cposition, which the iv_more category pop-up reads, and several
 * UserBean static fields (popjson, adtype, isShow, balance and others) carry state between calls.
 */
package com.zendevel.app.newshare;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.zendevel.app.PopBean;
import com.zendevel.app.R;
import com.zendevel.app.base.UserBean;
import com.zendevel.app.home.activity.BindingPhoneActivity;
import com.zendevel.app.home.bean.InCome;
import com.zendevel.app.invite.InviteActivity;
import com.zendevel.app.url.Path;
import com.zendevel.app.utils.OkHttpDownloadJsonUtil;
import com.zendevel.app.utils.SharedPreferencesUtils;
import com.zendevel.app.videoshare.SearchActivity;
import com.zendevel.app.widget.AnticDialog;
import com.zendevel.app.widget.ErrorCallback;
import com.zendevel.app.widget.HBDialog;
import com.zendevel.app.widget.MainPop;
import com.zendevel.app.widget.QDDialog;
import com.zendevel.app.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ForwardFragment extends Fragment {

    @BindView(R.id.table)
    TabLayout table;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Set by initImmersionBar during onCreateView and released in onDestroy; onHiddenChanged
     * checks it for null before reapplying the status bar colour.
     */
    protected ImmersionBar mImmersionBar;
    Unbinder unbinder;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.newfuli)
    ImageView newfuli;
    /**
     * Wraps the inflated layout so the error and success states can be swapped in place;
     * onCreateView returns its load layout rather than the raw view.
     */
    LoadService loadService;
    /**
     * Index of the selected tab, written only by the tab listener in getData and passed to the
     * category pop-up so it highlights the same entry; it starts at 0, the fixed first tab.
     */
    private int cposition = 0;
    private List<String> names;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. Binding must happen before initImmersionBar and
        // getData, because both use the bound fields.
        View view = View.inflate(getActivity(), R.layout.fragment_forward, null);
        unbinder = ButterKnife.bind(this, view);
        initImmersionBar();
        // The reload listener lets the error page retry by calling getData again, which re-runs
        // both the category request and the pop-up logic.
        loadService  = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData();
            }
        });
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getData's callback writes into table and vp, so it starts only once the view exists;
        // income only updates UserBean fields.
        getData();
        income();
    }

    /**
     * Does two separate jobs in one call. It requests the category list, and its callback builds
     * the tabs. It also runs the pop-up logic below, which does not depend on the category
     * response and either reuses UserBean.popjson or calls getPop.
     */
    private void getData() {
        OkHttpDownloadJsonUtil.downloadJson(getContext(), Path.SHARETYPE(), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String s) {
                // The download listener passes "1" or "2" in place of JSON when a request fails;
                // both show the error page, from which a reload retries.
                if("1".equals(s) || "2".equals(s))
                {
                    loadService.showCallback(ErrorCallback.class);
                }else{
                    try{
                        // names is only assigned here. Until a response parses, it stays null, and
                        // the iv_more pop-up opens only once it is set.
                        names = new ArrayList<>();
                        List<String> cids = new ArrayList<>();

                        // Any parse failure lands in the catch and shows the error page. This
                        // includes a response without a data array, which makes the for-each below
                        // throw.
                        ShareType shareType = new Gson().fromJson(s, ShareType.class);
                        List<ShareType.DataBean> data = shareType.getData();
                        // Index 0 is always this fixed tab with cid "0", so names and cids stay
                        // parallel. Example: a response with 3 categories yields 4 tabs, and tab
                        // positions 1 to 3 map to data entries 0 to 2.
                        names.add("每日推荐");
                        cids.add("0");
                        for(ShareType.DataBean bean : data){
                            names.add(bean.getCname());
                            cids.add("" + bean.getCid());
                        }

                        // One child fragment per name, in the same order, so page i shows the
                        // category cids.get(i).
                        List<Fragment> fragments = new ArrayList<>();
                        for(int i = 0 ; i<names.size() ; i++)
                        {
                            fragments.add(ForWardItemFragment.newInstance(cids.get(i)));
                        }
                        // The child fragment manager owns the pages. A later successful getData
                        // builds a new adapter and sets it on the pager, replacing the previous
                        // one.
                        TabAdapter adapter = new TabAdapter(getChildFragmentManager(), fragments, names);
                        vp.setAdapter(adapter);
                        table.setTabMode(TabLayout.MODE_SCROLLABLE);
                        table.setTabGravity(TabLayout.GRAVITY_CENTER);
                        table.setNeedSwitchAnimation(true);
                        table.setIndicatorWidthWrapContent(true);
                        table.setupWithViewPager(vp);
                        table.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                // cposition changes only here; the iv_more pop-up uses it to
                                // preselect the matching tag.
                                cposition = tab.getPosition();
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });

                        loadService.showSuccess();
                    }catch (Exception e)
                    {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });

        // If UserBean.popjson is not an empty string, the cached JSON is replayed without a
        // request; otherwise getPop fetches and stores it.
        if(!"".equals(UserBean.popjson)){
            Gson gson = new Gson();
            HBDialog adDialog = new HBDialog(getContext());
            // The confirm button routes by UserBean.adtype, which is set below to the number of
            // the advert shown: 1 opens BindingPhoneActivity, 3 opens InviteActivity, and 2 only
            // closes the dialog.
            adDialog.setListener(new HBDialog.HBDialogListener() {
                @Override
                public void checktrue() {
                    adDialog.dismiss();
                    switch (UserBean.adtype){
                        case 1:
                            startActivity(new Intent(getContext(), BindingPhoneActivity.class));
                            break;
                        case 2:

                            break;
                        case 3:
                            startActivity(new Intent(getContext(), InviteActivity.class));
                            break;
                    }
                }
            });
            // Every close of the ad dialog, including the one done by the confirm button, then
            // shows the MainPop menu under the tabs, so the dialog and the menu appear one after
            // the other.
            adDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    MainPop mainPop = new MainPop(getActivity());
                    mainPop.showDown(table);
                    mainPop.setListener(new MainPop.ClickListener() {
                        @Override
                        public void onClick(int position) {
                            mainPop.dismiss();
                            switch (position){
                                case 1:
                                    startActivity(new Intent(getContext(), BindingPhoneActivity.class));
                                    break;
                                case 2:

                                    break;
                                case 3:
                                    startActivity(new Intent(getContext(), InviteActivity.class));
                                    break;
                            }
                        }
                    });
                }
            });

            // Parsing happens after both listeners are attached, so they are in place before any
            // show call below.
            PopBean popBean = gson.fromJson(UserBean.popjson, PopBean.class);

            // isShow 1 hides the newfuli button and ends here with no dialog or menu. isShow 0
            // shows the button. Any other value leaves its visibility unchanged, and the checks
            // below still run.
            if(UserBean.isShow == 1){
                newfuli.setVisibility(View.GONE);
                return;
            }else if(UserBean.isShow == 0){
                newfuli.setVisibility(View.VISIBLE);
            }

            // Adverts are checked in the order 1, 2, 3. The first with status 0 decides the
            // outcome and returns, even when its advert data is null. Example: status1 = 1 and
            // status2 = 0 shows advert 2, sets adtype to 2 and never looks at advert 3.
            if(popBean.getData().getStatus1() == 0)
            {
                if(popBean.getData().getAdverdata1() != null) {
                    adDialog.show();
                    // A null image URL is passed as an empty string. adtype is set after show, but
                    // before any confirm tap can read it.
                    adDialog.setAD(popBean.getData().getAdverdata1().getImg() != null ? popBean.getData().getAdverdata1().getImg() : "");
                    UserBean.adtype = 1;
                }
                return;
            }

            if(popBean.getData().getStatus2() == 0)
            {
                if(popBean.getData().getAdverdata2() != null) {
                    adDialog.show();
                    adDialog.setAD(popBean.getData().getAdverdata2().getImg() != null ? popBean.getData().getAdverdata2().getImg() : "");
                    UserBean.adtype = 2;
                }
                return;
            }

            if(popBean.getData().getStatus3() == 0)
            {
                if(popBean.getData().getAdverdata3() != null) {
                    adDialog.show();
                    adDialog.setAD(popBean.getData().getAdverdata3().getImg() != null ? popBean.getData().getAdverdata3().getImg() : "");
                    UserBean.adtype = 3;
                }
                return;
            }

            // Reached only when no advert status is 0. The menu is then shown directly while jindu
            // is below sharenum. Example: jindu 2 with sharenum 5 shows it, while 5 with 5 does
            // not.
            if(popBean.getData().getJindu() < popBean.getData().getSharenum()) {
                MainPop mainPop = new MainPop(getActivity());
                mainPop.showDown(table);
                mainPop.setListener(new MainPop.ClickListener() {
                    @Override
                    public void onClick(int position) {

                        mainPop.dismiss();
                        switch (position){
                            case 1:
                                startActivity(new Intent(getContext(), BindingPhoneActivity.class));
                                break;
                            case 2:

                                break;
                            case 3:
                                startActivity(new Intent(getContext(), InviteActivity.class));
                                break;
                        }
                    }
                });
            }
        }else{
            // Requested only when nothing is cached; getPop stores the response so later getData
            // calls take the branch above.
            getPop();
        }
    }

    /**
     * Same pop-up logic as the cached branch of getData. The raw response of a request that did
     * not fail is stored in UserBean.popjson before parsing, so later calls to getData skip this
     * request. An answer that comes after the view is destroyed is only stored.
     */
    private void getPop() {
        OkHttpDownloadJsonUtil.downloadJson(getContext(), Path.Pop(UserBean.uid), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String s) {
                // A failed download returns before storing anything, so the next getData call
                // requests again.
                if ("1".equals(s) || "2".equals(s)) {
                    return;
                }
                UserBean.popjson = s;
                if (getView() == null) {
                    return;
                }
                Gson gson = new Gson();
                HBDialog adDialog = new HBDialog(getContext());
                adDialog.setListener(new HBDialog.HBDialogListener() {
                    @Override
                    public void checktrue() {
                        adDialog.dismiss();
                        switch (UserBean.adtype){
                            case 1:
                                startActivity(new Intent(getContext(), BindingPhoneActivity.class));
                                break;
                            case 2:

                                break;
                            case 3:
                                startActivity(new Intent(getContext(), InviteActivity.class));
                                break;
                        }
                    }
                });
                adDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        MainPop mainPop = new MainPop(getActivity());
                        mainPop.showDown(table);
                        mainPop.setListener(new MainPop.ClickListener() {
                            @Override
                            public void onClick(int position) {
                                mainPop.dismiss();
                                switch (position){
                                    case 1:
                                        startActivity(new Intent(getContext(), BindingPhoneActivity.class));
                                        break;
                                    case 2:

                                        break;
                                    case 3:
                                        startActivity(new Intent(getContext(), InviteActivity.class));
                                        break;
                                }
                            }
                        });
                    }
                });

                // From here the steps match the cached branch in getData: the isShow check, the
                // ordered advert statuses, then the jindu and sharenum test.
                PopBean popBean = gson.fromJson(UserBean.popjson, PopBean.class);

                if(UserBean.isShow == 1){
                    newfuli.setVisibility(View.GONE);
                    return;
                }else if(UserBean.isShow == 0){
                    newfuli.setVisibility(View.VISIBLE);
                }

                if(popBean.getData().getStatus1() == 0)
                {
                    if(popBean.getData().getAdverdata1() != null) {
                        adDialog.show();
                        adDialog.setAD(popBean.getData().getAdverdata1().getImg() != null ? popBean.getData().getAdverdata1().getImg() : "");
                        UserBean.adtype = 1;
                    }
                    return;
                }

                if(popBean.getData().getStatus2() == 0)
                {
                    if(popBean.getData().getAdverdata2() != null) {
                        adDialog.show();
                        adDialog.setAD(popBean.getData().getAdverdata2().getImg() != null ? popBean.getData().getAdverdata2().getImg() : "");
                        UserBean.adtype = 2;

                    }
                    return;
                }

                if(popBean.getData().getStatus3() == 0)
                {
                    if(popBean.getData().getAdverdata3() != null) {
                        adDialog.show();
                        adDialog.setAD(popBean.getData().getAdverdata3().getImg() != null ? popBean.getData().getAdverdata3().getImg() : "");
                        UserBean.adtype = 3;
                    }
                    return;
                }

                if(popBean.getData().getJindu() < popBean.getData().getSharenum()) {
                    MainPop mainPop = new MainPop(getActivity());
                    mainPop.showDown(table);
                    mainPop.setListener(new MainPop.ClickListener() {
                        @Override
                        public void onClick(int position) {
                            mainPop.dismiss();
                            switch (position){
                                case 1:
                                    startActivity(new Intent(getContext(), BindingPhoneActivity.class));
                                    break;
                                case 2:

                                    break;
                                case 3:
                                    startActivity(new Intent(getContext(), InviteActivity.class));
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Clears the bindings made in onCreateView. After this the bound view fields are null, which
     * is why getPop checks getView before touching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_more, R.id.search_tv, R.id.newfuli, R.id.tv_limit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                if (names == null) break;
                // The pop-up lists the same names as the tabs and preselects cposition. Tapping a
                // tag selects the tab at that index, which the tab listener mirrors back into
                // cposition.
                ForwardPopupWindow forwardPopupWindow = new ForwardPopupWindow(getActivity(), names);
                forwardPopupWindow.showDown(view1, cposition);
                forwardPopupWindow.setListener(new ForwardPopupWindow.ForwardListener() {
                    @Override
                    public void itemCheck(int position) {
                        table.getTabAt(position).select();
                    }
                });
                break;
            case R.id.qd:
                new QDDialog(getActivity()).show();
                break;
            case R.id.search_tv:
                // SearchActivity receives the int extra isvideo = 0.
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("isvideo", 0));
                break;
            case R.id.newfuli:
                // Opens the same MainPop menu and routing as the pop-up flow: 1 opens the phone
                // binding screen, 3 opens the invite screen, and 2 only closes the menu.
                MainPop mainPop = new MainPop(getActivity());
                mainPop.showDown(table);
                mainPop.setListener(new MainPop.ClickListener() {
                    @Override
                    public void onClick(int position) {
                        mainPop.dismiss();
                        switch (position){
                            case 1:
                                startActivity(new Intent(getContext(), BindingPhoneActivity.class));
                                break;
                            case 2:

                                break;
                            case 3:
                                startActivity(new Intent(getContext(), InviteActivity.class));
                                break;
                        }
                    }
                });
                break;
            case R.id.tv_limit:
                // The dialog only closes itself on its callback. Its content comes from the
                // "anticImg" preference, with an empty string when none is stored, and is set
                // after show.
                AnticDialog anticDialog = new AnticDialog(getActivity());
                anticDialog.setAnticListener(new AnticDialog.AnticListener() {
                    @Override
                    public void antic() {
                        anticDialog.dismiss();
                    }
                });
                anticDialog.show();
                anticDialog.setContent((String) SharedPreferencesUtils.getParam(getActivity(),"anticImg",""));
                break;
        }

    }

    /*获取收入*/
    private void income(){
        // The balance, kefu, gaotype and level fields are copied into UserBean statics. On "1" or
        // "2" a toast is shown while the fragment is attached. A parse failure is swallowed and
        // leaves the previous values in place.
        OkHttpDownloadJsonUtil.downloadJson(getContext(), Path.INCOMELIST(UserBean.uid), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onsendJson(String json) {
                if("1".equals(json) || "2".equals(json)) {
                    if (getContext() != null)
                        Toast.makeText(getContext(),"网络异常",Toast.LENGTH_SHORT).show();
                }else{
                    try{
                        InCome income = new Gson().fromJson(json, InCome.class);
                        UserBean.balance = income.getData().getBalance();
                        UserBean.servicewx = income.getData().getKefu();
                        UserBean.gao = income.getData().getGaotype();
                        UserBean.level = income.getData().getLevel();

                    }catch (Exception e)
                    {
                    }
                }
            }
        });
    }


    /**
     * Runs two init passes: the first applies keyboard handling and turns off KitKat
     * navigation-bar tinting, and the second sets the status bar colour to R.color.them.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
        mImmersionBar
                .statusBarColor(R.color.them)     //状态栏颜色
                .init();
    }

    /**
     * mImmersionBar stays null if onCreateView never ran, hence the check before destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    /**
     * When the fragment becomes visible again after a hide, the status bar colour is reapplied
     * through a fresh ImmersionBar.with call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.them)//改变状态栏的颜色
                    .init();
        }
    }
}
