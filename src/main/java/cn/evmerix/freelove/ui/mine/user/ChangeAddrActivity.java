/*
 * Lets the user choose a region (province, city, optional area) and a nearby place, and returns
 * both to the calling activity. Callers start it for a result through firstStart or start, passing
 * region indices and names; initAddr reads these and fills the two option rows. Tapping the city
 * row opens RegionSelectDialog at the current indices, and its listener replaces the region and
 * discards any chosen place. Tapping the detail row opens NearbyAddressActivity for the current
 * city, and its result is kept in mPoi. The header's confirm button returns the region and mPoi
 * only once a place has been picked.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.region.RegionSelectDialog;
import cn.evmerix.base.util.StringUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.freelove.R;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;

import com.amap.api.services.core.PoiItem;

/**
 * @Description 修改常出没地址
 */

public class ChangeAddrActivity extends BaseHeadActivity {
    /**
     * Request code for NearbyAddressActivity, matched in onActivityResult.
     */
    private static final int POI_SEARCH = 888;
    @BindView(R.id.cityView)
    OptionViewImpl mCityView;
    @BindView(R.id.detailView)
    OptionViewImpl mDetailView;
    /**
     * The chosen place. It is null until NearbyAddressActivity returns one and is reset to null
     * whenever the region changes, and a null value blocks confirmation.
     */
    private PoiItem mPoi;
    private String mProvince;
    private String mCity;
    private String mArea;
    /**
     * mP, mC and mA hold the region indices used to reopen RegionSelectDialog at the current
     * selection; they are also returned with the result.
     */
    private int mP;

    private int mC;
    private int mA;
    private RegionSelectDialog.Listener mRegionSelectDialogListener = new RegionSelectDialog.Listener() {
        @Override
        public void onSelect(int pIndex, int cIndex, int aIndex, String province, String city,
                             String area) {
            mProvince = province;
            mCity = city;
            mArea = area;
            mP = pIndex;
            mC = cIndex;
            mA = aIndex;
            // An empty area gives a two-part label, e.g. province Zhejiang and city Hangzhou show
            // as Zhejiang-Hangzhou; a non-empty area adds a third part.
            if (StringUtils.isEmpty(area)) {
                mCityView.setRightText(String.format("%s-%s", province, mCity));
            } else {
                mCityView.setRightText(String.format("%s-%s-%s", province, mCity, area));
            }
            // Changing the region clears the displayed detail text and the picked address.
            mDetailView.setRightText("");
            mPoi = null;
        }
    };

    /**
     * context must be an Activity, because the cast below throws otherwise. status carries
     * CH_TYPE.first's ordinal, 0, so no detail text is shown.
     */
    public static void firstStart(Context context, int p, int c, int a, String province, String city, String area, int RequestCode) {
        Intent home = new Intent(context, ChangeAddrActivity.class);
        home.putExtra("prociveID", p);
        home.putExtra("cityID", c);
        home.putExtra("areaID", a);
        home.putExtra("province", province);
        home.putExtra("city", city);
        home.putExtra("area", area);
        home.putExtra("status", CH_TYPE.first.ordinal());
        ((Activity) context).startActivityForResult(home, RequestCode);
    }

    /**
     * Same as firstStart, but it also passes detail and sends CH_TYPE.second's ordinal, 1, which
     * makes initAddr display that detail.
     */
    public static void start(Context context, int p, int c, int a, String province, String city, String area, String detail, int RequestCode) {
        Intent home = new Intent(context, ChangeAddrActivity.class);
        home.putExtra("prociveID", p);
        home.putExtra("cityID", c);
        home.putExtra("areaID", a);
        home.putExtra("province", province);
        home.putExtra("city", city);
        home.putExtra("area", area);
        home.putExtra("detail", detail);
        home.putExtra("status", CH_TYPE.second.ordinal());
        ((Activity) context).startActivityForResult(home, RequestCode);
    }

    public enum CH_TYPE {first, second}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_addr);
        ButterKnife.bind(this);
        initHead();
        initAddr();
    }

    private void initAddr() {
        // Missing index extras default to 1.
        mP = getIntent().getIntExtra("prociveID", 1);
        mC = getIntent().getIntExtra("cityID", 1);
        mA = getIntent().getIntExtra("areaID", 1);
        mProvince = getIntent().getStringExtra("province");
        mCity = getIntent().getStringExtra("city");
        mArea = getIntent().getStringExtra("area");

        // A missing status also defaults to 1, so only a launch from firstStart (status 0) skips
        // the detail text. The shown detail is text only and mPoi stays null, so confirming still
        // requires picking a place.
        int status = getIntent().getIntExtra("status", 1);
        switch (status) {
            case 1:
                mDetailView.setRightText(getIntent().getStringExtra("detail"));
                break;
        }

        if (StringUtils.isEmpty(mArea)) {
            mCityView.setRightText(String.format("%s-%s", mProvince, mCity));
        } else {
            mCityView.setRightText(String.format("%s-%s-%s", mProvince, mCity, mArea));
        }
    }

    private void initHead() {
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseHeadView().showTitle("常出没的地方");
        getBaseHeadView().showHeadRightButton("确定", R.color.main_red_1, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries the place as a Parcelable under poi, plus the region indices
                // and names; no separate detail string is returned.
                if (mPoi != null) {
                    Intent home = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("poi", mPoi);
                    home.putExtras(bundle);
                    home.putExtra("prociveID", mP);
                    home.putExtra("cityID", mC);
                    home.putExtra("areaID", mA);
                    home.putExtra("province", mProvince);
                    home.putExtra("city", mCity);
                    home.putExtra("area", mArea);
                    setResult(RESULT_OK, home);
                    finish();
                } else {
                    ToastHelper.ShowToast("请选择详细地址", ChangeAddrActivity.this);
                }
            }
        });

    }


    @OnClick({R.id.cityView, R.id.detailView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cityView:
                RegionSelectDialog.build(mP, mC, mA).setListener(mRegionSelectDialogListener).show(getSupportFragmentManager(), RegionSelectDialog.class.getSimpleName());
                break;
            case R.id.detailView:
                // The place search is scoped to mCity, so a region must be chosen first.
                if (TextUtils.isEmpty(mCity)) {
                    ToastHelper.ShowToast("请先选择省市区", this);
                } else {
                    NearbyAddressActivity.start(this, POI_SEARCH, mCity);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case POI_SEARCH:
                // data is read only on RESULT_OK; a cancelled search keeps the previous place and
                // text.
                if (resultCode == RESULT_OK) {
                    mPoi = data.getParcelableExtra("poi");
                    mDetailView.setRightText(mPoi.toString());
                }
                break;
        }
    }
}
