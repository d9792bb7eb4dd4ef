/*
 * Runs an invite screen that shows the user's invitees, earnings and an invite QR code, and lets
 * the user share an invite link. onCreate binds the views, starts a background load of the share
 * image into bm and registers listeners. It then fires the domain, income and list requests, each
 * handled in an asynchronous callback. The domain response fills ym and Config.ym, which both the
 * QR code and every share URL read. The paged list keeps its position in page and its rows in
 * datas. Clicks on the invite button, the two WeChat entries and the QR entry either build
 * ShareSDK webpage shares from stored preferences or open InviteEwmActivity.
 */
package com.zendevel.app.invite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zendevel.app.R;
import com.zendevel.app.base.Config;
import com.zendevel.app.base.UserBean;
import com.zendevel.app.home.adapter.ApprenticeExplainAdapter;
import com.zendevel.app.home.adapter.MyApprenticeAdapter;
import com.zendevel.app.home.bean.InCome;
import com.zendevel.app.home.bean.StGrade;
import com.zendevel.app.home.bean.YxBean;
import com.zendevel.app.url.Path;
import com.zendevel.app.utils.BitMap;
import com.zendevel.app.utils.OkHttpDownloadJsonUtil;
import com.zendevel.app.utils.SharedPreferencesUtils;
import com.zendevel.app.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends AppCompatActivity {

    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.invite_1)
    RelativeLayout invite1;
    @BindView(R.id.invite_2)
    RelativeLayout invite2;
    @BindView(R.id.iv_ewm)
    ImageView ivEwm;
    @BindView(R.id.ll_ewm)
    RelativeLayout llEwm;
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.nodata)
    ImageView nodata;
    @BindView(R.id.tv_tdzs)
    TextView tvTdzs;
    @BindView(R.id.tv_yxtd)
    TextView tvYxtd;
    @BindView(R.id.tv_cs)
    TextView tvCs;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    /**
     * Rows shown by mAdapter. A page-1 response replaces this reference with the parsed list and
     * hands it to setNewData, while later pages append to it in place.
     */
    private List<YxBean.DataBeanX.DataBean> datas = new ArrayList<>();
    private MyApprenticeAdapter mAdapter;
    /**
     * Page number sent to the list request. It is reset to 1 by pull-to-refresh and incremented by
     * load-more, and it decides in taskList whether a response replaces or extends datas.
     */
    private int page = 1;
    @BindView(R.id.no_data)
    ImageView noData;
    @BindView(R.id.regular)
    LinearLayout regular;
    @BindView(R.id.invite_btn)
    TextView invite_btn;
    @BindView(R.id.invite_wx)
    LinearLayout inviteWx;
    @BindView(R.id.invite_ewm)
    LinearLayout inviteEwm;
    @BindView(R.id.invite_pyq)
    LinearLayout invitePyq;
    /**
     * Written by the pool thread in onCreate and read by the share clicks on the main thread. It
     * stays null until the load finishes, and the WeChat shares then use the logo instead.
     */
    Bitmap bm = null;
    @BindView(R.id.tdregular)
    TextView tdregular;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Must precede every use of the bound fields below, since they are null until binding
        // runs.
        ButterKnife.bind(this);
        //初始化沉浸式
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.invite_bg)
                .init();

        // setChecked runs before setListener attaches the radio listener, so the listener does not
        // fire here and panel 1 is made visible by hand to match.
        rb1.setChecked(true);
        invite1.setVisibility(View.VISIBLE);

        //动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        invite_btn.setAnimation(animation);

        // Preference key read as a String with an empty default; the background task passes it to
        // BitMap.getHtmlByteArray.
        final String yaoImg = (String) SharedPreferencesUtils.getParam(this, "yaoImg2", "");

        // Loads the share image off the main thread into bm. Until that finishes, bm is null and
        // the WeChat share falls back to the logo resource. The pool is shut down once the task is
        // queued, so its thread ends when the load does.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(100));
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                bm = BitMap.getHtmlByteArray(InviteActivity.this, yaoImg);
            }
        });
        threadPoolExecutor.shutdown();

        // Listeners are attached before the requests start, so a pull-to-refresh can already call
        // taskList while the first page is loading.
        setListener();

        // The domain request is asynchronous, so initData below still sees ym empty and draws a
        // provisional QR code. This callback redraws it once the domain arrives.
        getYM();

        income();

        initData();
    }

    String ym = "";

    private void getYM() {
        String ymUrl = Path.BASE_URL + "/index.php/index/index/domain";
        OkHttpDownloadJsonUtil.downloadJson(this, ymUrl, new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    ym = "http://" + jsonObject.optString("domain");
                    // Every share reads the domain from Config.
                    Config.ym = ym;
                    // Replaces the QR code drawn by initData with one built from the fetched
                    // domain and the current uid.
                    ivEwm.setImageBitmap(Util.encodeAsBitmap(Path.SHAREURL(ym, UserBean.uid)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only JSON parse failures reach here; the QR code then keeps the provisional
                    // image from initData.
                    Toast.makeText(InviteActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //处理逻辑方法
    @SuppressLint("SetTextI18n")
    private void initData() {
        //徒弟总数
        tvTdzs.setText("徒弟总数\n(" + getIntent().getIntExtra("tdzs", 0) + "人)");

        //徒孙总数
        tvYxtd.setText("徒孙总数\n(" + getIntent().getIntExtra("tszs", 0) + "人)");

        //二维码
        ivEwm.setImageBitmap(Util.encodeAsBitmap(Path.SHAREURL("http://" + ym, UserBean.uid)));
        // Shows the stored "cash" preference as-is, which is an empty string when it was never
        // saved.
        String cash = (String) SharedPreferencesUtils.getParam(this, "cash", "");
        tdregular.setText(cash);
        
        //徒弟
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with no parent, so layout params are set on the next line to make the empty
        // view fill the list area; the adapter shows it while datas is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter = new MyApprenticeAdapter(datas);
        mAdapter.setEmptyView(emptyView);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //徒孙
        recycler2.setLayoutManager(new LinearLayoutManager(this));
        apprenticeExplainAdapter = new ApprenticeExplainAdapter(this);
        recycler2.setAdapter(apprenticeExplainAdapter);
        recycler2.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Both lists load asynchronously: taskList fetches page 1 of the paged list and task
        // fetches the second list for recycler2.
        taskList();
        task();

    }

    //徒孙
    private ApprenticeExplainAdapter apprenticeExplainAdapter;

    //监听
    private void setListener() {
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // rb1 shows invite1 together with the regular block, and rb2 shows invite2 and
                // hides both. Any other id changes nothing.
                switch (checkedId) {
                    case R.id.rb1:
                        invite1.setVisibility(View.VISIBLE);
                        regular.setVisibility(View.VISIBLE);
                        invite2.setVisibility(View.GONE);
                        break;
                    case R.id.rb2:
                        invite2.setVisibility(View.VISIBLE);
                        invite1.setVisibility(View.GONE);
                        regular.setVisibility(View.GONE);
                        break;
                }
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The rows are cleared and page reset before the fetch, so the page-1 branch in
                // taskList replaces the list. finishRefresh(2000) closes the spinner after 2000 ms
                // whether or not the response has arrived.
                datas.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                taskList();
                refreshLayout.finishRefresh(2000);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances to the next page before requesting it. For example, after page 1 a
                // swipe asks for page 2, and taskList appends those rows to datas.
                page++;
                mAdapter.notifyDataSetChanged();
                taskList();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    //接口
    private void task() {
        OkHttpDownloadJsonUtil.downloadJson(this, Path.STGRADE(UserBean.uid), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                // The download helper's callback treats the literal strings "1" and "2" as a
                // failed request. Any other body is parsed as JSON.
                if ("1".equals(json) || "2".equals(json)) {
                    Toast.makeText(InviteActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                } else {
                    Gson gson = new Gson();
                    try {
                        StGrade stGrade = gson.fromJson(json, StGrade.class);
                        // A non-empty list goes to the adapter via updateData(1, ...). An empty
                        // one leaves the adapter untouched and shows the noData image. Parse
                        // errors are printed and otherwise ignored.
                        if (stGrade.getData().size() > 0) {
                            apprenticeExplainAdapter.updateData(1, stGrade.getData());
                        } else {
                            noData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void taskList() {
        // Each call requests the current page for the user; page, read here and in the callback,
        // decides how the result is merged.
        OkHttpDownloadJsonUtil.downloadJson(this, Path.INCOMEDETAILS(UserBean.uid, 5, page), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                if ("1".equals(json) || "2".equals(json)) {
                    Toast.makeText(InviteActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                } else {
                    Gson gson = new Gson();
                    try {
                        YxBean yxBean = gson.fromJson(json, YxBean.class);
                        if (yxBean.getData().getData().size() > 0) {
                            // On page 1 the response list replaces datas through setNewData. On
                            // later pages it is appended and the adapter is notified.
                            if (page == 1) {
                                datas = yxBean.getData().getData();
                                mAdapter.setNewData(datas);
                            } else {
                                datas.addAll(yxBean.getData().getData());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page after the first shows a "loaded all" toast, while an
                            // empty first page shows nothing beyond the adapter's empty view.
                            if (page != 1)
                                Toast.makeText(InviteActivity.this, "已加载全部", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void income() {
        OkHttpDownloadJsonUtil.downloadJson(this, Path.INCOMELIST(UserBean.uid), new OkHttpDownloadJsonUtil.onOkHttpDownloadListener() {
            @Override
            public void onsendJson(String json) {
                // Returns early on the helper's failure strings so the labels keep their layout
                // text.
                if ("1".equals(json) || "2".equals(json)) {
                    Toast.makeText(InviteActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                Gson gson = new Gson();
                InCome inCome = gson.fromJson(json, InCome.class);
                // The same yaoqingmoney value fills both labels. Html.fromHtml renders it in red
                // inside the headline sentence.
                tvMoney.setText(Html.fromHtml("好友共计帮我赚了" + "<font color='#f12626'>" + inCome.getData().getYaoqingmoney() + "</font>元"));
                tvCs.setText("累积贡献\n(" + inCome.getData().getYaoqingmoney() + "元)");
            }
        });
    }

    /**
     * Draws the view at its current measured size into a new ARGB_8888 bitmap. The view must
     * already be laid out, because createBitmap rejects a zero width or height.
     */
    private Bitmap getBitmapByView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar setup made by ImmersionBar.init in onCreate.
        ImmersionBar.with(this).destroy();
    }

    /**
     * Reached through the listeners that InviteActivity_ViewBinding attaches to these four views.
     */
    @OnClick({R.id.invite_btn, R.id.invite_wx,
            R.id.invite_ewm, R.id.invite_pyq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_btn:
                // Opens a popup under the invite button. It is dismissed before acting: choice 1
                // shares to WeChat, choice 2 opens the QR screen, and any other value does
                // nothing.
                final InvitePop invitePop = new InvitePop(InviteActivity.this);
                invitePop.setListen(new InvitePop.Click() {
                    @Override
                    public void onClick(int i) {
                        invitePop.dismiss();
                        switch (i) {
                            case 1:
                                Platform.ShareParams sp = new Platform.ShareParams();
                                // Title and text come from preferences, falling back to the
                                // UserBean values when the keys were never stored.
                                sp.setTitle((String) SharedPreferencesUtils.getParam(InviteActivity.this, "yaoTitle", UserBean.yaoTitle));
                                sp.setText((String) SharedPreferencesUtils.getParam(InviteActivity.this, "yaoDetail", UserBean.yaoDetail));

                                sp.setImageData(bm != null ? bm : BitmapFactory.decodeResource(getResources(), R.mipmap.logo));

                                // The link uses Config.ym, which getYM sets once its response
                                // arrives.
                                sp.setUrl(Path.SHAREURL(Config.ym, UserBean.uid));
                                sp.setShareType(Platform.SHARE_WEBPAGE);
                                Platform wx1 = ShareSDK.getPlatform(Wechat.NAME);
                                wx1.share(sp);
                                break;
                            case 2:
                                startActivity(new Intent(InviteActivity.this, InviteEwmActivity.class));
                                break;
                        }
                    }
                });
                invitePop.showDown(invite_btn);
                break;
            case R.id.invite_wx:
                // Same WeChat share as the popup's first choice, started directly from the
                // invite_wx entry.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle((String) SharedPreferencesUtils.getParam(InviteActivity.this, "yaoTitle", UserBean.yaoTitle));
                sp.setText((String) SharedPreferencesUtils.getParam(InviteActivity.this, "yaoDetail", UserBean.yaoDetail));

                sp.setImageData(bm != null ? bm : BitmapFactory.decodeResource(getResources(), R.mipmap.logo));

                sp.setUrl(Path.SHAREURL(Config.ym, UserBean.uid));
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wx1 = ShareSDK.getPlatform(Wechat.NAME);
                wx1.share(sp);
                break;
            case R.id.invite_ewm:
                startActivity(new Intent(this, InviteEwmActivity.class));
                break;
            case R.id.invite_pyq:
                Platform.ShareParams sp1 = new Platform.ShareParams();
                sp1.setTitle((String) SharedPreferencesUtils.getParam(InviteActivity.this, "yaoTitle", UserBean.yaoTitle));
                sp1.setText((String) SharedPreferencesUtils.getParam(InviteActivity.this, "yaoDetail", UserBean.yaoDetail));

                // The Moments share always sends the bundled logo and never uses the downloaded
                // bm.
                sp1.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));

                sp1.setUrl(Path.SHAREURL(Config.ym, UserBean.uid));
                sp1.setShareType(Platform.SHARE_WEBPAGE);
                Platform wx = ShareSDK.getPlatform(WechatMoments.NAME);
                wx.share(sp1);
                break;
        }
    }
}
